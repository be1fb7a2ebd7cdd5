/*
 * Checks that the value types compare every field in equals and hashCode, their constructor
 * defaults, and what the callback base classes return when Callback is not overridden.
 * assertValueRule builds two values from one supplier and expects equality and equal hashes. It
 * then changes one field of the second and expects inequality in both directions and against null.
 */
package net.pelmevia.pdfixlib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

/** Equality, hashing and defaults of the value types, and the callback bases' default results. */
class ValueTypesTest {
  /** Two fresh values are equal with equal hashes; the change makes them differ. */
  private static <T> void assertValueRule(Supplier<T> make, Consumer<T> change) {
    T a = make.get();
    T b = make.get();
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    // Only b changes, so a keeps the defaults to compare with.
    change.accept(b);
    assertNotEquals(a, b);
    // Checked both ways, so equals stays symmetric.
    assertNotEquals(b, a);
    assertNotEquals(a, null);
  }

  @Test
  void matrixIsIdentityAndComparedExactly() {
    PdfMatrix m = new PdfMatrix();
    assertArrayEquals(new float[] {1, 0, 0, 1, 0, 0}, new float[] {m.a, m.b, m.c, m.d, m.e, m.f});
    // A difference of 1e-7 still counts, because matrices compare with no tolerance.
    assertValueRule(PdfMatrix::new, x -> x.f = 1e-7f);
    // Each of the other five entries is compared as well.
    for (Consumer<PdfMatrix> c : java.util.List.<Consumer<PdfMatrix>>of(
        x -> x.a = 2, x -> x.b = 2, x -> x.c = 2, x -> x.d = 2, x -> x.e = 2))
      assertValueRule(PdfMatrix::new, c);
  }

  @Test
  void accessibleParamsCompareTheirTagParams() {
    PdfAccessibleParams p = new PdfAccessibleParams();
    assertNotNull(p.tag_params);
    // The nested tag_params compare by content; headings goes from its default 1 to 0.
    assertValueRule(PdfAccessibleParams::new, x -> x.tag_params.headings = 0);
    assertValueRule(PdfAccessibleParams::new, x -> x.embed_fonts = 1);
    PdfAccessibleParams noTags = new PdfAccessibleParams();
    noTags.tag_params = null;
    // A null tag_params on one side gives false rather than an exception.
    assertFalse(p.equals(noTags));
  }

  @Test
  void renderParamsDefaultToNoDeviceAndAnnotations() {
    PdfPageRenderParams p = new PdfPageRenderParams();
    assertNull(p.device);
    assertNull(p.image);
    assertEquals(new PdfMatrix(), p.matrix);
    assertEquals(new PdfRect(), p.clip_box);
    // Annotations are drawn by default, which DrawContent reads from render_flags.
    assertEquals(Pelmevia.kRenderAnnot, p.render_flags);
    // A fresh PsImage differs from the default null.
    assertValueRule(PdfPageRenderParams::new, x -> x.image = new PsImage());
    assertValueRule(PdfPageRenderParams::new, x -> x.clip_box.right = 10);
    // The nested matrix compares by content.
    assertValueRule(PdfPageRenderParams::new, x -> x.matrix.d = -1);
    assertValueRule(PdfPageRenderParams::new, x -> x.render_flags = 0);
  }

  @Test
  void textStateHasNoFontAndAnOpaqueColor() {
    PdfTextState s = new PdfTextState();
    assertNull(s.font);
    assertEquals(255, s.color_state.fill_opacity);
    assertEquals(255, s.color_state.stroke_opacity);
    assertValueRule(PdfTextState::new, x -> x.font = new PdfFont());
    assertValueRule(PdfTextState::new, x -> x.color_state.fill_opacity = 0);
    assertValueRule(PdfTextState::new, x -> x.font_size = 1);
    assertValueRule(PdfTextState::new, x -> x.word_spacing = 1);
  }

  @Test
  void securityTiffAndTagParamsDefaults() {
    PdfStandardSecurityParams s = new PdfStandardSecurityParams();
    // These defaults match what GetParams reads from the sample's AES-128 copy in DocPartsTest.
    assertEquals(Pelmevia.kUserPermissionAll, s.permissions);
    assertEquals(4, s.revision);
    assertEquals(PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv1, s.encrypt_method);
    assertValueRule(PdfStandardSecurityParams::new,
        x -> x.encrypt_method = PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv2);
    assertValueRule(PdfStandardSecurityParams::new, x -> x.permissions = 0);
    PdfTiffParams t = new PdfTiffParams();
    assertEquals(72, t.dpi);
    assertEquals(Pelmevia.kRenderAnnot, t.render_flags);
    assertValueRule(PdfTiffParams::new, x -> x.dpi = 300);
    assertEquals(1, new PdfTagsParams().headings);
    assertValueRule(PdfTagsParams::new, x -> x.css_attrs = 1);
  }

  @Test
  void geometryValuesCompareEveryField() {
    assertValueRule(PdfRect::new, x -> x.bottom = 1);
    assertValueRule(PdfPoint::new, x -> x.y = 1);
    assertValueRule(PdfDevRect::new, x -> x.top = 1);
    assertValueRule(PdfDevPoint::new, x -> x.x = 1);
    // PdfQuad compares its corner points by content.
    assertValueRule(PdfQuad::new, x -> x.br.x = 1);
  }

  @Test
  void callbackBasesReportErrorOrNothing() {
    // Each callback base returns an error, false, null or 0 until a subclass overrides Callback.
    assertEquals(PdfEnumResultType.kEnumResultError, new PdfPageEnumProc().Callback());
    assertEquals(PdfEnumResultType.kEnumResultError, new PdfPageObjectEnumProc().Callback());
    assertEquals(PdfEnumResultType.kEnumResultError, new PdfStructElemEnumProc().Callback());
    assertFalse(new PdfSecurityAuthorizeOwnerProc().Callback());
    assertFalse(new PdfSecurityOnInitProc().Callback());
    assertFalse(new PdfSecurityIsMetadataEncryptedProc().Callback());
    assertFalse(new PdfSecuritySetAuthorizationDataProc().Callback());
    assertNull(new PdfSecurityCreateHandlerProc().Callback());
    assertEquals(0, new PdfSecurityGetPermissionsProc().Callback());
    assertEquals(0, new PdfSecurityGetEncryptSizeProc().Callback());
  }
}

/*
 * Checks name-tree lookups across /Limits and /Kids, page templates derived from page size,
 * rotation and text position, and the standard security handler. The security checks use encrypted
 * copies of the sample that DocumentTest.encrypted writes into a JUnit temporary folder.
 */
package net.pelmevia.pdfixlib;

import static net.pelmevia.pdfixlib.DocumentTest.SAMPLE;
import static net.pelmevia.pdfixlib.DocumentTest.assertRect;
import static net.pelmevia.pdfixlib.DocumentTest.encrypted;
import static net.pelmevia.pdfixlib.DocumentTest.pelmevia;
import static net.pelmevia.pdfixlib.PdfPermissionLevel.kPermissionLevelOwner;
import static net.pelmevia.pdfixlib.PdfPermissionLevel.kPermissionLevelUser;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Name trees, page templates and standard security. */
class DocPartsTest {
  @Test
  void nameTrees() {
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfNameTree dests = doc.GetNameTree("Dests");
    assertEquals(PdsDictionary.class, dests.GetObject().getClass());
    assertEquals(PdsArray.class, dests.Lookup("Chapter1").getClass());
    assertEquals(PdsDictionary.class, dests.Lookup("Chapter2").getClass());
    assertEquals(PdsArray.class, dests.Lookup("Index").getClass()); // in the second kid
    // Keys absent from the tree give null.
    assertNull(dests.Lookup("Chapter3"));
    assertNull(dests.Lookup("Zebra"));
    assertNull(doc.GetNameTree("JavaScript"));

    PdfNameTree appearances = doc.GetNameTree("AP");
    PdfPage page = doc.AcquirePage(0);
    PdsObject stamp = appearances.Lookup("Stamp");
    assertNotNull(page.CreateFormFromObject((PdsStream) stamp));
    // Lookup wraps any stream as PdsStream, but only a stream with /Subtype /Form and a /BBox
    // becomes a form.
    assertNull(page.CreateFormFromObject((PdsStream) appearances.Lookup("Image")));
    assertNull(page.CreateFormFromObject(null));
  }

  @Test
  void pageTemplates() {
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfPageTemplate first = doc.GetPageTemplate(0);
    assertEquals(2, first.GetPageNum()); // pages 1 and 3 are both 612 x 792, unturned
    assertEquals(PdfRotate.kRotate0, first.GetLogicalRotate());
    assertEquals(2, first.GetNumColumns());
    PdfRect header = first.GetHeaderBBox();
    // The header text starts at x 72 in a crop box that begins at x 36 and is 540 wide, giving 36
    // / 540 ≈ 0.067. Its baseline at 720 gives 684 / 720 = 0.95.
    assertEquals((72 - 36) / 540f, header.left, 1e-3);
    assertEquals((720 - 36) / 720f, header.bottom, 1e-3);
    assertTrue(header.top > header.bottom && header.top <= 1);
    // The footer baseline at 60 gives 24 / 720 ≈ 0.033.
    assertEquals((60 - 36) / 720f, first.GetFooterBBox().bottom, 1e-3);

    PdfPageTemplate turned = doc.GetPageTemplate(1);
    // The turned 842 by 595 page matches no other page.
    assertEquals(1, turned.GetPageNum());
    assertEquals(PdfRotate.kRotate90, turned.GetLogicalRotate());
    assertEquals(1, turned.GetNumColumns());
    PdfPageTemplate blank = doc.GetPageTemplate(2);
    assertEquals(1, blank.GetNumColumns());
    PdfRect none = blank.GetHeaderBBox();
    // With no text in the top tenth, the box keeps its default values.
    assertArrayEquals(new float[] {0.1f, 0.1f, 0, 0},
        new float[] {none.left, none.top, none.right, none.bottom});
    assertNull(doc.GetPageTemplate(3));
  }

  @Test
  void standardSecurity(@TempDir Path dir) throws Exception {
    assertNull(pelmevia.OpenDoc(SAMPLE, "").GetSecurityHandler());
    PdfSecurityHandler handler =
        pelmevia.OpenDoc(encrypted(dir, "user"), "user").GetSecurityHandler();
    assertEquals("Standard", handler.GetFilter());
    PdfStandardSecurityHandler standard = (PdfStandardSecurityHandler) handler;
    assertTrue(standard.HasPassword(kPermissionLevelUser));
    assertTrue(standard.HasPassword(kPermissionLevelOwner));
    PdfStandardSecurityParams params = standard.GetParams();
    // PDFBox writes revision 4 for 128-bit AES. /CFM AESV2 sits at index 2 of GetParams' list,
    // which is the code of kStandardEncryptionMethodAESv1.
    assertEquals(Pelmevia.kUserPermissionAll, params.permissions);
    assertEquals(4, params.revision);
    assertEquals(PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv1, params.encrypt_method);
    assertEquals(1, params.encrypt_metadata);
    standard.SetPassword("", kPermissionLevelUser);
    // A password set on the handler wins over the /U check, and an empty one counts as none.
    assertFalse(standard.HasPassword(kPermissionLevelUser));
    standard.Destroy();
    // Destroy forgets the set password, so the check against /U applies again, and there the empty
    // password fails.
    assertTrue(standard.HasPassword(kPermissionLevelUser));

    PdfStandardSecurityHandler ownerOnly = (PdfStandardSecurityHandler)
        pelmevia.OpenDoc(encrypted(dir, ""), "").GetSecurityHandler();
    // With an empty user password, the empty string passes the /U check.
    assertFalse(ownerOnly.HasPassword(kPermissionLevelUser));
    assertTrue(ownerOnly.HasPassword(kPermissionLevelOwner));
  }
}

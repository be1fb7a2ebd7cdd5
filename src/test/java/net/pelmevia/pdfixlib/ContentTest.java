/*
 * Exercises what a page draws and how edits to it are tracked: content kinds, resources, change
 * flags from content and annotation edits, form XObject inlining and copying, drawing and text
 * extraction. Each page(n) call reopens the sample, so no test sees another's edits. The words and
 * draw helpers unwrap engine results through NativeEngine.object.
 */
package net.pelmevia.pdfixlib;

import static net.pelmevia.pdfixlib.DocumentTest.page;
import static net.pelmevia.pdfixlib.DocumentTest.pelmevia;
import static net.pelmevia.pdfixlib.NativeEngine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.junit.jupiter.api.Test;

/** Page content, resources, change flags, rendering and text. */
class ContentTest {
  static final int ALL = kContentText | kContentImage | kContentPath | kContentForm;

  @SuppressWarnings("unchecked")
  static List<String> words(PdfPage page) {
    // The engine keeps a List<String> behind the word-list handle, hence the unchecked cast.
    return (List<String>) NativeEngine.object(
        page.AcquireWordList(PdfWordFinderAlgorithm.kWordFinderAlgBasic, 0));
  }

  @Test
  void contentResourcesAndFlags() {
    PdfPage page = page(0);
    assertEquals(ALL, page.GetContentFlags());
    assertEquals(kContentText, page(1).GetContentFlags());
    assertEquals(kContentPath, page(2).GetContentFlags());
    assertNotNull(page.GetObject());
    assertNotNull(page.GetResources("Font", false));
    assertNull(page.GetResources("Shading", false));
    PdsDictionary shading = page.GetResources("Shading", true);
    // Asking again without create finds the dictionary just added.
    assertEquals(shading, page.GetResources("Shading", false));

    assertFalse(page.SetContent());
    // Both calls wrap equal records of one page, which share a handle; taking content sets no
    // flag.
    assertEquals(page.GetContent(), page.GetContent());
    assertEquals(0, page.GetFlags());
    assertTrue(page.SetContent());
    // SetContent consumes what GetContent took, so a second call has nothing to write.
    assertFalse(page.SetContent());
    assertEquals(kPageChnContent, page.GetFlags());
    assertEquals(ALL, page.GetContentFlags());
    assertTrue(page.ClearFlags());
    assertEquals(0, page.GetFlags());
    PdfAnnot square = page.GetAnnot(3);
    // Both indices must name the same /Annots entry.
    assertTrue(page.RemoveAnnot(3, 3));
    assertEquals(kPageChnAnnot, page.GetFlags());
    assertTrue(page.AddAnnot(0, square));
    assertTrue(page.FlattenAnnot(square));
    // Flattening drew the square into the content stream, which adds the content flag.
    assertEquals(kPageChnAnnot | kPageChnContent, page.GetFlags());
    page.Release();
    // The page is no longer acquired, so ClearFlags refuses.
    assertFalse(page.ClearFlags());
  }

  @Test
  void flattenAndCloneFormXObjects() {
    PdfPage page = page(0);
    assertTrue(page.FlattenFormXObjects());
    // Inlining drops only the form flag, because the form's content now sits in the page's own
    // stream.
    assertEquals(ALL & ~kContentForm, page.GetContentFlags());
    assertTrue(words(page).containsAll(List.of("Right", "column", "Hello")));

    PdfPage other = page(0);
    COSDictionary xobjects = (COSDictionary) NativeEngine.object(other.GetResources("XObject", false));
    Object form = xobjects.getDictionaryObject(COSName.getPDFName("Fm1"));
    assertTrue(other.CloneFormXObjects());
    Object copy = xobjects.getDictionaryObject(COSName.getPDFName("Fm1"));
    assertNotSame(form, copy);
    assertSame(xobjects.getDictionaryObject(COSName.getPDFName("Im1")),
        xobjects.getDictionaryObject(COSName.getPDFName("Im1")));
    assertEquals(ALL, other.GetContentFlags());
    assertTrue(words(other).contains("Right"));
  }

  static BufferedImage draw(PdfPage page, int flags) {
    // At 72 dpi with crop box [36 36 576 756], the image is 540 by 720 and page (x, y) lands at
    // pixel (x - 36, 756 - y).
    PdfPageView view = page.AcquirePageView(72, PdfRotate.kRotate0);
    PdfPageRenderParams params = new PdfPageRenderParams();
    params.image = pelmevia.CreateImage(view.GetDeviceWidth(), view.GetDeviceHeight());
    params.matrix = view.GetDeviceMatrix();
    params.render_flags = flags;
    assertTrue(page.DrawContent(params));
    return (BufferedImage) NativeEngine.object(params.image);
  }

  @Test
  void drawContent() {
    PdfPage page = page(0);
    assertFalse(page.DrawContent(new PdfPageRenderParams()));
    // the blue rectangle at page [72 300 222 400]; the square annotation's red border at x 451
    BufferedImage image = draw(page, Pelmevia.kRenderAnnot);
    // Pixel (100, 400) is page (136, 356), inside the blue rectangle.
    assertEquals(0x0000FF, image.getRGB(100, 400) & 0xFFFFFF);
    assertEquals(0xFFFFFF, image.getRGB(10, 10) & 0xFFFFFF);
    int red = image.getRGB(415, 406) & 0xFFFFFF;
    // Allows for antialiasing: strong red, little green or blue.
    assertTrue(red >> 16 > 200 && (red & 0xFFFF) < 0x4040, Integer.toHexString(red));
    // With render_flags 0 the renderer's filter drops annotations, so the border pixel stays
    // white.
    assertEquals(0xFFFFFF, draw(page, 0).getRGB(415, 406) & 0xFFFFFF);
    // flattened, the square is drawn without annotations
    assertTrue(page.FlattenAnnot(page.GetAnnot(3)));
    assertEquals(red, draw(page, 0).getRGB(415, 406) & 0xFFFFFF);
  }

  @Test
  @SuppressWarnings("unchecked")
  void wordsAndCharacterPositions() {
    PdfPage page = page(0);
    assertTrue(words(page).containsAll(List.of("Pelmevia", "Sample", "Hello", "Page", "one")));
    assertTrue(words(page(2)).isEmpty());
    // A null algorithm gives no list.
    assertNull(page.AcquireWordList(null, 0));
    List<Glyph> glyphs = (List<Glyph>) NativeEngine.object(page.AcquirePageMap());
    assertEquals("P", glyphs.get(0).text());
    // A glyph's box starts at its baseline origin in page space.
    assertEquals(72, glyphs.get(0).box().getX(), 1e-3);
    assertEquals(720, glyphs.get(0).box().getY(), 1e-3);
  }
}

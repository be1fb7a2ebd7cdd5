/*
 * Opens documents and checks pages and page views. It also holds the helpers the other tests
 * import: the shared Pelmevia, the sample's path, page(n), encrypted copies made with PDFBox, and
 * a rectangle assertion with a 1e-3 tolerance. page(n) loads a new copy of the sample on every
 * call.
 */
package net.pelmevia.pdfixlib;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opening documents, reaching pages, page geometry and page views. */
class DocumentTest {
  static final Pelmevia pelmevia = new Pelmevia();
  /**
   * The path is resolved against the working directory, which has to be the project root.
   */
  static final String SAMPLE = new File("src/test/resources/sample.pdf").getAbsolutePath();

  static PdfPage page(int n) {
    return pelmevia.OpenDoc(SAMPLE, "").AcquirePage(n);
  }

  /** The sample encrypted with that user password and the owner password "owner". */
  static String encrypted(Path dir, String user) throws Exception {
    // The user password prefixes the file name, so copies with different passwords don't overwrite
    // each other.
    File out = dir.resolve(user + "encrypted.pdf").toFile();
    try (PDDocument doc = Loader.loadPDF(new File(SAMPLE))) {
      StandardProtectionPolicy policy =
          new StandardProtectionPolicy("owner", user, new AccessPermission());
      policy.setEncryptionKeyLength(128);
      // With a 128-bit key and AES preferred, PDFBox encrypts with revision 4 and the AESV2 crypt
      // filter.
      policy.setPreferAES(true);
      doc.protect(policy);
      doc.save(out);
    }
    return out.getPath();
  }

  static void assertRect(PdfRect r, float left, float bottom, float right, float top) {
    assertArrayEquals(new float[] {left, bottom, right, top},
        new float[] {r.left, r.bottom, r.right, r.top}, 1e-3f);
  }

  @Test
  void openDocumentAndAcquirePages(@TempDir Path dir) throws Exception {
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfPage first = doc.AcquirePage(0);
    PdfPage again = doc.AcquirePage(0);
    // Acquiring a page twice gives the same handle and counts two acquisitions, so the releases
    // return 1, then 0.
    assertEquals(first, again);
    assertNotEquals(first, doc.AcquirePage(1));
    assertEquals(doc, first.GetDoc());
    assertEquals(1, first.Release());
    assertEquals(0, again.Release());
    assertNull(doc.AcquirePage(3));
    assertNull(doc.AcquirePage(-1));
    // A failed load, from a missing file or a wrong password, gives null.
    assertNull(pelmevia.OpenDoc(dir.resolve("missing.pdf").toString(), ""));
    String locked = encrypted(dir, "user");
    assertNull(pelmevia.OpenDoc(locked, "wrong"));
    assertNotNull(pelmevia.OpenDoc(locked, "user").AcquirePage(1));
  }

  @Test
  void pageGeometry() {
    PdfPage first = page(0);
    assertRect(first.GetMediaBox(), 0, 0, 612, 792);
    assertRect(first.GetCropBox(), 36, 36, 576, 756);
    assertEquals(PdfRotate.kRotate0, first.GetRotate());
    assertEquals(0, first.GetNumber());
    PdfPage second = page(1);
    assertRect(second.GetCropBox(), 0, 0, 842, 595);
    assertEquals(PdfRotate.kRotate90, second.GetLogicalRotate());
    assertEquals(1, second.GetNumber());
    assertEquals(4, second.GetRefNum());
    PdfMatrix m = second.GetDefaultMatrix(); // UserUnit 2
    // UserUnit 2 scales the flip [1 0 0 -1 0 595], so f = 2 × 595 = 1190.
    assertArrayEquals(new float[] {2, 0, 0, -2, 0, 1190}, new float[] {m.a, m.b, m.c, m.d, m.e, m.f});
    assertTrue(second.SetRotate(PdfRotate.kRotate270));
    assertEquals(PdfRotate.kRotate270, second.GetRotate());
    // A null rotation is refused.
    assertFalse(second.SetRotate(null));
  }

  @Test
  void pageViewsMapPageToDevice() {
    PdfPage page = page(0);
    assertNull(page.AcquirePageView(0, PdfRotate.kRotate0));
    PdfPageView view = page.AcquirePageView(144, PdfRotate.kRotate0);
    // A crop box of 540 by 720 points at 144 / 72 = 2 gives 1080 by 1440 pixels.
    assertEquals(1080, view.GetDeviceWidth());
    assertEquals(1440, view.GetDeviceHeight());
    PdfMatrix m = view.GetDeviceMatrix();
    // e = -36 × 2 and f = 756 × 2 put the crop box's top left at the device origin.
    assertArrayEquals(new float[] {2, 0, 0, -2, -72, 1512}, new float[] {m.a, m.b, m.c, m.d, m.e, m.f});
    PdfRect rect = new PdfRect();
    rect.left = 36;
    rect.bottom = 656;
    rect.right = 136;
    rect.top = 756;
    PdfDevRect dev = view.RectToDevice(rect);
    // A 100-point square at the crop box's top left covers pixels 0 to 200.
    assertArrayEquals(new int[] {0, 0, 200, 200}, new int[] {dev.left, dev.top, dev.right, dev.bottom});
    assertRect(view.RectToPage(dev), 36, 656, 136, 756);
    assertEquals(0, view.Release());

    PdfPageView turned = page.AcquirePageView(72, PdfRotate.kRotate90);
    // Turning by 90 swaps the device width and height.
    assertEquals(720, turned.GetDeviceWidth());
    assertEquals(540, turned.GetDeviceHeight());
    PdfDevPoint p = turned.PointToDevice(NativeEngine.point(36, 36)); // turned clockwise: now the top left
    assertEquals(0, p.x);
    assertEquals(0, p.y);
    p.x = 720;
    // Device (720, 0), the top right after the turn, maps back to the crop box's top left corner
    // (36, 756).
    PdfPoint back = turned.PointToPage(p);
    assertEquals(36, back.x, 1e-3);
    assertEquals(756, back.y, 1e-3);
  }
}

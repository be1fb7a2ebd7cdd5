/*
 * The first test renders page index 0 of the sample at 200 dpi. It sets up LSTM-only English
 * recognition and writes the recognized text onto page index 2, which starts with no text. It then
 * checks the text content flag and the word list, and finally checks the failure cases: a null
 * image, a second Close, and use after Close. The second test checks the required order of setup:
 * SetLanguage needs a data path, and OpenOcrDoc returns null until both path and language have
 * been set.
 */
package net.pelmevia.ocrtesseract;

import static net.pelmevia.pdfixlib.NativeEngine.kContentText;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;
import net.pelmevia.pdfixlib.NativeEngine;
import net.pelmevia.pdfixlib.PdfDoc;
import net.pelmevia.pdfixlib.PdfPage;
import net.pelmevia.pdfixlib.PdfPageRenderParams;
import net.pelmevia.pdfixlib.PdfPageView;
import net.pelmevia.pdfixlib.PdfRotate;
import net.pelmevia.pdfixlib.PdfWordFinderAlgorithm;
import net.pelmevia.pdfixlib.Pelmevia;
import org.junit.jupiter.api.Test;

/** Recognizing a page image with Tesseract and placing the text on a page. */
class OcrTest {
  /** Debian's tesseract-ocr-eng data folder. */
  static final String TESSDATA = new File("/usr/share/tesseract-ocr")
      .listFiles(f -> new File(f, "tessdata/eng.traineddata").isFile())[0] + "/tessdata";
  /**
   * The path is made absolute because the native library is given the string as it is; a relative
   * path would depend on the working directory.
   */
  static final String SAMPLE = new File("src/test/resources/sample.pdf").getAbsolutePath();

  @Test
  void ocrPlacesRecognizedTextOnAPage() {
    Pelmevia pelmevia = new Pelmevia();
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfPage text = doc.AcquirePage(0);
    PdfPageView view = text.AcquirePageView(200, PdfRotate.kRotate0);
    PdfPageRenderParams params = new PdfPageRenderParams();
    params.image = pelmevia.CreateImage(view.GetDeviceWidth(), view.GetDeviceHeight());
    params.matrix = view.GetDeviceMatrix();
    // The render must succeed first, or the OCR below would read an empty image.
    assertTrue(text.DrawContent(params));

    OcrTesseract ocr = new OcrTesseract();
    assertTrue(ocr.SetDataPath(TESSDATA));
    assertTrue(ocr.SetLanguage("eng"));
    assertTrue(ocr.SetEngine(OcrTesseractEngineType.kOcrTesseractLSTMOnlly));
    TesseractDoc ocrDoc = ocr.OpenOcrDoc(doc);
    // Index 2 is the third page. It is asserted textless before OCR, so the flag check after OCR
    // shows that the recognized text was added.
    PdfPage blank = doc.AcquirePage(2);
    assertEquals(0, blank.GetContentFlags() & kContentText);
    // The image and matrix come from page 0, but the text is placed on page 2; the matrix only
    // maps image pixels to page coordinates.
    assertTrue(ocrDoc.OcrImageToPage(params.image, params.matrix, blank));
    assertEquals(kContentText, blank.GetContentFlags() & kContentText);
    // The engine's list comes back as Object, so the cast to List of String is unchecked.
    @SuppressWarnings("unchecked")
    List<String> words = (List<String>) NativeEngine.object(
        blank.AcquireWordList(PdfWordFinderAlgorithm.kWordFinderAlgBasic, 0));
    // containsAll ignores word order and extra words, and the list is printed if the check fails.
    assertTrue(words.containsAll(List.of("Hello", "Pelmevia", "Sample")), words.toString());
    // A null image makes the call fail, but the OCR document stays open, as the first Close below
    // still returns true.
    assertFalse(ocrDoc.OcrImageToPage(null, params.matrix, blank));
    assertTrue(ocrDoc.Close());
    // A second Close returns false, and the call after it fails on the closed document.
    assertFalse(ocrDoc.Close());
    assertFalse(ocrDoc.OcrImageToPage(params.image, params.matrix, blank));
  }

  @Test
  void missingDataPathOrLanguage() {
    PdfDoc doc = new Pelmevia().OpenDoc(SAMPLE, "");
    OcrTesseract ocr = new OcrTesseract();
    assertFalse(ocr.SetLanguage("eng")); // no data path yet
    // A folder with no language data is rejected, which leaves the data path unset.
    assertFalse(ocr.SetDataPath(TESSDATA + "/missing"));
    // With no data path and no language, no OCR document is opened.
    assertNull(ocr.OpenOcrDoc(doc));
    assertTrue(ocr.SetDataPath(TESSDATA));
    // A valid path is not enough: an unknown language still fails, and OpenOcrDoc stays null.
    assertFalse(ocr.SetLanguage("xyz"));
    assertNull(ocr.OpenOcrDoc(doc));
  }
}

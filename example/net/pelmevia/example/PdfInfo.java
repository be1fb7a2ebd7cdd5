/*
 * Walks the pages of the PDF named by the first argument from index 0 upward, stopping at the
 * first index for which AcquirePage returns null, since no page count is asked for. For each page
 * it prints the media box, the rotation, the pixel size of a 72 dpi view, and one line per
 * annotation. It releases each page and its view before acquiring the next. After the listing, a
 * non-empty second argument sends the same document to ocr, which works on page index 0 only.
 */
package net.pelmevia.example;

import net.pelmevia.ocrtesseract.OcrTesseract;
import net.pelmevia.ocrtesseract.TesseractDoc;
import net.pelmevia.pdfixlib.PdfAction;
import net.pelmevia.pdfixlib.PdfAnnot;
import net.pelmevia.pdfixlib.PdfDoc;
import net.pelmevia.pdfixlib.PdfLinkAnnot;
import net.pelmevia.pdfixlib.PdfPage;
import net.pelmevia.pdfixlib.PdfPageRenderParams;
import net.pelmevia.pdfixlib.PdfPageView;
import net.pelmevia.pdfixlib.PdfRect;
import net.pelmevia.pdfixlib.PdfRotate;
import net.pelmevia.pdfixlib.PdfViewDestination;
import net.pelmevia.pdfixlib.Pelmevia;

/**
 * Prints, for each page of the PDF named on the command line, its geometry and annotations. Given a
 * Tesseract data folder too, it draws page 1, places the text recognized in it on page 1, and tells
 * whether page 1 draws text before and after.
 */
public class PdfInfo {
  /** The text bit of PdfPage.GetContentFlags, as the engine reports it. */
  static final int kContentText = 0x01;

  public static void main(String[] args) {
    // A missing or empty file argument exits with status 2, which keeps it apart from status 1,
    // used when the file cannot be opened.
    if (args.length < 1 || args[0].isEmpty()) {
      System.err.println("usage: PdfInfo FILE.pdf [TESSDATA]");
      System.exit(2);
    }
    Pelmevia pelmevia = new Pelmevia();
    // The empty password is enough for a document that is not encrypted; OpenDoc returns null on a
    // wrong password as well as on an unreadable file.
    PdfDoc doc = pelmevia.OpenDoc(args[0], "");
    if (doc == null) {
      System.err.println("cannot open " + args[0]);
      System.exit(1);
    }
    for (int i = 0; ; i++) {
      PdfPage page = doc.AcquirePage(i);
      if (page == null)
        break;
      PdfRect box = page.GetMediaBox();
      // At 72 dpi one device pixel stands for one PDF point, and the view uses the page's own
      // rotation, so the printed size is the page as it is shown.
      PdfPageView view = page.AcquirePageView(72, page.GetRotate());
      // GetNumber is 0-based, so adding 1 prints "page 1" for index 0.
      System.out.printf("page %d: media box [%s %s %s %s], rotate %d, %d x %d pixels at 72 dpi%n",
          page.GetNumber() + 1, box.left, box.bottom, box.right, box.top,
          page.GetRotate().getValue(), view.GetDeviceWidth(), view.GetDeviceHeight());
      // GetNumAnnots is called again on every pass, so the loop follows the page's current
      // annotation count.
      for (int j = 0; j < page.GetNumAnnots(); j++) {
        PdfAnnot annot = page.GetAnnot(j);
        PdfRect rect = annot.GetBBox();
        // The simple class name shows which wrapper the engine picked, such as PdfLinkAnnot,
        // PdfWidgetAnnot or plain PdfAnnot.
        String line = String.format("  %s [%s %s %s %s]", annot.getClass().getSimpleName(),
            rect.left, rect.bottom, rect.right, rect.top);
        if (annot instanceof PdfLinkAnnot link) {
          PdfAction action = link.GetAction();
          // A link may have no action, and an action with no destination, such as a Named action,
          // gives null; both cases print "none".
          PdfViewDestination dest = action == null ? null : action.GetViewDestination();
          // GetPageNum resolves the destination against this document and is 0-based; adding 1
          // matches the "page %d" numbering above.
          line += String.format(", %d quads, to page %s", link.GetNumQuads(),
              dest == null ? "none" : String.valueOf(dest.GetPageNum(doc) + 1));
        }
        System.out.println(line);
      }
      // The view was acquired from the page, so it is released first and the page last.
      view.Release();
      page.Release();
    }
    // OCR runs after the listing so that text it adds to page 1 cannot change the printed results.
    if (args.length > 1 && !args[1].isEmpty())
      ocr(pelmevia, doc, args[1]);
  }

  static void ocr(Pelmevia pelmevia, PdfDoc doc, String tessdata) {
    OcrTesseract ocr = new OcrTesseract();
    // The || stops at a failed data path, because SetLanguage cannot succeed before a data path is
    // set.
    if (!ocr.SetDataPath(tessdata) || !ocr.SetLanguage("eng")) {
      System.err.println("no English Tesseract data in " + tessdata);
      System.exit(1);
    }
    // OpenOcrDoc gives null unless both the data path and the language were set; the exit above
    // ensures both were.
    TesseractDoc ocrDoc = ocr.OpenOcrDoc(doc);
    PdfPage page = doc.AcquirePage(0);
    // 300 dpi with no rotation gives a finer image for recognition, and the view's matrix maps
    // page space to the pixels of that image.
    PdfPageView view = page.AcquirePageView(300, PdfRotate.kRotate0);
    PdfPageRenderParams params = new PdfPageRenderParams();
    // The image is sized to the view's device width and height, so the render fills it exactly.
    params.image = pelmevia.CreateImage(view.GetDeviceWidth(), view.GetDeviceHeight());
    params.matrix = view.GetDeviceMatrix();
    // The flag is read before drawing, so "before" shows the page's text content as it was loaded.
    boolean before = (page.GetContentFlags() & kContentText) != 0;
    // The && skips OCR when drawing fails, because recognizing an undrawn image gives nothing
    // useful; the same matrix lets the engine place the recognized words back in page space.
    boolean done = page.DrawContent(params)
        && ocrDoc.OcrImageToPage(params.image, params.matrix, page);
    System.out.printf("OCR of page 1 %s; page 1 draws text: before %b, after %b%n",
        done ? "done" : "failed", before, (page.GetContentFlags() & kContentText) != 0);
    // The OCR document is closed before the view and page it used are released.
    ocrDoc.Close();
    view.Release();
    page.Release();
  }
}

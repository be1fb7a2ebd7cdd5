package net.pelmevia.example;

import net.pelmevia.pdfixlib.PdfAction;
import net.pelmevia.pdfixlib.PdfAnnot;
import net.pelmevia.pdfixlib.PdfDoc;
import net.pelmevia.pdfixlib.PdfLinkAnnot;
import net.pelmevia.pdfixlib.PdfPage;
import net.pelmevia.pdfixlib.PdfPageView;
import net.pelmevia.pdfixlib.PdfRect;
import net.pelmevia.pdfixlib.PdfViewDestination;
import net.pelmevia.pdfixlib.Pelmevia;

/** Prints, for each page of the PDF named on the command line, its geometry and annotations. */
public class PdfInfo {
  public static void main(String[] args) {
    if (args.length < 1 || args[0].isEmpty()) {
      System.err.println("usage: PdfInfo FILE.pdf");
      System.exit(2);
    }
    PdfDoc doc = new Pelmevia().OpenDoc(args[0], "");
    if (doc == null) {
      System.err.println("cannot open " + args[0]);
      System.exit(1);
    }
    for (int i = 0; ; i++) {
      PdfPage page = doc.AcquirePage(i);
      if (page == null)
        break;
      PdfRect box = page.GetMediaBox();
      PdfPageView view = page.AcquirePageView(72, page.GetRotate());
      System.out.printf("page %d: media box [%s %s %s %s], rotate %d, %d x %d pixels at 72 dpi%n",
          page.GetNumber() + 1, box.left, box.bottom, box.right, box.top,
          page.GetRotate().getValue(), view.GetDeviceWidth(), view.GetDeviceHeight());
      for (int j = 0; j < page.GetNumAnnots(); j++) {
        PdfAnnot annot = page.GetAnnot(j);
        PdfRect rect = annot.GetBBox();
        String line = String.format("  %s [%s %s %s %s]", annot.getClass().getSimpleName(),
            rect.left, rect.bottom, rect.right, rect.top);
        if (annot instanceof PdfLinkAnnot link) {
          PdfAction action = link.GetAction();
          PdfViewDestination dest = action == null ? null : action.GetViewDestination();
          line += String.format(", %d quads, to page %s", link.GetNumQuads(),
              dest == null ? "none" : String.valueOf(dest.GetPageNum(doc) + 1));
        }
        System.out.println(line);
      }
      view.Release();
      page.Release();
    }
  }
}

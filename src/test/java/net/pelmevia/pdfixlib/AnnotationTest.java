/*
 * Checks the annotations on page 0 of the shared sample, opened through DocumentTest's Pelmevia
 * instance. The expected layout is: a link with an XYZ action at index 0, a link with a named
 * destination at 1, a widget button at 2, a plain annotation at 3 and a child widget at 4. Each
 * test opens the file again with OpenDoc, so the inserts, removals and flattening in one test
 * start from the file and do not reach the others. Points and rectangles are in page space, where
 * y grows upward.
 */
package net.pelmevia.pdfixlib;

import static net.pelmevia.pdfixlib.DocumentTest.SAMPLE;
import static net.pelmevia.pdfixlib.DocumentTest.assertRect;
import static net.pelmevia.pdfixlib.DocumentTest.pelmevia;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The page's annotation list, links, form widgets, actions and view destinations. */
class AnnotationTest {
  /**
   * The parameters follow PDF's left, bottom, right, top order, not the field declaration order of
   * PdfRect.
   */
  static PdfRect rect(float left, float bottom, float right, float top) {
    PdfRect r = new PdfRect();
    r.left = left;
    r.bottom = bottom;
    r.right = right;
    r.top = top;
    return r;
  }

  @Test
  void pageAnnotationList() {
    PdfPage page = pelmevia.OpenDoc(SAMPLE, "").AcquirePage(0);
    assertEquals(5, page.GetNumAnnots());
    assertEquals(PdfLinkAnnot.class, page.GetAnnot(0).getClass());
    assertEquals(PdfWidgetAnnot.class, page.GetAnnot(2).getClass());
    assertEquals(PdfAnnot.class, page.GetAnnot(3).getClass());
    // Indexes past either end, 5 or -1, give null rather than throwing.
    assertNull(page.GetAnnot(5));
    assertNull(page.GetAnnot(-1));

    PdfPoint onLink = NativeEngine.point(100, 610);
    // The point (100, 610) lies inside the link's quad, which runs from x 72 to 250 and y 595 to
    // 625, so exactly one annotation is hit.
    assertEquals(1, page.GetNumAnnotsAtPoint(onLink));
    assertEquals(page.GetAnnot(0), page.GetAnnotAtPoint(onLink, 0));
    // Hit indexes count only the annotations under the point, so index 1 is past the single hit.
    assertNull(page.GetAnnotAtPoint(onLink, 1));
    assertEquals(0, page.GetNumAnnotsAtPoint(NativeEngine.point(10, 10)));
    // A null point gives -1, which keeps an error apart from zero hits.
    assertEquals(-1, page.GetNumAnnotsAtPoint(null));
    PdfRect top = rect(60, 580, 320, 740);
    assertEquals(2, page.GetNumAnnotsAtRect(top));
    // Rect hits are listed in page order, so hit 1 here is the annotation at page index 1.
    assertEquals(page.GetAnnot(1), page.GetAnnotAtRect(top, 1));

    // CreateAnnot does not place the annotation on the page; only the AddAnnot below raises the
    // count from 5 to 6.
    PdfAnnot created = page.CreateAnnot(PdfAnnotSubtype.kAnnotSquare, rect(10, 10, 20, 20));
    assertRect(created.GetBBox(), 10, 10, 20, 20);
    assertNull(page.CreateAnnot(PdfAnnotSubtype.kAnnotUnknown, rect(0, 0, 1, 1)));
    // Index 7 is past the five-entry list and is rejected, while index 0 inserts in front.
    assertFalse(page.AddAnnot(7, created));
    assertTrue(page.AddAnnot(0, created));
    assertEquals(6, page.GetNumAnnots());
    assertEquals(created, page.GetAnnot(0));
    // Only the (0, 0) removal below succeeds; the (0, 1) and (6, 6) calls return false, and the
    // count stays 6 until then.
    assertFalse(page.RemoveAnnot(0, 1));
    assertFalse(page.RemoveAnnot(6, 6));
    assertTrue(page.RemoveAnnot(0, 0));
    // Removing the inserted square at index 0 moves the original link back to index 0.
    assertEquals(PdfLinkAnnot.class, page.GetAnnot(0).getClass());

    PdfAnnot square = page.GetAnnot(3);
    // Flattening takes the annotation off the list, 5 to 4, so flattening the same object again
    // fails.
    assertTrue(page.FlattenAnnot(square));
    assertEquals(4, page.GetNumAnnots());
    assertFalse(page.FlattenAnnot(square));
  }

  @Test
  void linkQuadsAndActions() {
    PdfPage page = pelmevia.OpenDoc(SAMPLE, "").AcquirePage(0);
    PdfLinkAnnot link = (PdfLinkAnnot) page.GetAnnot(0);
    assertEquals(1, link.GetNumQuads());
    PdfQuad quad = link.GetQuad(0);
    // Top-left has the larger y (625) and bottom-right the smaller (595), because page y grows
    // upward.
    assertEquals(NativeEngine.point(72, 625), quad.tl);
    assertEquals(NativeEngine.point(250, 595), quad.br);
    assertNull(link.GetQuad(1));
    PdfQuad added = new PdfQuad();
    added.tr.x = 5;
    // AddQuad appends after the existing quad. Removing index 0 then shifts the added quad to
    // index 0, so index 1 no longer exists.
    assertTrue(link.AddQuad(added));
    assertTrue(link.RemoveQuad(0));
    assertEquals(added, link.GetQuad(0));
    assertFalse(link.RemoveQuad(1));

    PdfLinkAnnot named = (PdfLinkAnnot) page.GetAnnot(1);
    // The action of link 0 is shared with link 1, whose destination then reads back as XYZ; null
    // is refused.
    assertTrue(named.SetAction(link.GetAction()));
    assertEquals(PdfDestFitType.kDestFitXYZ, named.GetAction().GetViewDestination().GetFitType());
    assertFalse(named.SetAction(null));
  }

  @Test
  void formWidgets() {
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfPage page = doc.AcquirePage(0);
    PdfWidgetAnnot button = (PdfWidgetAnnot) page.GetAnnot(2);
    assertEquals("Send", button.GetCaption());
    assertEquals("Helvetica", button.GetFontName());
    assertNotNull(button.GetFormField());
    // The existing comment marks this action as a Named action, so it has no view destination; the
    // Enter trigger below does have one.
    assertNull(button.GetAction().GetViewDestination()); // a Named action
    PdfViewDestination enter =
        button.GetAAction(PdfActionEventType.kActionEventAnnotEnter).GetViewDestination();
    // The Enter action targets page index 0 with a Fit view, and no Exit action is set.
    assertEquals(0, enter.GetPageNum(doc));
    assertEquals(PdfDestFitType.kDestFitFit, enter.GetFitType());
    assertNull(button.GetAAction(PdfActionEventType.kActionEventAnnotExit));

    PdfWidgetAnnot kid = (PdfWidgetAnnot) page.GetAnnot(4);
    assertNull(kid.GetCaption());
    assertNull(kid.GetFontName()); // its field's /DA names a font the form lacks
    assertNotNull(kid.GetAAction(PdfActionEventType.kActionEventFieldKeystroke));
    // The button and the child widget belong to different form fields.
    assertNotEquals(button.GetFormField(), kid.GetFormField());
    assertNull(((PdfWidgetAnnot) page.CreateAnnot(PdfAnnotSubtype.kAnnotWidget, rect(0, 0, 9, 9)))
        .GetFormField());

    // A widget accepts an action taken from a link, and then reports that link's FitH destination.
    assertTrue(kid.SetAction(((PdfLinkAnnot) page.GetAnnot(1)).GetAction()));
    assertEquals(PdfDestFitType.kDestFitFitH, kid.GetAction().GetViewDestination().GetFitType());
  }

  @Test
  void viewDestinations() {
    PdfDoc doc = pelmevia.OpenDoc(SAMPLE, "");
    PdfPage page = doc.AcquirePage(0);
    PdfViewDestination xyz = ((PdfLinkAnnot) page.GetAnnot(0)).GetAction().GetViewDestination();
    // The XYZ destination targets index 1, the second page, and reports zoom 2; the FitH one below
    // reports zoom 0.
    assertEquals(1, xyz.GetPageNum(doc));
    assertEquals(PdfDestFitType.kDestFitXYZ, xyz.GetFitType());
    assertRect(xyz.GetBBox(), 100, 0, 0, 500);
    assertEquals(2, xyz.GetZoom());
    assertNotNull(xyz.GetObject());

    // a /Dest naming an entry of the /Dests name tree
    PdfViewDestination named = ((PdfLinkAnnot) page.GetAnnot(1)).GetAction().GetViewDestination();
    assertEquals(1, named.GetPageNum(doc));
    assertEquals(PdfDestFitType.kDestFitFitH, named.GetFitType());
    assertRect(named.GetBBox(), 0, 0, 0, 400);
    assertEquals(0, named.GetZoom());
    // The same destination resolved against a second, separately opened document gives -1, so page
    // numbers resolve only within the document the destination came from.
    assertEquals(-1, named.GetPageNum(pelmevia.OpenDoc(SAMPLE, "")));
  }
}

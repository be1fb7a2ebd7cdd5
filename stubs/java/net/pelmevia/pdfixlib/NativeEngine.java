/*
 * Stand-in for the native engine (its Java half): serves the native methods of the pdfixlib
 * wrappers, which stubs/bridge.c forwards here as static methods of the same name, receiver first.
 * Apache PDFBox does the PDF work. A handle is a key of a map from handle to the PDFBox object (or
 * the engine's own record), and one object always gets the same handle.
 */
package net.pelmevia.pdfixlib;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.PDContentStream;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdfwriter.ContentStreamWriter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.encryption.PDCryptFilterDictionary;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.pdmodel.encryption.StandardSecurityHandler;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;

public final class NativeEngine {
  private static final Map<Long, Object> objects = new HashMap<>();
  private static final Map<Object, Long> handles = new HashMap<>();
  /** How many times each page or page view was acquired and not yet released. */
  private static final Map<Object, Integer> acquired = new HashMap<>();
  /** The document of each page, annotation and action handed out. */
  private static final Map<Object, PDDocument> docs = new HashMap<>();
  /** Which parts of each page changed since its flags were cleared. */
  private static final Map<COSDictionary, Integer> changes = new HashMap<>();

  /** Page change flags (GetFlags). */
  public static final int kPageChnContent = 0x01;
  public static final int kPageChnAnnot = 0x02;
  /** Page content flags (GetContentFlags): the kinds of content the page draws. */
  public static final int kContentText = 0x01;
  public static final int kContentImage = 0x02;
  public static final int kContentPath = 0x04;
  public static final int kContentForm = 0x08;

  /** The content of each page taken by GetContent and not yet set back. */
  private static final Map<COSDictionary, List<Object>> contents = new HashMap<>();

  /** The page template of a page (GetPageTemplate). */
  private record Template(COSDictionary page) {}

  /** The passwords set on each security handler (its /Encrypt), by PdfPermissionLevel value. */
  private static final Map<COSDictionary, Map<Integer, String>> passwords = new HashMap<>();

  /** The content of a page (GetContent). */
  private record Content(COSDictionary page) {}

  /** A page view: the page at dpi, turned clockwise by rotate degrees. */
  private record View(COSDictionary page, float dpi, int rotate) {}

  /** The action of a link that has a /Dest and no /A: go to that destination. */
  private record LinkDest(COSDictionary link) {}

  /** The /AA keys of PdfActionEventType's values, in order. */
  private static final List<String> EVENTS =
      List.of("E", "X", "D", "U", "Fo", "Bl", "PO", "PC", "PV", "PI", "K", "F", "V", "C");
  /** The PDF fit names of PdfDestFitType's values from 1 on. */
  private static final List<String> FITS =
      List.of("XYZ", "Fit", "FitH", "FitV", "FitR", "FitB", "FitBH", "FitBV");

  private NativeEngine() {}

  // Handles

  /** The handle of an object; the same object always gets the same one. */
  public static long handle(Object o) {
    return handles.computeIfAbsent(o, k -> {
      long h = handles.size() + 1;
      objects.put(h, k);
      return h;
    });
  }

  private static Field handleField(Class<?> c) {
    for (; c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField("m_obj");
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    throw new IllegalArgumentException("no handle field");
  }

  /** The object behind a wrapper; null for a null wrapper or an unknown handle. */
  public static Object object(Object wrapper) {
    try {
      return wrapper == null ? null : objects.get(handleField(wrapper.getClass()).getLong(wrapper));
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  static COSDictionary dict(Object wrapper) {
    return (COSDictionary) object(wrapper);
  }

  /** A new wrapper of class c holding the handle of o; null for a null o. */
  public static <T> T wrap(Class<T> c, Object o) {
    if (o == null)
      return null;
    try {
      T w = c.getDeclaredConstructor().newInstance();
      handleField(c).setLong(w, handle(o));
      return w;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The enum constant of an int code, through the enum's own private getInstance. */
  public static <E> E constant(Class<E> c, int v) {
    try {
      Method m = c.getDeclaredMethod("getInstance", int.class);
      m.setAccessible(true);
      return c.cast(m.invoke(null, v));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static int acquire(Object key) {
    return acquired.merge(key, 1, Integer::sum);
  }

  private static int release(Object key) {
    int n = acquired.merge(key, -1, Integer::sum);
    if (n <= 0)
      acquired.remove(key);
    return Math.max(n, 0);
  }

  // Value conversions

  static PdfRect rect(PDRectangle r) {
    PdfRect p = new PdfRect();
    p.left = r.getLowerLeftX();
    p.bottom = r.getLowerLeftY();
    p.right = r.getUpperRightX();
    p.top = r.getUpperRightY();
    return p;
  }

  static PdfPoint point(float x, float y) {
    PdfPoint p = new PdfPoint();
    p.x = x;
    p.y = y;
    return p;
  }

  static PdfMatrix matrix(AffineTransform t) {
    PdfMatrix m = new PdfMatrix();
    m.a = (float) t.getScaleX();
    m.b = (float) t.getShearY();
    m.c = (float) t.getShearX();
    m.d = (float) t.getScaleY();
    m.e = (float) t.getTranslateX();
    m.f = (float) t.getTranslateY();
    return m;
  }

  public static AffineTransform transform(PdfMatrix m) {
    return new AffineTransform(m.a, m.b, m.c, m.d, m.e, m.f);
  }

  // Pelmevia

  public static long GetPelmevia(Pelmevia self) {
    return handle(NativeEngine.class);
  }

  public static PdfDoc OpenDoc(Pelmevia self, String path, String password) {
    try {
      return wrap(PdfDoc.class, Loader.loadPDF(new File(path), password == null ? "" : password));
    } catch (IOException e) {
      return null;
    }
  }

  public static PsImage CreateImage(Pelmevia self, int width, int height) {
    if (width <= 0 || height <= 0)
      return null;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    g.dispose();
    return wrap(PsImage.class, image);
  }

  // PdfDoc

  static PDDocument doc(PdfDoc doc) {
    return (PDDocument) object(doc);
  }

  public static PdfPage AcquirePage(PdfDoc self, int page_num) {
    PDDocument doc = doc(self);
    if (page_num < 0 || page_num >= doc.getNumberOfPages())
      return null;
    COSDictionary page = doc.getPage(page_num).getCOSObject();
    docs.put(page, doc);
    acquire(page);
    return wrap(PdfPage.class, page);
  }

  // PdfPage

  public static PDPage page(PdfPage page) {
    return new PDPage(dict(page));
  }

  public static PDDocument docOf(PdfPage page) {
    return docs.get(object(page));
  }

  public static int Release(PdfPage self) {
    return release(object(self));
  }

  public static PdfDoc GetDoc(PdfPage self) {
    return wrap(PdfDoc.class, docOf(self));
  }

  public static int GetNumber(PdfPage self) {
    return docOf(self).getPages().indexOf(page(self));
  }

  public static int GetRefNum(PdfPage self) {
    COSDictionary page = dict(self);
    return page.getKey() == null ? 0 : (int) page.getKey().getNumber();
  }

  public static PdfRect GetMediaBox(PdfPage self) {
    return rect(page(self).getMediaBox());
  }

  public static PdfRect GetCropBox(PdfPage self) {
    return rect(page(self).getCropBox());
  }

  public static PdfRotate GetRotate(PdfPage self) {
    return constant(PdfRotate.class, Math.floorMod(page(self).getRotation(), 360) / 90 * 90);
  }

  public static PdfRotate GetLogicalRotate(PdfPage self) {
    return GetRotate(self); // /UserUnit scales and never turns the page
  }

  public static boolean SetRotate(PdfPage self, PdfRotate rotate) {
    if (rotate == null)
      return false;
    page(self).setRotation(rotate.getValue());
    return true;
  }

  public static PdfMatrix GetDefaultMatrix(PdfPage self) {
    PDPage page = page(self);
    PDRectangle media = page.getMediaBox();
    float unit = page.getUserUnit();
    AffineTransform t = AffineTransform.getScaleInstance(unit, unit);
    t.concatenate(new AffineTransform(1, 0, 0, -1, -media.getLowerLeftX(), media.getUpperRightY()));
    return matrix(t);
  }

  public static PdfPageView AcquirePageView(PdfPage self, float dpi, PdfRotate rotate) {
    if (!(dpi > 0) || rotate == null)
      return null;
    View view = new View(dict(self), dpi, rotate.getValue());
    acquire(view);
    return wrap(PdfPageView.class, view);
  }

  // PdfPageView

  /** Page space to device space: the crop box at dpi/72, turned, origin top left. */
  static AffineTransform deviceTransform(View view) {
    PDRectangle crop = new PDPage(view.page).getCropBox();
    float z = view.dpi / 72;
    AffineTransform t = AffineTransform.getQuadrantRotateInstance(view.rotate / 90);
    t.concatenate(new AffineTransform(z, 0, 0, -z, -crop.getLowerLeftX() * z, crop.getUpperRightY() * z));
    Rectangle2D turned = t.createTransformedShape(new Rectangle2D.Float(crop.getLowerLeftX(),
        crop.getLowerLeftY(), crop.getWidth(), crop.getHeight())).getBounds2D();
    t.preConcatenate(AffineTransform.getTranslateInstance(-turned.getMinX(), -turned.getMinY()));
    return t;
  }

  static AffineTransform deviceTransform(PdfPageView self) {
    return deviceTransform((View) object(self));
  }

  public static AffineTransform inverse(AffineTransform t) {
    try {
      return t.createInverse();
    } catch (NoninvertibleTransformException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Rectangle2D bounds(AffineTransform t, double x0, double y0, double x1, double y1) {
    return t.createTransformedShape(new Rectangle2D.Double(Math.min(x0, x1), Math.min(y0, y1),
        Math.abs(x1 - x0), Math.abs(y1 - y0))).getBounds2D();
  }

  private static Rectangle2D deviceBounds(PdfPageView self) {
    PDRectangle crop = new PDPage(((View) object(self)).page).getCropBox();
    return bounds(deviceTransform(self), crop.getLowerLeftX(), crop.getLowerLeftY(),
        crop.getUpperRightX(), crop.getUpperRightY());
  }

  public static int Release(PdfPageView self) {
    return release(object(self));
  }

  public static int GetDeviceWidth(PdfPageView self) {
    return (int) Math.round(deviceBounds(self).getWidth());
  }

  public static int GetDeviceHeight(PdfPageView self) {
    return (int) Math.round(deviceBounds(self).getHeight());
  }

  public static PdfMatrix GetDeviceMatrix(PdfPageView self) {
    return matrix(deviceTransform(self));
  }

  public static PdfDevRect RectToDevice(PdfPageView self, PdfRect rect) {
    Rectangle2D b = bounds(deviceTransform(self), rect.left, rect.bottom, rect.right, rect.top);
    PdfDevRect r = new PdfDevRect();
    r.left = (int) Math.round(b.getMinX());
    r.top = (int) Math.round(b.getMinY());
    r.right = (int) Math.round(b.getMaxX());
    r.bottom = (int) Math.round(b.getMaxY());
    return r;
  }

  public static PdfDevPoint PointToDevice(PdfPageView self, PdfPoint pt) {
    Point2D p = deviceTransform(self).transform(new Point2D.Float(pt.x, pt.y), null);
    PdfDevPoint r = new PdfDevPoint();
    r.x = (int) Math.round(p.getX());
    r.y = (int) Math.round(p.getY());
    return r;
  }

  public static PdfRect RectToPage(PdfPageView self, PdfDevRect dev_rect) {
    Rectangle2D b = bounds(inverse(deviceTransform(self)), dev_rect.left, dev_rect.top, dev_rect.right,
        dev_rect.bottom);
    PdfRect r = new PdfRect();
    r.left = (float) b.getMinX();
    r.bottom = (float) b.getMinY();
    r.right = (float) b.getMaxX();
    r.top = (float) b.getMaxY();
    return r;
  }

  public static PdfPoint PointToPage(PdfPageView self, PdfDevPoint dev_point) {
    Point2D p = inverse(deviceTransform(self)).transform(new Point2D.Float(dev_point.x, dev_point.y), null);
    PdfPoint r = new PdfPoint();
    r.x = (float) p.getX();
    r.y = (float) p.getY();
    return r;
  }

  // Page annotations

  public static void changed(PdfPage page, int flags) {
    changes.merge(dict(page), flags, (a, b) -> a | b);
  }

  private static COSArray annots(PdfPage page, boolean create) {
    COSDictionary dict = dict(page);
    COSArray annots = dict.getCOSArray(COSName.ANNOTS);
    if (annots == null && create) {
      annots = new COSArray();
      dict.setItem(COSName.ANNOTS, annots);
    }
    return annots == null ? new COSArray() : annots;
  }

  /** A PdfLinkAnnot for a /Link, a PdfWidgetAnnot for a /Widget, else a PdfAnnot. */
  private static PdfAnnot annot(COSBase base, PDDocument doc) {
    if (!(base instanceof COSDictionary annot))
      return null;
    docs.put(annot, doc);
    String subtype = annot.getNameAsString(COSName.SUBTYPE);
    Class<? extends PdfAnnot> c = "Link".equals(subtype) ? PdfLinkAnnot.class
        : "Widget".equals(subtype) ? PdfWidgetAnnot.class : PdfAnnot.class;
    return wrap(c, annot);
  }

  /** The page's annotations whose /Rect meets the area (a point when it has no size). */
  private static List<COSDictionary> annotsAt(PdfPage page, Rectangle2D area) {
    List<COSDictionary> found = new ArrayList<>();
    COSArray annots = annots(page, false);
    for (int i = 0; i < annots.size(); i++) {
      if (annots.getObject(i) instanceof COSDictionary a && a.getCOSArray(COSName.RECT) != null) {
        PDRectangle r = new PDRectangle(a.getCOSArray(COSName.RECT));
        if (r.getLowerLeftX() <= area.getMaxX() && area.getMinX() <= r.getUpperRightX()
            && r.getLowerLeftY() <= area.getMaxY() && area.getMinY() <= r.getUpperRightY())
          found.add(a);
      }
    }
    return found;
  }

  private static Rectangle2D area(PdfPoint pos) {
    return new Rectangle2D.Float(pos.x, pos.y, 0, 0);
  }

  private static Rectangle2D area(PdfRect rect) {
    return new Rectangle2D.Float(Math.min(rect.left, rect.right), Math.min(rect.bottom, rect.top),
        Math.abs(rect.right - rect.left), Math.abs(rect.top - rect.bottom));
  }

  private static PdfAnnot annotAt(PdfPage page, List<COSDictionary> found, int index) {
    return index < 0 || index >= found.size() ? null : annot(found.get(index), docOf(page));
  }

  public static int GetNumAnnots(PdfPage self) {
    return annots(self, false).size();
  }

  public static PdfAnnot GetAnnot(PdfPage self, int index) {
    COSArray annots = annots(self, false);
    return index < 0 || index >= annots.size() ? null : annot(annots.getObject(index), docOf(self));
  }

  public static PdfAnnot CreateAnnot(PdfPage self, PdfAnnotSubtype subtype, PdfRect bbox) {
    if (subtype == null || subtype == PdfAnnotSubtype.kAnnotUnknown || bbox == null)
      return null;
    COSDictionary annot = new COSDictionary();
    annot.setItem(COSName.TYPE, COSName.ANNOT);
    annot.setName(COSName.SUBTYPE, subtype.name().substring("kAnnot".length()));
    Rectangle2D r = area(bbox);
    annot.setItem(COSName.RECT, new PDRectangle((float) r.getX(), (float) r.getY(),
        (float) r.getWidth(), (float) r.getHeight()).getCOSArray());
    return annot(annot, docOf(self));
  }

  public static boolean AddAnnot(PdfPage self, int page_annot_num, PdfAnnot annot) {
    COSArray annots = annots(self, true);
    if (!(object(annot) instanceof COSDictionary a) || page_annot_num < 0
        || page_annot_num > annots.size())
      return false;
    annots.add(page_annot_num, a);
    a.setItem(COSName.P, dict(self));
    changed(self, kPageChnAnnot);
    return true;
  }

  /**
   * page_annot_num is the annotation's number in the page's list (as GetAnnot counts) and
   * annot_index its index in the page's /Annots; this engine's list is /Annots itself, so both must
   * name the same entry.
   */
  public static boolean RemoveAnnot(PdfPage self, int page_annot_num, int annot_index) {
    COSArray annots = annots(self, false);
    if (page_annot_num != annot_index || annot_index < 0 || annot_index >= annots.size())
      return false;
    annots.remove(annot_index);
    changed(self, kPageChnAnnot);
    return true;
  }

  public static int GetNumAnnotsAtPoint(PdfPage self, PdfPoint pos) {
    return pos == null ? -1 : annotsAt(self, area(pos)).size();
  }

  public static PdfAnnot GetAnnotAtPoint(PdfPage self, PdfPoint pos, int index) {
    return pos == null ? null : annotAt(self, annotsAt(self, area(pos)), index);
  }

  public static int GetNumAnnotsAtRect(PdfPage self, PdfRect rect) {
    return rect == null ? -1 : annotsAt(self, area(rect)).size();
  }

  public static PdfAnnot GetAnnotAtRect(PdfPage self, PdfRect rect, int index) {
    return rect == null ? null : annotAt(self, annotsAt(self, area(rect)), index);
  }

  /** Draws the annotation's normal appearance into the page content and takes it off the page. */
  public static boolean FlattenAnnot(PdfPage self, PdfAnnot annot) throws IOException {
    COSArray annots = annots(self, false);
    int index = object(annot) instanceof COSDictionary a ? annots.indexOfObject(a) : -1;
    if (index < 0)
      return false;
    PDAnnotation pd = PDAnnotation.createAnnotation(dict(annot));
    PDAppearanceStream ap = pd.getNormalAppearanceStream();
    PDRectangle rect = pd.getRectangle();
    if (ap != null && rect != null) {
      // the appearance's transformed /BBox is fitted to /Rect
      Rectangle2D box = ap.getBBox().transform(ap.getMatrix()).getBounds2D();
      AffineTransform fit = AffineTransform.getTranslateInstance(rect.getLowerLeftX(), rect.getLowerLeftY());
      fit.scale(rect.getWidth() / box.getWidth(), rect.getHeight() / box.getHeight());
      fit.translate(-box.getMinX(), -box.getMinY());
      try (PDPageContentStream cs = new PDPageContentStream(docOf(self), page(self),
          PDPageContentStream.AppendMode.APPEND, true, true)) {
        cs.saveGraphicsState();
        cs.transform(new Matrix(fit));
        cs.drawForm(ap);
        cs.restoreGraphicsState();
      }
      changed(self, kPageChnContent);
    }
    annots.remove(index);
    changed(self, kPageChnAnnot);
    return true;
  }

  // PdfAnnot, PdfLinkAnnot, PdfWidgetAnnot

  public static PdfRect GetBBox(PdfAnnot self) {
    COSArray rect = dict(self).getCOSArray(COSName.RECT);
    return rect == null ? null : rect(new PDRectangle(rect));
  }

  private static COSArray quads(PdfLinkAnnot self) {
    COSArray quads = dict(self).getCOSArray(COSName.QUADPOINTS);
    return quads == null ? new COSArray() : quads;
  }

  public static int GetNumQuads(PdfLinkAnnot self) {
    return quads(self).size() / 8;
  }

  /** /QuadPoints holds each quad as its top left, top right, bottom left and bottom right corners. */
  public static PdfQuad GetQuad(PdfLinkAnnot self, int index) {
    if (index < 0 || index >= GetNumQuads(self))
      return null;
    float[] f = quads(self).toFloatArray();
    int i = index * 8;
    PdfQuad quad = new PdfQuad();
    quad.tl = point(f[i], f[i + 1]);
    quad.tr = point(f[i + 2], f[i + 3]);
    quad.bl = point(f[i + 4], f[i + 5]);
    quad.br = point(f[i + 6], f[i + 7]);
    return quad;
  }

  public static boolean AddQuad(PdfLinkAnnot self, PdfQuad quad) {
    if (quad == null)
      return false;
    COSArray quads = quads(self);
    for (PdfPoint p : List.of(quad.tl, quad.tr, quad.bl, quad.br)) {
      quads.add(new COSFloat(p.x));
      quads.add(new COSFloat(p.y));
    }
    dict(self).setItem(COSName.QUADPOINTS, quads);
    return true;
  }

  public static boolean RemoveQuad(PdfLinkAnnot self, int index) {
    if (index < 0 || index >= GetNumQuads(self))
      return false;
    COSArray quads = quads(self);
    for (int i = 0; i < 8; i++)
      quads.remove(index * 8);
    return true;
  }

  private static PdfAction action(Object action, Object annot) {
    if (action == null)
      return null;
    docs.put(action, docs.get(annot));
    return wrap(PdfAction.class, action);
  }

  private static PdfAction action(COSDictionary annot) {
    return action(annot.getCOSDictionary(COSName.A), annot);
  }

  /** Sets /A; a link's destination becomes a GoTo action to it. */
  private static boolean setAction(COSDictionary annot, PdfAction action) {
    Object a = object(action);
    if (a instanceof LinkDest link) {
      COSDictionary goTo = new COSDictionary();
      goTo.setName(COSName.S, "GoTo");
      goTo.setItem(COSName.D, link.link().getDictionaryObject(COSName.DEST));
      a = goTo;
    }
    if (!(a instanceof COSDictionary dict))
      return false;
    annot.removeItem(COSName.DEST);
    annot.setItem(COSName.A, dict);
    return true;
  }

  public static PdfAction GetAction(PdfLinkAnnot self) {
    COSDictionary link = dict(self);
    if (link.getCOSDictionary(COSName.A) == null && link.getDictionaryObject(COSName.DEST) != null)
      return action(new LinkDest(link), link);
    return action(link);
  }

  public static boolean SetAction(PdfLinkAnnot self, PdfAction action) {
    return setAction(dict(self), action);
  }

  public static PdfAction GetAction(PdfWidgetAnnot self) {
    return action(dict(self));
  }

  public static boolean SetAction(PdfWidgetAnnot self, PdfAction action) {
    return setAction(dict(self), action);
  }

  /** The widget's /AA entry for the event, or its field's. */
  public static PdfAction GetAAction(PdfWidgetAnnot self, PdfActionEventType type) {
    COSDictionary widget = dict(self);
    for (COSDictionary d = widget; d != null && type != null; d = d.getCOSDictionary(COSName.PARENT)) {
      COSDictionary aa = d.getCOSDictionary(COSName.AA);
      COSName event = COSName.getPDFName(EVENTS.get(type.getValue()));
      if (aa != null && aa.getCOSDictionary(event) != null)
        return action(aa.getCOSDictionary(event), widget);
    }
    return null;
  }

  public static String GetCaption(PdfWidgetAnnot self) {
    COSDictionary mk = dict(self).getCOSDictionary(COSName.MK);
    return mk == null ? null : mk.getString(COSName.CA);
  }

  /** The /BaseFont of the font that /DA (inherited, else the form's) names in the form's /DR. */
  public static String GetFontName(PdfWidgetAnnot self) {
    COSDictionary widget = dict(self);
    COSDictionary form = docs.get(widget).getDocumentCatalog().getCOSObject()
        .getCOSDictionary(COSName.ACRO_FORM);
    String da = null;
    for (COSDictionary d = widget; d != null && da == null; d = d.getCOSDictionary(COSName.PARENT))
      da = d.getString(COSName.DA);
    if (da == null && form != null)
      da = form.getString(COSName.DA);
    Matcher m = Pattern.compile("/(\\S+)\\s+[-+.\\d]+\\s+Tf").matcher(da == null ? "" : da);
    COSDictionary dr = form == null ? null : form.getCOSDictionary(COSName.DR);
    COSDictionary fonts = dr == null ? null : dr.getCOSDictionary(COSName.FONT);
    COSDictionary font = !m.find() || fonts == null ? null
        : fonts.getCOSDictionary(COSName.getPDFName(m.group(1)));
    return font == null ? null : font.getNameAsString(COSName.BASE_FONT);
  }

  /** The field: the widget itself when merged with it (/T), else its /Parent. */
  public static PdfFormField GetFormField(PdfWidgetAnnot self) {
    COSDictionary widget = dict(self);
    return wrap(PdfFormField.class,
        widget.containsKey(COSName.T) ? widget : widget.getCOSDictionary(COSName.PARENT));
  }

  // PdfAction, PdfViewDestination

  /** From a GoTo action's /D or a link's /Dest; named destinations are looked up. */
  public static PdfViewDestination GetViewDestination(PdfAction self) throws IOException {
    Object action = object(self);
    COSBase dest = action instanceof LinkDest link ? link.link().getDictionaryObject(COSName.DEST)
        : "GoTo".equals(((COSDictionary) action).getNameAsString(COSName.S))
            ? ((COSDictionary) action).getDictionaryObject(COSName.D) : null;
    PDDestination d = dest == null ? null : PDDestination.create(dest);
    if (d instanceof PDNamedDestination named)
      d = docs.get(action).getDocumentCatalog().findNamedDestinationPage(named);
    return d instanceof PDPageDestination page ? wrap(PdfViewDestination.class, page.getCOSObject())
        : null;
  }

  private static COSArray dest(PdfViewDestination self) {
    return (COSArray) object(self);
  }

  private static float number(COSArray dest, int index) {
    return index < dest.size() && dest.getObject(index) instanceof COSNumber n ? n.floatValue() : 0;
  }

  public static int GetPageNum(PdfViewDestination self, PdfDoc doc) {
    COSBase page = dest(self).getObject(0);
    if (page instanceof COSInteger n)
      return n.intValue();
    return page instanceof COSDictionary d && doc != null ? doc(doc).getPages().indexOf(new PDPage(d))
        : -1;
  }

  public static PdfDestFitType GetFitType(PdfViewDestination self) {
    return constant(PdfDestFitType.class, FITS.indexOf(dest(self).getName(1)) + 1);
  }

  /** The bounds the fit gives: XYZ left and top, FitH top, FitV left, FitR all four. */
  public static PdfRect GetBBox(PdfViewDestination self) {
    COSArray d = dest(self);
    PdfRect r = new PdfRect();
    switch (String.valueOf(d.getName(1))) {
      case "XYZ" -> {
        r.left = number(d, 2);
        r.top = number(d, 3);
      }
      case "FitH", "FitBH" -> r.top = number(d, 2);
      case "FitV", "FitBV" -> r.left = number(d, 2);
      case "FitR" -> {
        r.left = number(d, 2);
        r.bottom = number(d, 3);
        r.right = number(d, 4);
        r.top = number(d, 5);
      }
      default -> {}
    }
    return r;
  }

  /** The XYZ zoom; 0 (no zoom) for other fits. */
  public static float GetZoom(PdfViewDestination self) {
    return "XYZ".equals(dest(self).getName(1)) ? number(dest(self), 4) : 0;
  }

  public static PdsArray GetObject(PdfViewDestination self) {
    return wrap(PdsArray.class, dest(self));
  }

  // Page content and resources

  static List<Object> tokens(PDContentStream stream) throws IOException {
    return new PDFStreamParser(stream).parse();
  }

  private static void setContent(PdfPage self, List<Object> tokens) throws IOException {
    PDStream stream = new PDStream(docOf(self));
    try (OutputStream out = stream.createOutputStream()) {
      new ContentStreamWriter(out).writeTokens(tokens);
    }
    page(self).setContents(stream);
    changed(self, kPageChnContent);
  }

  public static PdsContent GetContent(PdfPage self) throws IOException {
    COSDictionary page = dict(self);
    if (!contents.containsKey(page))
      contents.put(page, tokens(page(self)));
    return wrap(PdsContent.class, new Content(page));
  }

  /** Writes the content that GetContent took back as the page's one content stream. */
  public static boolean SetContent(PdfPage self) throws IOException {
    List<Object> tokens = contents.remove(object(self));
    if (tokens == null)
      return false;
    setContent(self, tokens);
    return true;
  }

  public static PdsDictionary GetResources(PdfPage self, String type, boolean create_if_missing) {
    PDPage page = page(self);
    COSDictionary resources = page.getResources() == null ? null : page.getResources().getCOSObject();
    if (resources == null && create_if_missing) {
      resources = new COSDictionary();
      page.setResources(new PDResources(resources));
    }
    COSName name = COSName.getPDFName(type);
    if (resources != null && resources.getCOSDictionary(name) == null && create_if_missing)
      resources.setItem(name, new COSDictionary());
    return wrap(PdsDictionary.class, resources == null ? null : resources.getCOSDictionary(name));
  }

  public static PdsDictionary GetObject(PdfPage self) {
    return wrap(PdsDictionary.class, object(self));
  }

  private static int contentFlags(List<Object> tokens, PDResources resources) throws IOException {
    int flags = 0;
    Object last = null;
    for (Object token : tokens) {
      if (token instanceof Operator op) {
        switch (op.getName()) {
          case "Tj", "TJ", "'", "\"" -> flags |= kContentText;
          case "BI" -> flags |= kContentImage;
          case "S", "s", "f", "F", "f*", "B", "B*", "b", "b*" -> flags |= kContentPath;
          case "Do" -> {
            PDXObject x = resources != null && last instanceof COSName name ? resources.getXObject(name) : null;
            if (x instanceof PDImageXObject)
              flags |= kContentImage;
            if (x instanceof PDFormXObject form)
              flags |= kContentForm | contentFlags(tokens(form),
                  form.getResources() == null ? resources : form.getResources());
          }
          default -> {}
        }
      }
      last = token;
    }
    return flags;
  }

  public static int GetContentFlags(PdfPage self) throws IOException {
    return contentFlags(tokens(page(self)), page(self).getResources());
  }

  /** Adds the form's resources to the page's, renaming in its tokens each name the page uses. */
  private static void mergeResources(PDResources from, PDResources to, List<Object> tokens) {
    if (from == null)
      return;
    for (COSName kind : from.getCOSObject().keySet()) {
      if (!(from.getCOSObject().getDictionaryObject(kind) instanceof COSDictionary entries))
        continue;
      COSDictionary target = to.getCOSObject().getCOSDictionary(kind);
      if (target == null)
        to.getCOSObject().setItem(kind, target = new COSDictionary());
      for (COSName key : entries.keySet()) {
        COSName name = key;
        for (int i = 1; target.containsKey(name)
            && target.getDictionaryObject(name) != entries.getDictionaryObject(key); i++)
          name = COSName.getPDFName(key.getName() + "_" + i);
        target.setItem(name, entries.getItem(key));
        COSName renamed = name;
        tokens.replaceAll(t -> key.equals(t) ? renamed : t);
      }
    }
  }

  /** Replaces each "/Name Do" of a form XObject by q, the form's /Matrix cm, its content and Q. */
  private static List<Object> inlineForms(List<Object> tokens, PDResources resources) throws IOException {
    List<Object> out = new ArrayList<>();
    for (Object token : tokens) {
      Object last = out.isEmpty() ? null : out.get(out.size() - 1);
      if (token instanceof Operator op && op.getName().equals("Do") && last instanceof COSName name
          && resources.getXObject(name) instanceof PDFormXObject form) {
        out.remove(out.size() - 1);
        out.add(Operator.getOperator("q"));
        COSArray matrix = form.getCOSObject().getCOSArray(COSName.MATRIX);
        if (matrix != null) {
          matrix.forEach(out::add);
          out.add(Operator.getOperator("cm"));
        }
        List<Object> inner = tokens(form);
        mergeResources(form.getResources(), resources, inner);
        out.addAll(inlineForms(inner, resources));
        out.add(Operator.getOperator("Q"));
      } else {
        out.add(token);
      }
    }
    return out;
  }

  public static boolean FlattenFormXObjects(PdfPage self) throws IOException {
    PDPage page = page(self);
    if (page.getResources() == null)
      page.setResources(new PDResources());
    setContent(self, inlineForms(tokens(page), page.getResources()));
    return true;
  }

  /** Each form XObject of the page's resources becomes a copy of its own. */
  public static boolean CloneFormXObjects(PdfPage self) throws IOException {
    PDResources resources = page(self).getResources();
    for (COSName name : resources == null ? List.<COSName>of() : resources.getXObjectNames()) {
      if (resources.getXObject(name) instanceof PDFormXObject form) {
        COSStream copy = docOf(self).getDocument().createCOSStream();
        form.getCOSObject().entrySet().forEach(e -> copy.setItem(e.getKey(), e.getValue()));
        try (InputStream in = form.getCOSObject().createRawInputStream();
            OutputStream out = copy.createRawOutputStream()) {
          in.transferTo(out);
        }
        resources.put(name, new PDFormXObject(copy));
        changed(self, kPageChnContent);
      }
    }
    return true;
  }

  public static int GetFlags(PdfPage self) {
    return changes.getOrDefault(object(self), 0);
  }

  public static boolean ClearFlags(PdfPage self) {
    if (!acquired.containsKey(object(self)))
      return false;
    changes.remove(object(self));
    return true;
  }

  /** A form of a stream that is a form XObject with a /BBox. */
  public static PdsForm CreateFormFromObject(PdfPage self, PdsStream stream) {
    return object(stream) instanceof COSStream s && COSName.FORM.equals(s.getCOSName(COSName.SUBTYPE))
        && s.getCOSArray(COSName.BBOX) != null ? wrap(PdsForm.class, s) : null;
  }

  // Rendering and text

  /** Draws the page into params.image through params.matrix (page space to image space). */
  public static boolean DrawContent(PdfPage self, PdfPageRenderParams params) throws IOException {
    if (params == null || !(object(params.image) instanceof BufferedImage image))
      return false;
    PDFRenderer renderer = new PDFRenderer(docOf(self));
    renderer.setAnnotationsFilter(a -> (params.render_flags & Pelmevia.kRenderAnnot) != 0);
    // the renderer maps the page as a 72 dpi view turned by /Rotate would: undo that first
    AffineTransform t = transform(params.matrix == null ? new PdfMatrix() : params.matrix);
    t.concatenate(inverse(deviceTransform(
        new View(dict(self), 72, GetRotate(self).getValue()))));
    Graphics2D g = image.createGraphics();
    g.transform(t);
    g.setBackground(Color.WHITE);
    renderer.renderPageToGraphics(GetNumber(self), g);
    g.dispose();
    return true;
  }

  /** A character of a page and its box in page space, from the baseline up. */
  public record Glyph(String text, Rectangle2D box) {}

  /** The page's characters, as PDFBox's text extraction finds them. */
  static List<Glyph> glyphs(PdfPage self) throws IOException {
    List<Glyph> glyphs = new ArrayList<>();
    PDRectangle crop = page(self).getCropBox(); // text positions are relative to its lower left
    PDFTextStripper stripper = new PDFTextStripper() {
      @Override
      protected void processTextPosition(TextPosition text) {
        Matrix m = text.getTextMatrix();
        glyphs.add(new Glyph(text.getUnicode(), new Rectangle2D.Float(
            m.getTranslateX() + crop.getLowerLeftX(), m.getTranslateY() + crop.getLowerLeftY(),
            text.getWidthDirAdj(), text.getHeightDir())));
      }
    };
    text(self, stripper);
    return glyphs;
  }

  private static String text(PdfPage self, PDFTextStripper stripper) throws IOException {
    stripper.setStartPage(GetNumber(self) + 1);
    stripper.setEndPage(GetNumber(self) + 1);
    return stripper.getText(docOf(self));
  }

  /** The page's words (a list of strings), by PDFBox's text extraction. */
  public static PdeWordList AcquireWordList(PdfPage self, PdfWordFinderAlgorithm alg, int flags)
      throws IOException {
    if (alg == null)
      return null;
    // alg is only checked for null and flags is never read, so every algorithm gives the same
    // whitespace split of PDFBox's extracted text. The library's word finder, by contrast, works
    // by the algorithm and flags it is given.
    String text = text(self, new PDFTextStripper()).strip();
    return wrap(PdeWordList.class, text.isEmpty() ? List.of() : List.of(text.split("\\s+")));
  }

  /** The positions of the page's characters (a list of Glyphs). */
  public static PdePageMap AcquirePageMap(PdfPage self) throws IOException {
    return wrap(PdePageMap.class, glyphs(self));
  }

  // Name trees

  public static PdfNameTree GetNameTree(PdfDoc self, String name) {
    COSDictionary names = doc(self).getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.NAMES);
    return wrap(PdfNameTree.class, names == null ? null : names.getCOSDictionary(COSName.getPDFName(name)));
  }

  public static PdsObject GetObject(PdfNameTree self) {
    return wrap(PdsDictionary.class, object(self));
  }

  /** The value under key in the node's /Names, or in the /Kids whose /Limits hold it. */
  private static COSBase lookup(COSDictionary node, String key) {
    COSArray limits = node.getCOSArray(COSName.LIMITS);
    if (limits != null && (key.compareTo(limits.getString(0)) < 0 || key.compareTo(limits.getString(1)) > 0))
      return null;
    COSArray names = node.getCOSArray(COSName.NAMES);
    for (int i = 0; names != null && i + 1 < names.size(); i += 2)
      if (key.equals(names.getString(i)))
        return names.getObject(i + 1);
    COSArray kids = node.getCOSArray(COSName.KIDS);
    for (int i = 0; kids != null && i < kids.size(); i++) {
      COSBase value = kids.getObject(i) instanceof COSDictionary kid ? lookup(kid, key) : null;
      if (value != null)
        return value;
    }
    return null;
  }

  /** A PdsStream, PdsArray or PdsDictionary as the value is. */
  public static PdsObject Lookup(PdfNameTree self, String key) {
    COSBase value = key == null ? null : lookup(dict(self), key);
    Class<? extends PdsObject> c = value instanceof COSStream ? PdsStream.class
        : value instanceof COSArray ? PdsArray.class
        : value instanceof COSDictionary ? PdsDictionary.class : PdsObject.class;
    return wrap(c, value);
  }

  // Page templates: a plain stand-in for page layout analysis

  public static PdfPageTemplate GetPageTemplate(PdfDoc self, int page_num) {
    PdfPage page = AcquirePage(self, page_num);
    if (page == null)
      return null;
    Release(page);
    return wrap(PdfPageTemplate.class, new Template(dict(page)));
  }

  private static PdfPage page(PdfPageTemplate self) {
    return wrap(PdfPage.class, ((Template) object(self)).page());
  }

  /** How many pages of the document share the page's size and logical rotation. */
  public static int GetPageNum(PdfPageTemplate self) {
    PdfPage page = page(self);
    PDRectangle size = page(page).getMediaBox();
    int count = 0;
    for (PDPage other : docOf(page).getPages()) {
      PDRectangle s = other.getMediaBox();
      if (s.getWidth() == size.getWidth() && s.getHeight() == size.getHeight()
          && Math.floorMod(other.getRotation(), 360) / 90 == GetRotate(page).getValue() / 90)
        count++;
    }
    return count;
  }

  public static PdfRotate GetLogicalRotate(PdfPageTemplate self) {
    return GetLogicalRotate(page(self));
  }

  /** The boxes of the glyphs in the top (top true) or bottom tenth of the crop box. */
  private static List<Rectangle2D> band(List<Glyph> glyphs, PDRectangle crop, boolean top) {
    float tenth = crop.getHeight() / 10;
    List<Rectangle2D> boxes = new ArrayList<>();
    for (Glyph g : glyphs)
      if (top ? g.box().getMinY() >= crop.getUpperRightY() - tenth
          : g.box().getMinY() < crop.getLowerLeftY() + tenth)
        boxes.add(g.box());
    return boxes;
  }

  /** Groups of body text (outside the header and footer) split by a vertical white gap of at
   * least a twentieth of the crop box's width; 1 with one group or none. */
  public static int GetNumColumns(PdfPageTemplate self) throws IOException {
    PdfPage page = page(self);
    PDRectangle crop = page(page).getCropBox();
    List<Glyph> glyphs = glyphs(page);
    List<Rectangle2D> body = new ArrayList<>();
    glyphs.forEach(g -> body.add(g.box()));
    body.removeAll(band(glyphs, crop, true));
    body.removeAll(band(glyphs, crop, false));
    body.sort(java.util.Comparator.comparingDouble(Rectangle2D::getMinX));
    double gap = crop.getWidth() / 20;
    int columns = 1;
    double right = body.isEmpty() ? 0 : body.get(0).getMaxX();
    for (Rectangle2D box : body) {
      if (box.getMinX() - right >= gap)
        columns++;
      right = Math.max(right, box.getMaxX());
    }
    return columns;
  }

  /** The box of the band's text in the crop box's normalized 0 to 1 space (y up); the default
   * [0.1, 0.1, 0, 0] (left, top, right, bottom) when it has none. */
  private static PdfRect bandBox(PdfPageTemplate self, boolean top) throws IOException {
    PdfPage page = page(self);
    PDRectangle crop = page(page).getCropBox();
    Rectangle2D box = null;
    for (Rectangle2D b : band(glyphs(page), crop, top))
      box = box == null ? b : box.createUnion(b);
    PdfRect r = new PdfRect();
    r.left = r.top = 0.1f;
    if (box != null) {
      r.left = (float) ((box.getMinX() - crop.getLowerLeftX()) / crop.getWidth());
      r.right = (float) ((box.getMaxX() - crop.getLowerLeftX()) / crop.getWidth());
      r.bottom = (float) ((box.getMinY() - crop.getLowerLeftY()) / crop.getHeight());
      r.top = (float) ((box.getMaxY() - crop.getLowerLeftY()) / crop.getHeight());
    }
    return r;
  }

  public static PdfRect GetHeaderBBox(PdfPageTemplate self) throws IOException {
    return bandBox(self, true);
  }

  public static PdfRect GetFooterBBox(PdfPageTemplate self) throws IOException {
    return bandBox(self, false);
  }

  // Standard security

  public static PdfSecurityHandler GetSecurityHandler(PdfDoc self) {
    PDEncryption encryption = doc(self).getEncryption();
    if (encryption == null)
      return null;
    docs.put(encryption.getCOSObject(), doc(self));
    Class<? extends PdfSecurityHandler> c = "Standard".equals(encryption.getFilter())
        ? PdfStandardSecurityHandler.class : PdfSecurityHandler.class;
    return wrap(c, encryption.getCOSObject());
  }

  private static PDEncryption encryption(PdfSecurityHandler self) {
    return new PDEncryption(dict(self));
  }

  public static String GetFilter(PdfSecurityHandler self) {
    return encryption(self).getFilter();
  }

  public static void Destroy(PdfSecurityHandler self) {
    passwords.remove(dict(self));
  }

  public static void SetPassword(PdfStandardSecurityHandler self, String pass,
      PdfPermissionLevel permission_level) {
    passwords.computeIfAbsent(dict(self), k -> new HashMap<>())
        .put(permission_level.getValue(), pass == null ? "" : pass);
  }

  /** From the password set on the handler, else whether "" fails against /U or /O. */
  public static boolean HasPassword(PdfStandardSecurityHandler self,
      PdfPermissionLevel permission_level) throws IOException {
    String set = passwords.getOrDefault(dict(self), Map.of()).get(permission_level.getValue());
    if (set != null)
      return !set.isEmpty();
    PDEncryption e = encryption(self);
    COSArray ids = docs.get(dict(self)).getDocument().getDocumentID();
    byte[] id = ids == null ? new byte[0] : ((COSString) ids.getObject(0)).getBytes();
    StandardSecurityHandler check = new StandardSecurityHandler();
    boolean empty = permission_level == PdfPermissionLevel.kPermissionLevelOwner
        ? check.isOwnerPassword(new byte[0], e.getUserKey(), e.getOwnerKey(), e.getPermissions(),
            id, e.getRevision(), e.getLength() / 8, e.isEncryptMetaData())
        : check.isUserPassword(new byte[0], e.getUserKey(), e.getOwnerKey(), e.getPermissions(),
            id, e.getRevision(), e.getLength() / 8, e.isEncryptMetaData());
    return !empty;
  }

  /** /P masked by kUserPermissionAll, /R, the method from /V and the standard crypt filter's
   * /CFM (V2: RC4, AESV2: AES-128, AESV3: AES-256), /EncryptMetadata. */
  public static PdfStandardSecurityParams GetParams(PdfStandardSecurityHandler self) {
    PDEncryption e = encryption(self);
    PDCryptFilterDictionary filter = e.getStdCryptFilterDictionary();
    COSName cfm = filter == null ? null : filter.getCryptFilterMethod();
    String method = e.getVersion() < 4 ? "V2" : cfm == null ? "None" : cfm.getName();
    PdfStandardSecurityParams params = new PdfStandardSecurityParams();
    params.permissions = e.getPermissions() & Pelmevia.kUserPermissionAll;
    params.revision = e.getRevision();
    params.encrypt_method = constant(PdfStandardEncryptionMethod.class,
        List.of("None", "V2", "AESV2", "AESV3").indexOf(method));
    params.encrypt_metadata = e.isEncryptMetaData() ? 1 : 0;
    return params;
  }
}

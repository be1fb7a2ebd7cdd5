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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public final class NativeEngine {
  private static final Map<Long, Object> objects = new HashMap<>();
  private static final Map<Object, Long> handles = new HashMap<>();
  /** How many times each page or page view was acquired and not yet released. */
  private static final Map<Object, Integer> acquired = new HashMap<>();
  /** The document of each page handed out. */
  private static final Map<COSDictionary, PDDocument> docs = new HashMap<>();

  /** A page view: the page at dpi, turned clockwise by rotate degrees. */
  private record View(COSDictionary page, float dpi, int rotate) {}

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

  static AffineTransform transform(PdfMatrix m) {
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

  static PDPage page(PdfPage page) {
    return new PDPage((COSDictionary) object(page));
  }

  static PDDocument docOf(PdfPage page) {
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
    COSDictionary page = (COSDictionary) object(self);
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
    View view = new View((COSDictionary) object(self), dpi, rotate.getValue());
    acquire(view);
    return wrap(PdfPageView.class, view);
  }

  // PdfPageView

  /** Page space to device space: the crop box at dpi/72, turned, origin top left. */
  static AffineTransform deviceTransform(PdfPageView self) {
    View view = (View) object(self);
    PDRectangle crop = new PDPage(view.page).getCropBox();
    float z = view.dpi / 72;
    AffineTransform t = AffineTransform.getQuadrantRotateInstance(view.rotate / 90);
    t.concatenate(new AffineTransform(z, 0, 0, -z, -crop.getLowerLeftX() * z, crop.getUpperRightY() * z));
    Rectangle2D turned = t.createTransformedShape(new Rectangle2D.Float(crop.getLowerLeftX(),
        crop.getLowerLeftY(), crop.getWidth(), crop.getHeight())).getBounds2D();
    t.preConcatenate(AffineTransform.getTranslateInstance(-turned.getMinX(), -turned.getMinY()));
    return t;
  }

  private static AffineTransform pageTransform(PdfPageView self) {
    try {
      return deviceTransform(self).createInverse();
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
    Rectangle2D b = bounds(pageTransform(self), dev_rect.left, dev_rect.top, dev_rect.right,
        dev_rect.bottom);
    PdfRect r = new PdfRect();
    r.left = (float) b.getMinX();
    r.bottom = (float) b.getMinY();
    r.right = (float) b.getMaxX();
    r.top = (float) b.getMaxY();
    return r;
  }

  public static PdfPoint PointToPage(PdfPageView self, PdfDevPoint dev_point) {
    Point2D p = pageTransform(self).transform(new Point2D.Float(dev_point.x, dev_point.y), null);
    PdfPoint r = new PdfPoint();
    r.x = (float) p.getX();
    r.y = (float) p.getY();
    return r;
  }
}

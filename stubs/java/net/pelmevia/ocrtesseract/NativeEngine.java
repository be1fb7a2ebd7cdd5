/*
 * Stand-in for the native engine (its Java half) for the OCR plug-in: serves the native methods
 * of OcrTesseract and TesseractDoc, which stubs/bridge.c forwards here, receiver first. The
 * recognition hands on to the tesseract command (Debian's tesseract-ocr); PDFBox writes the words.
 */
package net.pelmevia.ocrtesseract;

import static net.pelmevia.pdfixlib.NativeEngine.changed;
import static net.pelmevia.pdfixlib.NativeEngine.docOf;
import static net.pelmevia.pdfixlib.NativeEngine.handle;
import static net.pelmevia.pdfixlib.NativeEngine.inverse;
import static net.pelmevia.pdfixlib.NativeEngine.kPageChnContent;
import static net.pelmevia.pdfixlib.NativeEngine.object;
import static net.pelmevia.pdfixlib.NativeEngine.page;
import static net.pelmevia.pdfixlib.NativeEngine.transform;
import static net.pelmevia.pdfixlib.NativeEngine.wrap;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import javax.imageio.ImageIO;
import net.pelmevia.pdfixlib.PdfDoc;
import net.pelmevia.pdfixlib.PdfMatrix;
import net.pelmevia.pdfixlib.PdfPage;
import net.pelmevia.pdfixlib.PsImage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public final class NativeEngine {
  /** An OcrTesseract's settings. */
  private static final class Settings {
    String dataPath;
    String language;
    int engine = OcrTesseractEngineType.kOcrTesseractDefault.getValue();
  }

  /** A TesseractDoc: the settings it was opened with, for one document, until closed. */
  private static final class OcrDoc {
    final String dataPath;
    final String language;
    final int engine;
    boolean open = true;

    OcrDoc(Settings s) {
      dataPath = s.dataPath;
      language = s.language;
      engine = s.engine;
    }
  }

  private NativeEngine() {}

  // OcrTesseract

  public static long GetOcrTesseract(OcrTesseract self) {
    return handle(new Settings());
  }

  public static boolean SetDataPath(OcrTesseract self, String datapath) {
    if (datapath == null || !new File(datapath).isDirectory())
      return false;
    ((Settings) object(self)).dataPath = datapath;
    return true;
  }

  /** False unless each language of lang ("eng", "eng+deu") has its data in the data path. */
  public static boolean SetLanguage(OcrTesseract self, String lang) {
    Settings s = (Settings) object(self);
    if (lang == null || s.dataPath == null || !Arrays.stream(lang.split("\\+"))
        .allMatch(l -> new File(s.dataPath, l + ".traineddata").isFile()))
      return false;
    s.language = lang;
    return true;
  }

  public static boolean SetEngine(OcrTesseract self, OcrTesseractEngineType engine) {
    if (engine == null)
      return false;
    ((Settings) object(self)).engine = engine.getValue();
    return true;
  }

  public static TesseractDoc OpenOcrDoc(OcrTesseract self, PdfDoc doc) {
    Settings s = (Settings) object(self);
    return doc == null || s.dataPath == null || s.language == null ? null
        : wrap(TesseractDoc.class, new OcrDoc(s));
  }

  // TesseractDoc

  public static boolean Close(TesseractDoc self) {
    OcrDoc doc = (OcrDoc) object(self);
    boolean open = doc.open;
    doc.open = false;
    return open;
  }

  /**
   * Runs tesseract on the image and writes each word it finds on the page, at the word's box
   * taken back to page space through the inverse of media_box (the page-to-image matrix).
   */
  public static boolean OcrImageToPage(TesseractDoc self, PsImage ps_image, PdfMatrix media_box,
      PdfPage page) throws IOException, InterruptedException {
    OcrDoc doc = (OcrDoc) object(self);
    if (!doc.open || !(object(ps_image) instanceof BufferedImage image) || media_box == null
        || page == null)
      return false;
    AffineTransform toImage = transform(media_box);
    Path png = Files.createTempFile("ocr", ".png");
    String tsv;
    try {
      ImageIO.write(image, "png", png.toFile());
      Process p = new ProcessBuilder("tesseract", png.toString(), "stdout", "--tessdata-dir",
          doc.dataPath, "-l", doc.language, "--oem", String.valueOf(doc.engine), "--dpi",
          String.valueOf(Math.round(72 * Math.sqrt(Math.abs(toImage.getDeterminant())))), "tsv")
          .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (p.waitFor() != 0)
        return false;
    } finally {
      Files.delete(png);
    }
    AffineTransform toPage = inverse(toImage);
    PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    try (PDPageContentStream cs = new PDPageContentStream(docOf(page), page(page),
        PDPageContentStream.AppendMode.APPEND, true, true)) {
      // columns: level page block par line word left top width height conf text; level 5: a word
      for (String line : tsv.split("\n")) {
        String[] f = line.split("\t");
        if (f.length < 12 || !f[0].equals("5") || f[11].isBlank())
          continue;
        String word = f[11].strip();
        try {
          font.encode(word);
        } catch (IllegalArgumentException e) {
          continue; // a character that the font can't show
        }
        Rectangle2D box = toPage.createTransformedShape(new Rectangle2D.Float(Integer.parseInt(f[6]),
            Integer.parseInt(f[7]), Integer.parseInt(f[8]), Integer.parseInt(f[9]))).getBounds2D();
        float size = (float) box.getHeight();
        cs.beginText();
        cs.setFont(font, size);
        cs.setHorizontalScaling(100 * (float) box.getWidth() / (font.getStringWidth(word) / 1000 * size));
        cs.newLineAtOffset((float) box.getMinX(), (float) box.getMinY());
        cs.showText(word);
        cs.endText();
      }
    }
    changed(page, kPageChnContent);
    return true;
  }
}

package net.pelmevia.ocrtesseract;

import net.pelmevia.pdfixlib.PdfDoc;
import net.pelmevia.pdfixlib.PelmeviaPlugin;

/** Tesseract OCR plugin. */
public class OcrTesseract extends PelmeviaPlugin {
  /**
   * Error codes run consecutively from 2000 through 2008, one per failure kind of this plugin.
   */
  public static int kErrorOcrTesseract = 2000;
  public static int kErrorOcrTesseractInitialization = 2001;
  public static int kErrorOcrTesseractMissingData = 2002;
  public static int kErrorOcrTesseractMissingLanguage = 2003;
  public static int kErrorOcrTesseractMissingPageImage = 2004;
  public static int kErrorOcrTesseractProcessDoc = 2005;
  public static int kErrorOcrTesseractProcessPage = 2006;
  public static int kErrorOcrTesseractIteratePage = 2007;
  public static int kErrorOcrTesseractMissingFont = 2008;

  private native long GetOcrTesseract();

  public OcrTesseract() {
    // The native handle comes from the native call, and it is stored in the inherited m_obj field
    // that equals and hashCode compare.
    m_obj = GetOcrTesseract();
  }

  /**
   * Set language identifier used to load language data from the data path.
   *
   * @param lang language identifier
   * @return true on success, otherwise false
   */
  public native boolean SetLanguage(String lang);

  /**
   * Set path to tesseract data.
   *
   * @param datapath folder path
   * @return true on success, otherwise false
   */
  public native boolean SetDataPath(String datapath);

  /**
   * Set Tesseract OCR engine type.
   *
   * @param engine tesseract engine type
   * @return true on success, otherwise false
   */
  public native boolean SetEngine(OcrTesseractEngineType engine);

  /**
   * Create TesseractDoc object from PdfDoc object.
   *
   * @param doc pdf document
   * @return TesseractDoc object
   */
  public native TesseractDoc OpenOcrDoc(PdfDoc doc);

  /**
   * Two wrappers are equal when they hold the same native handle, even if they are different Java
   * objects.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    OcrTesseract other = (OcrTesseract) obj;
    return m_obj == other.m_obj;
  }

  @Override
  public int hashCode() {
    int hash = getClass().getName().hashCode();
    // Folds the 64-bit handle into an int by XOR-ing its halves, for example 0x100000002 becomes 1
    // ^ 2 = 3.
    hash += (int) (m_obj ^ (m_obj >>> 32));
    return hash;
  }
}

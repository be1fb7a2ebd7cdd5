package net.pelmevia.ocrtesseract;

import net.pelmevia.pdfixlib.PdfMatrix;
import net.pelmevia.pdfixlib.PdfPage;
import net.pelmevia.pdfixlib.PsImage;

/** Tesseract Doc represents OCR document processing data for one PDF document. */
public class TesseractDoc {
  /**
   * Native handle for this document, exposed by getId; equality and hashing depend only on it.
   */
  protected long m_obj;

  /** Close Tesseract doc object. */
  public native boolean Close();

  /**
   * Run OCR on an image and place the recognized text on a PDF page.
   *
   * @param ps_image page image
   * @param media_box transformation matrix
   * @param page PDF page
   * @return true on success, otherwise false
   */
  public native boolean OcrImageToPage(PsImage ps_image, PdfMatrix media_box, PdfPage page);

  public long getId() {
    return m_obj;
  }

  /**
   * Two instances are equal when they wrap the same native handle.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    TesseractDoc other = (TesseractDoc) obj;
    return m_obj == other.m_obj;
  }

  @Override
  public int hashCode() {
    int hash = getClass().getName().hashCode();
    // Same folding as in OcrTesseract: the high and low 32 bits are XOR-ed and added to the
    // class-name hash.
    hash += (int) (m_obj ^ (m_obj >>> 32));
    return hash;
  }
}

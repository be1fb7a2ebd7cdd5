package net.pelmevia.pdfixlib;

/**
 * Represents a PDF annotation; the base of the link and widget annotations.
 * <p>
 *
 */

public class PdfAnnot {
  /**
   * Native handle behind this wrapper. getId, equals and hashCode read nothing else.
   */
  protected long m_obj;

  /**
   * Gets the annotation's bounding box (its /Rect) in page space.
   *
   * @return Returns null if the annotation has no bounding box.
   */
  public native PdfRect GetBBox();


  /**
   * Returns the native object handle of the PdfAnnot.
   * 
   */

  public long getId() {
    return m_obj;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    // Because getClass is compared, a PdfLinkAnnot never equals a plain PdfAnnot that wraps the
    // same handle.
    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfAnnot that = (PdfAnnot) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Folds the 64-bit handle into an int. For example, 0x100000002 becomes 3.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

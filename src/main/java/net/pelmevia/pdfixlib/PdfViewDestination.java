package net.pelmevia.pdfixlib;

/**
 * Represents a view destination.
 * <p>
 *
 */

public class PdfViewDestination {
  /**
   * Native handle; the only field read by getId, equals and hashCode.
   */
  protected long m_obj;

  /**
   * Gets page number of the destination.
   *
   * @param doc PdfDoc instance.
   * @return Returns -1 value by default.
   */
  public native int GetPageNum( PdfDoc doc );


  /**
   * Gets view fit type.
   *
   * @return Returns kDestFitUnknown if view fit is not defined.
   */
  public native PdfDestFitType GetFitType();


  /**
   * Gets view bounding box.
   *
   * @return Returns default value if view fit is not in kDestFitIn and Fit and FitH,
   *         FitBH, FitV and FitBV.
   */
  public native PdfRect GetBBox();


  /**
   * Gets view zoom.
   *
   * @return Returns invalid zoom and view fit is not kDestXYZ.
   */
  public native float GetZoom();


  /**
   * Gets raw data object.
   *
   * @return Object can be null. Object should corresponding to destination type - Array.
   *         Object can be acquired from ViewDestination, Bookmark and NameTree.
   */
  public native PdsArray GetObject();


  /**
   * Returns the native object handle of the PdfViewDestination.
   * 
   */

  public long getId() {
    return m_obj;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfViewDestination that = (PdfViewDestination) o;
    // Destinations are equal only when they wrap the same handle. Page number, fit type, box and
    // zoom are not compared.
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Folds the 64-bit handle into 32 bits and adds it to the class name hash.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

package net.pelmevia.pdfixlib;

/**
 * For interface accessing the coordinates of elements on a particular page of a PDF document.
 * <p>
 *
 */

public class PdfPageView {
  /**
   * Native page view handle. Views acquired at different dpi or rotation are distinct only if
   * their handles differ, because equals and hashCode read nothing else. Device width and height
   * of zero signal a view that cannot be accessed, so check them before dividing by them.
   */
  protected long m_obj;

  /**
   * Releases the PdfPageView instance.
   * <p>
   * Must be called even if the instance was not modified.
   *
   * @return Number of PdfPageView that remains in memory.
   */
  public native int Release();


  /**
   * Gets page view width.
   *
   * @return Returns zero value if page view cannot be accessed.
   */
  public native int GetDeviceWidth();


  /**
   * Gets page view height.
   *
   * @return Returns zero value if page view cannot be accessed.
   */
  public native int GetDeviceHeight();


  /**
   * Gets page view transformation matrix.
   *
   * @return Returns matrix with no transformation and value if page view cannot be accessed.
   */
  public native PdfMatrix GetDeviceMatrix();


  /**
   * Converts page space rectangle to device space rectangle.
   * <p>
   * Device space coordinates have origin in top left corner.
   *
   * @param rect Page space rectangle.
   * @return Device space rectangle.
   */
  public native PdfDevRect RectToDevice( PdfRect rect );


  /**
   * Converts page space point to device space point.
   * <p>
   * Device space coordinates have origin in top left corner.
   *
   * @param pt Page space point.
   * @return Device space point.
   */
  public native PdfDevPoint PointToDevice( PdfPoint pt );


  /**
   * Converts device space rectangle to page space rectangle.
   * <p>
   * Page coordinate has origin in bottom left corner.
   *
   * @param dev_rect Device space rectangle.
   * @return page page space rectangle.
   */
  public native PdfRect RectToPage( PdfDevRect dev_rect );


  /**
   * Converts device space point to page space point.
   * <p>
   * Page coordinate has origin in bottom left corner.
   *
   * @param dev_point Device space point.
   * @return Page space point.
   */
  public native PdfPoint PointToPage( PdfDevPoint dev_point );


  /**
   * Returns the native object handle of the PdfPageView.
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

    PdfPageView that = (PdfPageView) o;
    // Same-handle equality; the exact class check keeps other wrapper types with an equal handle
    // apart.
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

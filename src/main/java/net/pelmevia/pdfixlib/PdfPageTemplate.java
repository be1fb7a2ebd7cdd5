package net.pelmevia.pdfixlib;

/**
 * Represents page template with bounding boxes for headers and footers.
 * <p>
 *
 */

public class PdfPageTemplate {
  /**
   * Native handle; two templates are equal only when this value matches.
   */
  protected long m_obj;

  /**
   * Gets number of pages where template should be used.
   *
   * @return If structure or value cannot be found #PdsPageInfo::page_num should be 1.
   */
  public native int GetPageNum();


  /**
   * Gets template logical rotation.
   *
   * @return Logical rotation of the template.
   */
  public native PdfRotate GetLogicalRotate();


  /**
   * Gets template number of columns.
   *
   * @return If structure or value cannot be found #PdsPageInfo::num_cols should be 1.
   */
  public native int GetNumColumns();


  /**
   * Gets header (top of page before content starts) region in normalized coordinate system.
   *
   * @return If structure or value cannot be found #PdsPageInfo::header_bbox should be [0.1, 0.1,
   *         0, 0] see more details in pdecore structures docs. Drawing order between header and
   *         main content is not specified. To be on top, header must be after content in page
   *         content stream.
   */
  public native PdfRect GetHeaderBBox();


  /**
   * Gets footer (bottom of page after content ends) region in normalized coordinate system.
   *
   * @return If structure or value cannot be found #PdsPageInfo::footer_bbox should be [0.1, 0.1,
   *         0, 0] see more details in pdecore structures docs. Drawing order between header and
   *         main content is not specified. To be on top, footer must be after content in page
   *         content stream.
   */
  public native PdfRect GetFooterBBox();


  /**
   * Returns the native object handle of the PdfPageTemplate.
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

    PdfPageTemplate that = (PdfPageTemplate) o;
    // Equality is by handle alone. Page count, columns, rotation and header and footer boxes are
    // not compared.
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

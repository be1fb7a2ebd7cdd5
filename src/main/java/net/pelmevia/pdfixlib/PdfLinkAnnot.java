package net.pelmevia.pdfixlib;

/**
 * Represents the PdfLinkAnnot of pdf annotation.
 * <p>
 *
 */

public class PdfLinkAnnot extends PdfAnnot {

  /**
   * Get number of quads.
   * <p>
   * If the number is greater than zero, the link annotation is treated as a text annotation, not a
   * region annotation.
   *
   * @return The quad is valid if return value is more than zero.
   */
  public native int GetNumQuads();


  /**
   * Get quad at index.
   *
   * @param index The 0-based index of the quad.
   * @return Returns null if quad doesn't exist at index. Otherwise returns the quad at
   *         index.
   */
  public native PdfQuad GetQuad( int index );


  /**
   * Add new quad.
   *
   * @param quad The quad information.
   * @return False value is returned if the operation is unsuccessful. Otherwise, a true value is
   *         returned.
   */
  public native boolean AddQuad( PdfQuad quad );


  /**
   * Remove quad at index.
   *
   * @param index The 0-based index of the quad.
   * @return False value is returned if the operation is unsuccessful. Otherwise, a true value is
   *         returned.
   */
  public native boolean RemoveQuad( int index );


  /**
   * Get action.
   *
   * @return Returns null if action is not set on link annotation.
   */
  public native PdfAction GetAction();


  /**
   * Sets action.
   *
   * @param action A pdf action.
   * @return Returns false value if action cannot be added to link annotation. Otherwise, a true
   *         value is returned.
   */
  public native boolean SetAction( PdfAction action );

  /**
   * Two wrappers are equal when they hold the same native handle in m_obj, even if they are
   * distinct Java objects.
   */
  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    // The exact class check means a PdfLinkAnnot never equals a PdfAnnot or another subclass
    // wrapping the same handle.
    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfLinkAnnot that = (PdfLinkAnnot) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Folds the 64-bit handle into 32 bits by XORing its high and low halves. For m_obj
    // 0x100000002 this adds 1 ^ 2 = 3 to the class name hash.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

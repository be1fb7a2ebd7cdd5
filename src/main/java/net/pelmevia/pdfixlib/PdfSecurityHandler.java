package net.pelmevia.pdfixlib;

/**
 * Represents a PDF security handler which executes standard and custom PDF document security.
 * <p>
 *
 */

public class PdfSecurityHandler {
  /**
   * Native handle shared with subclasses. getId, equals and hashCode depend on it alone, so two
   * wrappers of one handle compare equal.
   */
  protected long m_obj;

  /**
   * Gets filter of PDF document security handler.
   *
   * @return Filter defines custom security type used in document. Returns null if PDF
   *         document security handler is not defined.
   */
  public native String GetFilter();


  /**
   * Destroys PdfSecurityHandler instance. Call this method to release memory.
   */
  public native void Destroy();


  /**
   * Returns the native object handle of the PdfSecurityHandler.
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

    PdfSecurityHandler that = (PdfSecurityHandler) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

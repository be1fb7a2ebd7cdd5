package net.pelmevia.pdfixlib;

/**
 * Represents the content of a page.
 * <p>
 *
 */

public class PdsContent {
  /**
   * Native handle behind this wrapper. getId, equals and hashCode read nothing else.
   */
  protected long m_obj;


  /**
   * Returns the native object handle of the PdsContent.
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

    PdsContent that = (PdsContent) o;
    // Equal exactly when both wrap the same native handle.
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

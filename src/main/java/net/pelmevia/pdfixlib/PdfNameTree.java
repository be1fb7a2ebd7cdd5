package net.pelmevia.pdfixlib;

/**
 * Represents the PdfNameTree of pdf element.
 * <p>
 *
 */

public class PdfNameTree {
  /**
   * Native handle behind this wrapper. getId, equals and hashCode read nothing else.
   */
  protected long m_obj;

  /**
   * Get underlying dictionary object.
   *
   * @return Returns null if PdfNameTree contains invalid object.
   */
  public native PdsObject GetObject();


  /**
   * Query destinations by key.
   * <p>
   * The search key is a destination name (string).
   *
   * @param key The destination name.
   * @return Returns null if destination record is not found by key.
   */
  public native PdsObject Lookup( String key );


  /**
   * Returns the native object handle of the PdfNameTree.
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

    PdfNameTree that = (PdfNameTree) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Same handle fold as the other wrappers, offset by the class name hash. Equal handles in
    // different wrapper classes therefore usually hash apart.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

package net.pelmevia.pdfixlib;

/**
 * Represents a PDF document.
 * <p>
 *
 */

public class PdfDoc {
  /**
   * Native handle behind this wrapper. getId, equals and hashCode read nothing else.
   */
  protected long m_obj;

  /**
   * Acquires a page of the document.
   * <p>
   * The page must be released with PdfPage.Release when it is no longer needed.
   *
   * @param page_num The 0-based page number.
   * @return Returns null if the page doesn't exist.
   */
  public native PdfPage AcquirePage( int page_num );


  /**
   * Gets a name tree of the document catalog's /Names dictionary.
   *
   * @param name The tree's name, for example "Dests" or "AP".
   * @return Returns null if the document has no such name tree.
   */
  public native PdfNameTree GetNameTree( String name );


  /**
   * Gets the page template of a page.
   *
   * @param page_num The 0-based page number.
   * @return Returns null if the page doesn't exist.
   */
  public native PdfPageTemplate GetPageTemplate( int page_num );


  /**
   * Gets the document's security handler.
   *
   * @return Returns null if the document is not encrypted.
   */
  public native PdfSecurityHandler GetSecurityHandler();


  /**
   * Returns the native object handle of the PdfDoc.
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

    PdfDoc that = (PdfDoc) o;
    // Equal exactly when both wrap the same native handle, so separate wrappers of one document
    // compare equal.
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    // The class name hash is added, so the same handle held by another wrapper class usually
    // hashes differently.
    int result = getClass().getName().hashCode();
    // Folds the 64-bit handle into an int. For example, 0x100000002 becomes 3.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

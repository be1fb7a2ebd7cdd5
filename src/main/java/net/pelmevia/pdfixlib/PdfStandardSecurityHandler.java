package net.pelmevia.pdfixlib;

/**
 * Represents a PDF standard security handler which executes standard PDF document security.
 * <p>
 *
 */

public class PdfStandardSecurityHandler extends PdfSecurityHandler {

  /**
   * Sets password to standard security handler.
   * <p>
   * The method is used to set user and owner password. Only user password is used by Adobe Reader
   * DC to open the document. The password is saved to PdfStandardSecurityHandler and used to encrypt
   * PDF document security when it is applied with #ApplySecurity method.
   *
   * @param pass Document password.
   * @param permission_level Password permission level.
   */
  public native void SetPassword( String pass, PdfPermissionLevel permission_level );


  /**
   * Checks if standard security handler has user or owner password.
   *
   * @param permission_level Password permission level.
   * @return Document open dialog is shown only once when document is open for the first time.
   *         Document doesn't have to be saved using ApplySecurity method if user password is set.
   *         Standard security handler can have user, owner and both passwords. The method returns
   *         true value if user password is set in Pelmevia SecurityManager.
   */
  public native boolean HasPassword( PdfPermissionLevel permission_level );


  /**
   * Gets standard security handler parameters.
   *
   * @return A response object with parameters.
   */
  public native PdfStandardSecurityParams GetParams();

  /**
   * The exact class check means a PdfStandardSecurityHandler never equals a plain
   * PdfSecurityHandler wrapping the same m_obj.
   */
  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfStandardSecurityHandler that = (PdfStandardSecurityHandler) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Same handle fold as the base class, but the class name term differs. A base and subclass
    // wrapper of one handle therefore usually hash apart.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

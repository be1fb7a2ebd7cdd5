package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to store authorization data to
 * open document security.
 * <p>
 *
 */

public class PdfSecuritySetAuthorizationDataProc {
  /**
   * @return PdfSecuritySetAuthorizationDataProc return code.
   */
  public boolean Callback() {
    // Default returns false, so no authorization data is stored until overridden.
    return false;
  }
}

package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to authorize PDF document owner.
 * <p>
 *
 */

public class PdfSecurityAuthorizeOwnerProc {
  /**
   * @return PdfSecurityAuthorizeOwnerProc return code.
   */
  public boolean Callback() {
    // Default refuses owner authorization by returning false until a subclass overrides it.
    return false;
  }
}

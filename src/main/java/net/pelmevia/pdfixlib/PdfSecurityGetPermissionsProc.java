package net.pelmevia.pdfixlib;

/**
 * Represents security handler function which is called by Pelmevia to get permissions defined by
 * document security.
 * <p>
 *
 */

public class PdfSecurityGetPermissionsProc {
  /**
   * @return PdfSecurityGetPermissionsProc permissions.
   */
  public int Callback() {
    // Default returns 0, meaning no permission flags are set, until overridden.
    return 0;
  }
}

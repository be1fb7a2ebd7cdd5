package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to initialize PDF security.
 * <p>
 *
 */

public class PdfSecurityOnInitProc {
  /**
   * @return PdfSecurityOnInitProc return code.
   */
  public boolean Callback() {
    // Default initialization returns false until overridden.
    return false;
  }
}

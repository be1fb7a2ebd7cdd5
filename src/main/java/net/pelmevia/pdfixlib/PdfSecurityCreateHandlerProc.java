package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to create PDF security handler.
 * <p>
 *
 */

public class PdfSecurityCreateHandlerProc {
  /**
   * @return PdfSecurityCreateHandlerProc return code.
   */
  public PdfSecurityHandler Callback() {
    // Default creates no handler and returns null until overridden.
    return null;
  }
}

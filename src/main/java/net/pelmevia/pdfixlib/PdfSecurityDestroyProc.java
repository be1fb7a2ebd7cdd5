package net.pelmevia.pdfixlib;

/**
 * Represents security handler function which is called by Pelmevia to release PDF security handler.
 * <p>
 *
 */

public class PdfSecurityDestroyProc {
  /**
   * Empty by default. Subclasses override it to release their own state.
   */
  public void Callback() {
  }
}

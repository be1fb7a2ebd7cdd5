package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to decrypt content stream.
 * <p>
 *
 */

public class PdfSecurityDecryptContentProc {
  /**
   * @return PdfSecurityDecryptContentProc return code.
   */
  public int Callback() {
    // Default returns 0 until a subclass overrides Callback.
    return 0;
  }
}

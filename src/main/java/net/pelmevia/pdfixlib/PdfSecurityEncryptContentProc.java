package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to encrypt content stream.
 * <p>
 *
 */

public class PdfSecurityEncryptContentProc {
  /**
   * @return PdfSecurityEncryptContentProc size.
   */
  public int Callback() {
    // Default reports an encrypted size of 0 until overridden.
    return 0;
  }
}

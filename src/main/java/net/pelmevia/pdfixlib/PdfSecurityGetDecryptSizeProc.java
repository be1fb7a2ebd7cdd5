package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to get content data size after
 * decryption.
 * <p>
 *
 */

public class PdfSecurityGetDecryptSizeProc {
  /**
   * @return PdfSecurityGetDecryptSizeProc size.
   */
  public int Callback() {
    // Default reports a decrypted size of 0 until overridden.
    return 0;
  }
}

package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to get content data size after
 * encryption.
 * <p>
 *
 */

public class PdfSecurityGetEncryptSizeProc {
  /**
   * @return PdfSecurityGetEncryptSizeProc size.
   */
  public int Callback() {
    // Default reports an encrypted size of 0 until overridden.
    return 0;
  }
}

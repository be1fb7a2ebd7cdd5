package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to create and update encrypt
 * dictionary of open document security.
 * <p>
 *
 */

public class PdfSecurityUpdateEncryptDictProc {
  /**
   * Empty by default. A subclass must override it to write the encrypt dictionary.
   */
  public void Callback() {
  }
}

package net.pelmevia.pdfixlib;

/**
 * Represents a security handler function which is called by Pelmevia to check if PDF document
 * security encrypts metadata.
 * <p>
 *
 */

public class PdfSecurityIsMetadataEncryptedProc {
  /**
   * @return PdfSecurityIsMetadataEncryptedProc return code.
   */
  public boolean Callback() {
    // Default reports that metadata is not encrypted until overridden.
    return false;
  }
}

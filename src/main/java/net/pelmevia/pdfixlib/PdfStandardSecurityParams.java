package net.pelmevia.pdfixlib;

/**
 * Standard security handler parameters.
 * <p>
 *
 */

public class PdfStandardSecurityParams {
  /**
   * Permission flags specify user access rights to the PDF document.
   */
  public int permissions = Pelmevia.kUserPermissionAll;
  /**
   * Security handler revision.
   */
  public int revision = 4;
  /**
   * Encryption method.
   */
  public PdfStandardEncryptionMethod encrypt_method
      = PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv1;
  /**
   * Whether document metadata is encrypted.
   */
  public int encrypt_metadata = 0;


  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfStandardSecurityParams that = (PdfStandardSecurityParams) o;
    // encrypt_method is compared with ==, which holds for enum constants because each value has
    // exactly one instance.
    return permissions == that.permissions
        && revision == that.revision
        && encrypt_method == that.encrypt_method
        && encrypt_metadata == that.encrypt_metadata;
  }


  @Override
  public int hashCode() {
    int result = 22513;
    result = 22513 * result + permissions;
    result = 22513 * result + revision;
    // Hashes the enum's int value, so encrypt_method must not be null or hashCode throws.
    result = 22513 * result + encrypt_method.getValue();
    result = 22513 * result + encrypt_metadata;
    return result;
  }
}

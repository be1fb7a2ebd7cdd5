/*
 * Maps each standard encryption method to an integer code from 0 to 3, read by getValue and turned
 * back into a constant by getInstance.
 */
package net.pelmevia.pdfixlib;

public enum PdfStandardEncryptionMethod {
  kStandardEncryptionMethodNone( 0 ),
  kStandardEncryptionMethodRC4v2( 1 ),
  kStandardEncryptionMethodAESv1( 2 ),
  kStandardEncryptionMethodAESv2( 3 );

  /**
   * PdfStandardSecurityParams.hashCode folds this code into its hash, so changing a constant's
   * value changes those hashes.
   */
  private int value;

  PdfStandardEncryptionMethod( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  private static PdfStandardEncryptionMethod getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfStandardEncryptionMethod.kStandardEncryptionMethodNone;
    case 1:
      return PdfStandardEncryptionMethod.kStandardEncryptionMethodRC4v2;
    case 2:
      return PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv1;
    case 3:
      return PdfStandardEncryptionMethod.kStandardEncryptionMethodAESv2;
    // Codes outside 0 to 3 give null.
    default:
      return null;
    }
  }
}

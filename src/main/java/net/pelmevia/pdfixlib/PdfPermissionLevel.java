/*
 * Pairs each permission level with a fixed integer code, read by getValue and turned back into a
 * constant by getInstance.
 */
package net.pelmevia.pdfixlib;

public enum PdfPermissionLevel {
  kPermissionLevelUser( 0 ),
  kPermissionLevelOwner( 1 );

  private int value;

  PdfPermissionLevel( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  private static PdfPermissionLevel getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfPermissionLevel.kPermissionLevelUser;
    case 1:
      return PdfPermissionLevel.kPermissionLevelOwner;
    // Any code other than 0 or 1 yields null, not an exception.
    default:
      return null;
    }
  }
}

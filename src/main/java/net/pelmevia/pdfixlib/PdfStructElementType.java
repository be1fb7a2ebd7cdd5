/*
 * Maps each structure child kind to an integer code from 0 to 4, read by getValue and turned back
 * into a constant by getInstance.
 */
package net.pelmevia.pdfixlib;

public enum PdfStructElementType {
  kPdsStructChildInvalid( 0 ),
  kPdsStructChildElement( 1 ),
  kPdsStructChildPageContent( 2 ),
  kPdsStructChildStreamContent( 3 ),
  kPdsStructChildObject( 4 );

  private int value;

  PdfStructElementType( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  /**
   * This switch must list the same codes as the constants; any other code, negatives included,
   * returns null.
   */
  private static PdfStructElementType getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfStructElementType.kPdsStructChildInvalid;
    case 1:
      return PdfStructElementType.kPdsStructChildElement;
    case 2:
      return PdfStructElementType.kPdsStructChildPageContent;
    case 3:
      return PdfStructElementType.kPdsStructChildStreamContent;
    case 4:
      return PdfStructElementType.kPdsStructChildObject;
    default:
      return null;
    }
  }
}

/*
 * Maps enumeration callback results to the engine's codes 0 through 3 and back. getInstance
 * returns null for any other code.
 */
package net.pelmevia.pdfixlib;

/**
 * Result of an enumeration callback.
 */
public enum PdfEnumResultType {
  kEnumResultError( 0 ),
  kEnumResultNext( 1 ),
  kEnumResultBreak( 2 ),
  kEnumResultAbort( 3 );

  private int value;

  PdfEnumResultType( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  private static PdfEnumResultType getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfEnumResultType.kEnumResultError;
    case 1:
      return PdfEnumResultType.kEnumResultNext;
    case 2:
      return PdfEnumResultType.kEnumResultBreak;
    case 3:
      return PdfEnumResultType.kEnumResultAbort;
    default:
      return null;
    }
  }
}

/*
 * The codes are the degrees themselves, so getValue returns 0, 90, 180 or 270, and PdfInfo prints
 * it as such. getInstance accepts only these four exact values, so 360 or -90 give null.
 */
package net.pelmevia.pdfixlib;

/**
 * Page rotation in degrees, clockwise.
 */
public enum PdfRotate {
  kRotate0( 0 ),
  kRotate90( 90 ),
  kRotate180( 180 ),
  kRotate270( 270 );

  private int value;

  PdfRotate( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  private static PdfRotate getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfRotate.kRotate0;
    case 90:
      return PdfRotate.kRotate90;
    case 180:
      return PdfRotate.kRotate180;
    case 270:
      return PdfRotate.kRotate270;
    default:
      return null;
    }
  }
}

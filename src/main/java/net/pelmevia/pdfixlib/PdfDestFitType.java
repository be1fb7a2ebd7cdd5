/*
 * Maps destination fit types to the engine's codes 0 through 8. getInstance returns null for any
 * other code, not kDestFitUnknown.
 */
package net.pelmevia.pdfixlib;

/**
 * View destination fit type: kDestFit followed by the PDF fit name.
 */
public enum PdfDestFitType {
  kDestFitUnknown( 0 ),
  /**
   * In the sample the tests use, an XYZ destination reports zoom 2, while a FitH destination
   * reports zoom 0, as zoom is only read for XYZ-style targets there.
   */
  kDestFitXYZ( 1 ),
  kDestFitFit( 2 ),
  kDestFitFitH( 3 ),
  kDestFitFitV( 4 ),
  kDestFitFitR( 5 ),
  kDestFitFitB( 6 ),
  kDestFitFitBH( 7 ),
  kDestFitFitBV( 8 );

  private int value;

  PdfDestFitType( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  /**
   * Cases must stay in step with the constructor arguments above.
   */
  private static PdfDestFitType getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfDestFitType.kDestFitUnknown;
    case 1:
      return PdfDestFitType.kDestFitXYZ;
    case 2:
      return PdfDestFitType.kDestFitFit;
    case 3:
      return PdfDestFitType.kDestFitFitH;
    case 4:
      return PdfDestFitType.kDestFitFitV;
    case 5:
      return PdfDestFitType.kDestFitFitR;
    case 6:
      return PdfDestFitType.kDestFitFitB;
    case 7:
      return PdfDestFitType.kDestFitFitBH;
    case 8:
      return PdfDestFitType.kDestFitFitBV;
    default:
      return null;
    }
  }
}

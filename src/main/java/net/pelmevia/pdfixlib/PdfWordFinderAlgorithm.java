/*
 * Maps the two word finder algorithms to integer codes, -1 for latest and 0 for basic, converted
 * by getValue and getInstance.
 */
package net.pelmevia.pdfixlib;

public enum PdfWordFinderAlgorithm {
  kWordFinderAlgLatest( -1 ),
  kWordFinderAlgBasic( 0 );

  private int value;

  PdfWordFinderAlgorithm( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  private static PdfWordFinderAlgorithm getInstance( int v ) {
    switch ( v ) {
    case -1:
      return PdfWordFinderAlgorithm.kWordFinderAlgLatest;
    case 0:
      return PdfWordFinderAlgorithm.kWordFinderAlgBasic;
    default:
      return null;
    }
  }
}

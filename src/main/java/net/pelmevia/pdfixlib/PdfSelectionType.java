/*
 * Maps each selection kind to a fixed integer code from 0 to 5, read by getValue and turned back
 * into a constant by getInstance.
 */
package net.pelmevia.pdfixlib;

public enum PdfSelectionType {
  kPdfSelectionUnknown( 0 ),
  kPdfSelectionPageObject( 1 ),
  kPdfSelectionPage( 2 ),
  kPdfSelectionStructElement( 3 ),
  kPdfSelectionAnnot( 4 ),
  kPdfSelectionFont( 5 );

  private int value;

  PdfSelectionType( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  /**
   * This switch must list the same codes as the constructor arguments, so a new constant needs a
   * matching case here; codes outside 0 to 5 return null.
   */
  private static PdfSelectionType getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfSelectionType.kPdfSelectionUnknown;
    case 1:
      return PdfSelectionType.kPdfSelectionPageObject;
    case 2:
      return PdfSelectionType.kPdfSelectionPage;
    case 3:
      return PdfSelectionType.kPdfSelectionStructElement;
    case 4:
      return PdfSelectionType.kPdfSelectionAnnot;
    case 5:
      return PdfSelectionType.kPdfSelectionFont;
    default:
      return null;
    }
  }
}

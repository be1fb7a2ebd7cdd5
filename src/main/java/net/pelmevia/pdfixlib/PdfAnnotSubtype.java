/*
 * Maps annotation subtypes to the engine's integer codes 0 through 26, with getValue giving a
 * constant's code and getInstance mapping a code back to its constant. Any code outside 0..26
 * gives null rather than kAnnotUnknown, so callers must tell the two apart.
 */
package net.pelmevia.pdfixlib;

/**
 * Annotation subtype: kAnnot followed by the PDF /Subtype name.
 */
public enum PdfAnnotSubtype {
  /**
   * Code 0 stands for a subtype with no constant of its own; the tests show that CreateAnnot
   * refuses it and returns null.
   */
  kAnnotUnknown( 0 ),
  kAnnotText( 1 ),
  /**
   * Annotations of this subtype come back from PdfPage.GetAnnot as PdfLinkAnnot, as the tests
   * check.
   */
  kAnnotLink( 2 ),
  kAnnotFreeText( 3 ),
  kAnnotLine( 4 ),
  kAnnotSquare( 5 ),
  kAnnotCircle( 6 ),
  kAnnotPolygon( 7 ),
  kAnnotPolyLine( 8 ),
  kAnnotHighlight( 9 ),
  kAnnotUnderline( 10 ),
  kAnnotSquiggly( 11 ),
  kAnnotStrikeOut( 12 ),
  kAnnotStamp( 13 ),
  kAnnotCaret( 14 ),
  kAnnotInk( 15 ),
  kAnnotPopup( 16 ),
  kAnnotFileAttachment( 17 ),
  kAnnotSound( 18 ),
  kAnnotMovie( 19 ),
  /**
   * CreateAnnot with this subtype returns a PdfWidgetAnnot that has no form field yet, as the
   * tests show.
   */
  kAnnotWidget( 20 ),
  kAnnotScreen( 21 ),
  kAnnotPrinterMark( 22 ),
  kAnnotTrapNet( 23 ),
  kAnnotWatermark( 24 ),
  kAnnot3D( 25 ),
  kAnnotRedact( 26 );

  private int value;

  PdfAnnotSubtype( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  /**
   * Each case must mirror one constructor argument above; an unmatched code falls through to null.
   */
  private static PdfAnnotSubtype getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfAnnotSubtype.kAnnotUnknown;
    case 1:
      return PdfAnnotSubtype.kAnnotText;
    case 2:
      return PdfAnnotSubtype.kAnnotLink;
    case 3:
      return PdfAnnotSubtype.kAnnotFreeText;
    case 4:
      return PdfAnnotSubtype.kAnnotLine;
    case 5:
      return PdfAnnotSubtype.kAnnotSquare;
    case 6:
      return PdfAnnotSubtype.kAnnotCircle;
    case 7:
      return PdfAnnotSubtype.kAnnotPolygon;
    case 8:
      return PdfAnnotSubtype.kAnnotPolyLine;
    case 9:
      return PdfAnnotSubtype.kAnnotHighlight;
    case 10:
      return PdfAnnotSubtype.kAnnotUnderline;
    case 11:
      return PdfAnnotSubtype.kAnnotSquiggly;
    case 12:
      return PdfAnnotSubtype.kAnnotStrikeOut;
    case 13:
      return PdfAnnotSubtype.kAnnotStamp;
    case 14:
      return PdfAnnotSubtype.kAnnotCaret;
    case 15:
      return PdfAnnotSubtype.kAnnotInk;
    case 16:
      return PdfAnnotSubtype.kAnnotPopup;
    case 17:
      return PdfAnnotSubtype.kAnnotFileAttachment;
    case 18:
      return PdfAnnotSubtype.kAnnotSound;
    case 19:
      return PdfAnnotSubtype.kAnnotMovie;
    case 20:
      return PdfAnnotSubtype.kAnnotWidget;
    case 21:
      return PdfAnnotSubtype.kAnnotScreen;
    case 22:
      return PdfAnnotSubtype.kAnnotPrinterMark;
    case 23:
      return PdfAnnotSubtype.kAnnotTrapNet;
    case 24:
      return PdfAnnotSubtype.kAnnotWatermark;
    case 25:
      return PdfAnnotSubtype.kAnnot3D;
    case 26:
      return PdfAnnotSubtype.kAnnotRedact;
    default:
      return null;
    }
  }
}

/*
 * Maps each additional-action trigger to the integer the native engine uses, 0 through 13 in
 * declaration order. getValue gives the number, and getInstance turns a number back into its
 * constant, returning null for any value outside 0..13.
 */
package net.pelmevia.pdfixlib;

/**
 * Trigger events of an annotation's or form field's additional actions (/AA), in the order E, X, D, U, Fo, Bl, PO, PC, PV, PI, K, F, V, C.
 */
public enum PdfActionEventType {
  /**
   * Entries 0 to 9 are annotation and page triggers; 10 to 13 are form field triggers.
   */
  kActionEventAnnotEnter( 0 ),
  kActionEventAnnotExit( 1 ),
  kActionEventAnnotMouseDown( 2 ),
  kActionEventAnnotMouseUp( 3 ),
  kActionEventAnnotFocus( 4 ),
  kActionEventAnnotBlur( 5 ),
  kActionEventAnnotPageOpen( 6 ),
  kActionEventAnnotPageClose( 7 ),
  kActionEventAnnotPageVisible( 8 ),
  kActionEventAnnotPageInvisible( 9 ),
  kActionEventFieldKeystroke( 10 ),
  kActionEventFieldFormat( 11 ),
  kActionEventFieldValidate( 12 ),
  kActionEventFieldCalculate( 13 );

  private int value;

  /**
   * The constructor argument is the engine's code, not the ordinal, though the two agree here.
   */
  PdfActionEventType( int value ) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }


  /**
   * This switch is the inverse of the constructor arguments; adding a constant needs a matching
   * case here, or getInstance returns null for its code.
   */
  private static PdfActionEventType getInstance( int v ) {
    switch ( v ) {
    case 0:
      return PdfActionEventType.kActionEventAnnotEnter;
    case 1:
      return PdfActionEventType.kActionEventAnnotExit;
    case 2:
      return PdfActionEventType.kActionEventAnnotMouseDown;
    case 3:
      return PdfActionEventType.kActionEventAnnotMouseUp;
    case 4:
      return PdfActionEventType.kActionEventAnnotFocus;
    case 5:
      return PdfActionEventType.kActionEventAnnotBlur;
    case 6:
      return PdfActionEventType.kActionEventAnnotPageOpen;
    case 7:
      return PdfActionEventType.kActionEventAnnotPageClose;
    case 8:
      return PdfActionEventType.kActionEventAnnotPageVisible;
    case 9:
      return PdfActionEventType.kActionEventAnnotPageInvisible;
    case 10:
      return PdfActionEventType.kActionEventFieldKeystroke;
    case 11:
      return PdfActionEventType.kActionEventFieldFormat;
    case 12:
      return PdfActionEventType.kActionEventFieldValidate;
    case 13:
      return PdfActionEventType.kActionEventFieldCalculate;
    default:
      return null;
    }
  }
}

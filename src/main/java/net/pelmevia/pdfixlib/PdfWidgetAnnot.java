package net.pelmevia.pdfixlib;

/**
 * Represents form field.
 * <p>
 *
 */

public class PdfWidgetAnnot extends PdfAnnot {

  /**
   * Get field caption.
   *
   * @return The caption which is included in /MK/CA.
   *         Returns null if caption is not set in annot.
   */
  public native String GetCaption();


  /**
   * Get font name.
   *
   * @return Returns null if font is not found.
   */
  public native String GetFontName();


  /**
   * Get action.
   *
   * @return Returns null if action is not set on widget annotation.
   */
  public native PdfAction GetAction();


  /**
   * Sets action.
   *
   * @param action A pdf action.
   * @return Returns false value if action cannot be added to widget annotation.
   *         Otherwise, a true value is returned.
   */
  public native boolean SetAction( PdfAction action );


  /**
   * Get additional action.
   *
   * @param type Form field annotation action event type.
   * @return Returns null if additional action is not set on widget annotation.
   */
  public native PdfAction GetAAction( PdfActionEventType type );


  /**
   * Get widget's form field. 
   *
   * @return If widget annotation is attached to form field, associated form field is returned.
   *         Otherwise returns null
   */
  public native PdfFormField GetFormField();

  /**
   * Two widget wrappers are equal only when they hold the same m_obj handle. Caption, font,
   * actions and form field are not compared.
   */
  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    // The exact class check means a PdfWidgetAnnot never equals a PdfAnnot or another subclass
    // wrapping the same handle.
    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfWidgetAnnot that = (PdfWidgetAnnot) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // For m_obj 0x100000002 this adds 1 ^ 2 = 3 to the class name hash.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

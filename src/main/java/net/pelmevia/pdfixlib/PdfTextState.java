package net.pelmevia.pdfixlib;

import java.util.Objects;

/**
 * Graphics state information.
 * <p>
 * Graphics state parameters define the graphics state of the parent page element.
 */

public class PdfTextState {
  /**
   * Color and opacity of pen.
   */
  public PdfColorState color_state;
  /**
   * PdsObject must be deleted when info is not valid.
   */
  public PdfFont font;
  /**
   * Font size.
   */
  public float font_size;
  /**
   * A character-spacing parameter, specified unscaled text space units.
   */
  public float char_spacing;
  /**
   * A word-spacing parameter, specified in unscaled text space units.
   */
  public float word_spacing;
  /**
   * Reserved for future graphics state information.
   */
  public int flags;


  public PdfTextState() {
    color_state = new PdfColorState();
    // font is null, which is why equals and hashCode go through Objects for that field.
    font = null;
    font_size = 0;
    char_spacing = 0;
    word_spacing = 0;
    flags = 0;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    // color_state is dereferenced directly, so equals throws if it has been set to null on this
    // instance. Floats are compared exactly with ==.
    PdfTextState that = (PdfTextState) o;
    // font is null by default
    return color_state.equals( that.color_state )
        && Objects.equals( font, that.font )
        && font_size == that.font_size
        && char_spacing == that.char_spacing
        && word_spacing == that.word_spacing
        && flags == that.flags;
  }


  @Override
  public int hashCode() {
    int result = 5214;
    result = 5214 * result + Objects.hashCode( color_state );
    result = 5214 * result + Objects.hashCode( font );
    // Same float fold as PdfMatrix. A font_size of 1.0f contributes 0x3F803F80 before the
    // multiply.
    result
        = 5214 * result + ( Float.floatToIntBits( font_size ) ^ ( Float.floatToIntBits( font_size )
            >>> 16 ) );
    result = 5214 * result
        + ( Float.floatToIntBits( char_spacing ) ^ ( Float.floatToIntBits( char_spacing ) >>> 16 ) );
    result = 5214 * result
        + ( Float.floatToIntBits( word_spacing ) ^ ( Float.floatToIntBits( word_spacing ) >>> 16 ) );
    result = 5214 * result + flags;
    return result;
  }
}

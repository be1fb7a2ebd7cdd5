/*
 * Holds fill and stroke opacity as plain public ints, both 255 by default, so a new instance is
 * fully opaque. Nothing checks the 0..255 range on assignment.
 */
package net.pelmevia.pdfixlib;

/**
 * Color state: fill and stroke opacity from 0 (transparent) to 255 (opaque).
 *
 */

public class PdfColorState {
  public int fill_opacity = 255;
  public int stroke_opacity = 255;


  public PdfColorState() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfColorState pdfColorState = (PdfColorState) o;
    return fill_opacity == pdfColorState.fill_opacity
        && stroke_opacity == pdfColorState.stroke_opacity;
  }

  @Override
  public int hashCode() {
    // Fill is mixed in before stroke, so swapping the two values gives a different hash.
    int result = 36887;
    result = 36887 * result + fill_opacity;
    result = 36887 * result + stroke_opacity;
    return result;
  }
}

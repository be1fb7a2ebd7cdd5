/*
 * Holds a page-space point as two floats, both 0 by default.
 */
package net.pelmevia.pdfixlib;

/**
 * A point in page space.
 *
 */

public class PdfPoint {
  public float x = 0.0f;
  public float y = 0.0f;


  public PdfPoint() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfPoint pdfPoint = (PdfPoint) o;
    // The comparison uses float ==, so a NaN coordinate never equals itself.
    return x == pdfPoint.x && y == pdfPoint.y;
  }

  @Override
  public int hashCode() {
    int result = 31319;
    // XORing the bits with themselves shifted right by 16 folds the high half into the low half
    // before mixing.
    result = 31319 * result + ( Float.floatToIntBits( x ) ^ ( Float.floatToIntBits( x ) >>> 16 ) );
    result = 31319 * result + ( Float.floatToIntBits( y ) ^ ( Float.floatToIntBits( y ) >>> 16 ) );
    return result;
  }
}

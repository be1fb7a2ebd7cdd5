/*
 * Holds a page-space rectangle as floats. Because PDF y grows upward, a normal rectangle has top
 * above bottom. For example, a box from left 60 to right 320 and bottom 580 to top 740 is stored
 * with top 740 and bottom 580. equals compares all four sides.
 */
package net.pelmevia.pdfixlib;

/**
 * A rectangle in page space: left and right are x coordinates, bottom and top are y coordinates.
 *
 */

public class PdfRect {
  /**
   * Declaration order is left, top, right, bottom, while PDF writes rectangles as left, bottom,
   * right, top; the test helper uses the PDF order.
   */
  public float left = 0.0f;
  public float top = 0.0f;
  public float right = 0.0f;
  public float bottom = 0.0f;


  public PdfRect() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfRect pdfRect = (PdfRect) o;
    return left == pdfRect.left
        && top == pdfRect.top
        && right == pdfRect.right
        && bottom == pdfRect.bottom;
  }

  @Override
  public int hashCode() {
    int result = 43261;
    // Each side's bits are folded high into low, then mixed in declaration order.
    result = 43261 * result + ( Float.floatToIntBits( left ) ^ ( Float.floatToIntBits( left ) >>> 16 ) );
    result = 43261 * result + ( Float.floatToIntBits( top ) ^ ( Float.floatToIntBits( top ) >>> 16 ) );
    result = 43261 * result + ( Float.floatToIntBits( right ) ^ ( Float.floatToIntBits( right ) >>> 16 ) );
    result = 43261 * result + ( Float.floatToIntBits( bottom ) ^ ( Float.floatToIntBits( bottom ) >>> 16 ) );
    return result;
  }
}

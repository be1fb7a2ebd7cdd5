/*
 * Holds a device-space rectangle in whole pixels; all four sides start at 0, giving an empty
 * rectangle at the origin. equals compares every side, and the hash mixes them in declaration
 * order.
 */
package net.pelmevia.pdfixlib;

/**
 * A rectangle in device space, whose origin is the top left corner.
 *
 */

public class PdfDevRect {
  public int left = 0;
  public int top = 0;
  public int right = 0;
  public int bottom = 0;


  public PdfDevRect() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfDevRect pdfDevRect = (PdfDevRect) o;
    return left == pdfDevRect.left
        && top == pdfDevRect.top
        && right == pdfDevRect.right
        && bottom == pdfDevRect.bottom;
  }

  @Override
  public int hashCode() {
    int result = 27953;
    result = 27953 * result + left;
    result = 27953 * result + top;
    result = 27953 * result + right;
    result = 27953 * result + bottom;
    return result;
  }
}

package net.pelmevia.pdfixlib;

/**
 * A point in device space, whose origin is the top left corner.
 *
 */

public class PdfDevPoint {
  /**
   * Coordinates are whole pixels, so equals compares them exactly. The default is the top left
   * corner.
   */
  public int x = 0;
  public int y = 0;


  public PdfDevPoint() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfDevPoint pdfDevPoint = (PdfDevPoint) o;
    return x == pdfDevPoint.x && y == pdfDevPoint.y;
  }

  @Override
  public int hashCode() {
    int result = 18451;
    result = 18451 * result + x;
    result = 18451 * result + y;
    return result;
  }
}

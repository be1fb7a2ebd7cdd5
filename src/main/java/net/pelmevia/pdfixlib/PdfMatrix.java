package net.pelmevia.pdfixlib;

/**
 * The PdfMatrix is an affine transformation matrix. This is 3x3 matrix. Because the matrix
 * transform message on 3 dimensional vector but we are working on 2 dimensional vector, it has
 * fixed value for last column. [a b 0] [c d 0] [e f 1]. In cartesian coordinate system scalars
 * represent: a,d scalars of X and Y axis. e,f shifting X and Y. b,c swapping of X and Y axis.
 *
 */

public class PdfMatrix {
  /**
   * The defaults a = d = 1 and b = c = e = f = 0 give the identity matrix, so a new PdfMatrix
   * leaves coordinates unchanged.
   */
  public float a = 1.0f;
  public float b = 0.0f;
  public float c = 0.0f;
  public float d = 1.0f;
  public float e = 0.0f;
  public float f = 0.0f;


  public PdfMatrix() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfMatrix pdfMatrix = (PdfMatrix) o;
    // Floats are compared with ==, so matrices must match exactly. Values that differ only by
    // rounding are not equal.
    return a == pdfMatrix.a
        && b == pdfMatrix.b
        && c == pdfMatrix.c
        && d == pdfMatrix.d
        && e == pdfMatrix.e
        && f == pdfMatrix.f;
  }

  @Override
  public int hashCode() {
    int result = 62699;
    // Each float's bits are XORed with their own upper half. For 1.0f the bits 0x3F800000 become
    // 0x3F803F80.
    result = 62699 * result + ( Float.floatToIntBits( a ) ^ ( Float.floatToIntBits( a ) >>> 16 ) );
    result = 62699 * result + ( Float.floatToIntBits( b ) ^ ( Float.floatToIntBits( b ) >>> 16 ) );
    result = 62699 * result + ( Float.floatToIntBits( c ) ^ ( Float.floatToIntBits( c ) >>> 16 ) );
    result = 62699 * result + ( Float.floatToIntBits( d ) ^ ( Float.floatToIntBits( d ) >>> 16 ) );
    result = 62699 * result + ( Float.floatToIntBits( e ) ^ ( Float.floatToIntBits( e ) >>> 16 ) );
    result = 62699 * result + ( Float.floatToIntBits( f ) ^ ( Float.floatToIntBits( f ) >>> 16 ) );
    return result;
  }
}

/*
 * Holds four corner points, each created as its own PdfPoint at (0, 0), so a new quad has no null
 * corners and changing one corner never moves another. equals and hashCode defer to the corners in
 * the order tl, tr, bl, br.
 */
package net.pelmevia.pdfixlib;

/**
 * A quadrilateral given by its top left, top right, bottom left and bottom right corners.
 *
 */

public class PdfQuad {
  public PdfPoint tl = new PdfPoint();
  public PdfPoint tr = new PdfPoint();
  public PdfPoint bl = new PdfPoint();
  public PdfPoint br = new PdfPoint();


  public PdfQuad() {}

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfQuad pdfQuad = (PdfQuad) o;
    // The corners are compared position by position, so the same four points in a different order
    // give a different quad.
    return tl.equals( pdfQuad.tl )
        && tr.equals( pdfQuad.tr )
        && bl.equals( pdfQuad.bl )
        && br.equals( pdfQuad.br );
  }

  @Override
  public int hashCode() {
    int result = 50513;
    result = 50513 * result + tl.hashCode();
    result = 50513 * result + tr.hashCode();
    result = 50513 * result + bl.hashCode();
    result = 50513 * result + br.hashCode();
    return result;
  }
}

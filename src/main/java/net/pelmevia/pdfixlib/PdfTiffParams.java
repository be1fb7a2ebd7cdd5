package net.pelmevia.pdfixlib;

/**
 * Tiff exporter parameters.
 */

public class PdfTiffParams {
  /**
   * Image resolution in DPI (dots per inch).
   */
  public int dpi = 72;
  /**
   * Specifies image element which will be drawn. Values are defined by Pelmevia_page_render_flags
   * enum.
   */
  public int render_flags = Pelmevia.kRenderAnnot;


  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfTiffParams that = (PdfTiffParams) o;
    // Both fields are plain ints, so equality covers the whole state. Defaults are 72 dpi and
    // kRenderAnnot.
    return dpi == that.dpi && render_flags == that.render_flags;
  }


  @Override
  public int hashCode() {
    int result = 39977;
    result = 39977 * result + dpi;
    result = 39977 * result + render_flags;
    return result;
  }
}

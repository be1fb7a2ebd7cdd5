package net.pelmevia.pdfixlib;

import java.util.Objects;

/**
 * Parameters to render the page.
 * <p>
 *
 */

public class PdfPageRenderParams {
  /**
   * Properties for the device.
   */
  public PsRenderDeviceContext device;
  /**
   * Properties for image to render to.
   */
  public PsImage image;
  /**
   * Device transformation matrix.
   */
  public PdfMatrix matrix;
  /**
   * Device clip rectangle.
   */
  public PdfRect clip_box;
  /**
   * Render flag is used to specify page content element which will be rendered.
   */
  public int render_flags;


  /**
   * Defaults end up as an identity matrix, a zero-size clip_box, render_flags kRenderAnnot, and
   * null device and image.
   */
  public PdfPageRenderParams() {
    matrix = new PdfMatrix();
    clip_box = new PdfRect();
    // device and image are left null, which is why equals and hashCode go through Objects for
    // these two fields.
    device = null;
    image = null;
    clip_box.left = 0;
    clip_box.right = 0;
    clip_box.top = 0;
    clip_box.bottom = 0;
    render_flags = Pelmevia.kRenderAnnot;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    // matrix and clip_box are dereferenced directly. equals throws if either field of this
    // instance has been set to null.
    PdfPageRenderParams that = (PdfPageRenderParams) o;
    // device and image are null by default
    return Objects.equals( device, that.device )
        && Objects.equals( image, that.image )
        && matrix.equals( that.matrix )
        && clip_box.equals( that.clip_box )
        && render_flags == that.render_flags;
  }


  @Override
  public int hashCode() {
    int result = 15865;
    result = 15865 * result + Objects.hashCode( device );
    result = 15865 * result + Objects.hashCode( image );
    result = 15865 * result + Objects.hashCode( matrix );
    result = 15865 * result + Objects.hashCode( clip_box );
    result = 15865 * result + render_flags;
    return result;
  }
}

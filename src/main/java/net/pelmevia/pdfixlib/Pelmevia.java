package net.pelmevia.pdfixlib;

/**
 * The library's entry point: opens documents and creates images.
 * <p>
 *
 */

public class Pelmevia {
  /**
   * Render flag: draw annotations.
   */
  public static int kRenderAnnot = 0x01;
  /**
   * Every PDF user-permission bit (print, modify, copy, annotate, fill forms, extract, assemble,
   * print high quality).
   */
  public static int kUserPermissionAll = 0xF3C;

  static {
    // Runs when the class is first initialized, before any native method here is called. A missing
    // library makes initialization fail with UnsatisfiedLinkError.
    System.loadLibrary( "pelmevia" );
  }

  /**
   * Native handle of the library instance.
   */
  protected long m_obj;

  private native long GetPelmevia();

  public Pelmevia() {
    // Each instance holds whatever handle GetPelmevia returns; equals and hashCode compare only
    // that handle.
    m_obj = GetPelmevia();
  }


  /**
   * Opens a PDF document.
   *
   * @param path Path of the PDF file.
   * @param password Password of an encrypted document; may be empty.
   * @return Returns null if the file cannot be opened or the password is wrong.
   */
  public native PdfDoc OpenDoc( String path, String password );


  /**
   * Creates an empty image to render a page to.
   *
   * @param width Image width in pixels.
   * @param height Image height in pixels.
   * @return Returns null if the image cannot be created.
   */
  public native PsImage CreateImage( int width, int height );


  /**
   * Returns the native object handle of the Pelmevia.
   * 
   */

  public long getId() {
    return m_obj;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    Pelmevia that = (Pelmevia) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

package net.pelmevia.pdfixlib;

/**
 * Base of the library's plug-ins.
 * <p>
 *
 */

public class PelmeviaPlugin {
  static {
    // The same library as Pelmevia's; a repeat load in one class loader is ignored.
    System.loadLibrary( "pelmevia" );
  }

  /**
   * Native handle of the plug-in, set by the subclass's constructor.
   */
  protected long m_obj;
}

package net.pelmevia.pdfixlib;

/**
 * The library's entry point.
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
}

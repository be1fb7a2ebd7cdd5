/*
 * Pairs each render mode with an integer code; getInstance maps 0 and 1 back to their constants
 * and any other code to null.
 */
package net.pelmevia.pdfixlib;

public enum PdfRenderMode
{
  kRenderElemNone(0),
  kRenderElem(1);

  private int value;

  private PdfRenderMode(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return value;
  }

  private static PdfRenderMode getInstance(int value) {
      switch (value) {
        case 0: return kRenderElemNone;
        case 1: return kRenderElem;
        default:
          return null;
      }
  }
}

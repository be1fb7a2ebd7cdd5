package net.pelmevia.pdfixlib;

/**
 * Represents callback function which is called repeatedly to notify application that PdsPageObject
 * has been found.
 * <p>
 * When enumeration reaches last object kEnumResultNext
 * is returned. Enumeration can be cancelled by returning kEnumResultBreak if object with expected
 * parameters is found. If enumeration is break the break event is forwarded to application and it
 * is up to application to decide what to do. In case non-expected error occurs kEnumResultError
 * is returned. The error is cached by Pelmevia and application is notified about the error. In case
 * application returns kEnumResultAbort the action is interrupted immediately without error.
 *
 */

public class PdfPageObjectEnumProc {
  /**
   * @return PdfEnumResultType This function should return a value.
   */
  public PdfEnumResultType Callback() {

    // The default is kEnumResultError, so a subclass must override Callback to let enumeration
    // continue with kEnumResultNext.
    return PdfEnumResultType.kEnumResultError;
  }
}

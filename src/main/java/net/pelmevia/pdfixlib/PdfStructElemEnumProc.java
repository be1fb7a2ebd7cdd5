package net.pelmevia.pdfixlib;

/**
 * Represents callback function which is called repeatedly to notify application that
 * PdsStructElement has been found.
 * <p>
 * When enumeration reaches last structure element kEnumResultNext is returned. Enumeration can be
 * cancelled by returning kEnumResultBreak if structure element with expected parameters is found.
 * If enumeration is break the break event is forwarded to application and it is up to application
 * to decide what to do. In case non-expected error occurs kEnumResultError is returned. The
 * error is cached by Pelmevia and application is notified about the error. In case application
 * returns kEnumResultAbort the action is interrupted immediately without error.
 *
 */

public class PdfStructElemEnumProc {
  public PdfEnumResultType Callback() {

    // The default is kEnumResultError. A subclass must override Callback to let enumeration go on
    // with kEnumResultNext.
    return PdfEnumResultType.kEnumResultError;
  }
}

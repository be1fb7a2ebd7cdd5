package net.pelmevia.pdfixlib;

/**
 * Represents a PDF stream object.
 * <p>
 *
 */

public class PdsStream extends PdsObject {
}

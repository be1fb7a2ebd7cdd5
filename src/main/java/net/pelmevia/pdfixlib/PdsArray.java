package net.pelmevia.pdfixlib;

/**
 * Represents a PDF array object.
 * <p>
 *
 */

public class PdsArray extends PdsObject {
}

package net.pelmevia.pdfixlib;

/**
 * Represents a PDF dictionary object.
 * <p>
 *
 */

public class PdsDictionary extends PdsObject {
}

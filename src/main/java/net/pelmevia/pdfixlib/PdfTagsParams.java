/*
 * Holds three integer tagging options with value equality: equals compares all three fields and
 * hashCode combines them, so instances with equal fields match as map keys.
 */
package net.pelmevia.pdfixlib;

/**
 * Tag parameters.
 * <p>
 *
 */

public class PdfTagsParams {
  /**
   * Add standard attributes.
   */
  public int standard_attrs = 0;
  /**
   * Add css styles as attributes.
   */
  public int css_attrs = 0;
  /**
   * Heading mode.
   */
  public int headings = 1;


  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfTagsParams that = (PdfTagsParams) o;
    return standard_attrs == that.standard_attrs
        && css_attrs == that.css_attrs
        && headings == that.headings;
  }


  @Override
  public int hashCode() {
    int result = 14689;
    // Each field is added after the running total is multiplied by 14689, so field order matters
    // and int overflow wraps silently.
    result = 14689 * result + standard_attrs;
    result = 14689 * result + css_attrs;
    result = 14689 * result + headings;
    return result;
  }
}

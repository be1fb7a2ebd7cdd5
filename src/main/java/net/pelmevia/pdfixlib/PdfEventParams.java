/*
 * Holds the parameters of a PDF event as a mutable value: an event type plus the document, page
 * and annotation it concerns, compared and hashed field by field.
 */
package net.pelmevia.pdfixlib;

import java.util.Objects;

public class PdfEventParams {
  public PdfEventType type; //!< type of event
  public PdfDoc doc;
  public PdfPage page;
  public PdfAnnot annot;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    final PdfEventParams other = (PdfEventParams)obj;
    return ((this.type == other.type) && Objects.equals(this.doc, other.doc) && Objects.equals(this.page, other.page) && Objects.equals(this.annot, other.annot));
  }

  @Override
  public int hashCode() {
    int hash = 30653;
    // Calls getValue on type, so a null type throws NullPointerException here, while equals
    // compares type by identity.
    hash = 30653 * hash + this.type.getValue();
    hash = 30653 * hash + Objects.hashCode(this.doc);
    hash = 30653 * hash + Objects.hashCode(this.page);
    hash = 30653 * hash + Objects.hashCode(this.annot);
    return hash;
  }

  public PdfEventParams() {
    type = PdfEventType.kEventUnknown;
    doc = null;
    page = null;
    annot = null;
  }
}

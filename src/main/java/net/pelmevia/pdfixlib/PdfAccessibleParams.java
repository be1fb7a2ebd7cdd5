package net.pelmevia.pdfixlib;

import java.util.Objects;

// Parameters structure
public class PdfAccessibleParams
{
  public PdfTagsParams tag_params;   // [IN]  parameters for tags creation
  public int embed_fonts;            // [IN]  0 disable font embedding, 1 enable font embedding
  public int subset_fonts;           // [IN]  0 disable font sub-setting, 1 enable font sub-setting
  public int create_bookmarks;       // [IN]  0 disable bookmarks creation, 1 enable bookmarks creation

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (obj == null || getClass() != obj.getClass())
        return false;
    PdfAccessibleParams other = (PdfAccessibleParams) obj;
    // Calls equals on this object's tag_params, so that field must be non-null here; the other's
    // may be null.
    return embed_fonts == other.embed_fonts && subset_fonts == other.subset_fonts && create_bookmarks == other.create_bookmarks && tag_params.equals(other.tag_params);
  }

  @Override
  public int hashCode() {
    int hash = 60938;
    // Products overflow and wrap, which Java int arithmetic defines, so the hash stays
    // deterministic.
    hash = hash * 60938 + embed_fonts;
    hash = hash * 60938 + subset_fonts;
    hash = hash * 60938 + create_bookmarks;
    hash = hash * 60938 + Objects.hashCode(tag_params);
    return hash;
  }

  public PdfAccessibleParams() {
    // Starts with every option disabled and a non-null tag_params, which equals relies on.
    tag_params = new PdfTagsParams();
    embed_fonts = 0;
    subset_fonts = 0;
    create_bookmarks = 0;
  }
};

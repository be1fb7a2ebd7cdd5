package net.pelmevia.pdfixlib;

/**
 * For interface accessing content, annots etc relevant to a particular page of a PDF document.
 * <p>
 *
 */

public class PdfPage {
  /**
   * Native page handle and the whole identity of this wrapper. equals and hashCode compare only
   * this value, so page state such as rotation, content or change flags plays no part in equality.
   * getId exposes the value unchanged. Counts returned by GetNumAnnotsAtPoint and
   * GetNumAnnotsAtRect default to -1, so a loop from 0 while index < count runs zero times in that
   * case. Callers must not use a negative count as an array size. GetNumber also reports failure
   * as -1, and GetRefNum reports failure as 0, so both results need checking before use as an
   * index or key.
   */
  protected long m_obj;

  /**
   * Releases the PdfPage instance.
   * <p>
   * Must be called even if the instance was not modified.
   *
   * @return Returns a number of PdfPage that remains in memory.
   */
  public native int Release();


  /**
   * Gets a Pelmevia internal unique identifier of this page used for matching page objects with pages
   * (indirect pages references).
   *
   * @return 0 value is returned if operation is unsuccessful. Otherwise, a PdfPage reference is
   *         returned.
   */
  public native int GetRefNum();


  /**
   * Gets CropBox, which defines the visible region of a page.
   * <p>
   * The CropBox is used to determine the region of a page that is visible when displaying or
   * printing. In some cases the CropBox may be the same as MediaBox (full page). If CropBox is not
   * specified, the default value should be the page's MediaBox.
   *
   * @return The default value should be the page's MediaBox if any error occurred or if CropBox is
   *         not specified.
   */
  public native PdfRect GetCropBox();


  /**
   * Gets MediaBox - a rectangle, expressed in default user units, that defines the boundaries of
   * the physical medium on which the page should be printed.
   * <p>
   * If MediaBox is not specified, the default value should be [0 0 612 792] (Letter size (8.5x11
   * inches)). CropBox cannot be larger than MediaBox.
   *
   * @return The default value should be [0 0 612 792] (Letter size (8.5x11 inches)) if any error
   *         occurred or if MediaBox is not specified.
   */
  public native PdfRect GetMediaBox();


  /**
   * Gets rotation angle (degrees). This rotation angle defines a page's GUI representation. By
   * default, it is 0 (vertical, portrait).
   *
   * @return kRotate0 (0 by default, portrait), kRotate90, kRotate180, or kRotate270 is returned if
   *         operation is successful. Otherwise, kRotate0 is returned by default.
   */
  public native PdfRotate GetRotate();


  /**
   * Sets page rotation (degrees). This rotation angle defines page's GUI representation.
   *
   * @param rotate Supported rotations are kRotate0 (0, portrait), kRotate90, kRotate180 and
   *        kRotate270.
   * @return False value is returned if the operation is unsuccessful. Otherwise, a true value is
   *         returned.
   */
  public native boolean SetRotate( PdfRotate rotate );


  /**
   * Gets logical page rotation (degrees). This rotation angle combines page's GUI (#GetRotate) and
   * UserUnit rotation. Logical rotation should be used to get correct width and height of the page.
   * <p>
   * By default, it is 0 (vertical, portrait).
   *
   * @return kRotate0 (0 by default, portrait), kRotate90, kRotate180, or kRotate270 is returned if
   *         operation is successful. Otherwise, kRotate0 is returned by default.
   */
  public native PdfRotate GetLogicalRotate();


  /**
   * Gets the base transformation matrix - from page coordinates to device context coordinates.
   * <p>
   * This matrix does not include page logical rotation. Default page matrix is a concatenation of
   * [1, 0, 0, -1, -media_box->left, media_box->top] (translate media_box->top and invert Y axis)
   * and [user_unit, 0, 0, user_unit, 0, 0] (scale by UserUnit).
   *
   * @return A base transformation matrix is returned if operation is successful. Otherwise, matrix
   *         with no transformation is returned.
   */
  public native PdfMatrix GetDefaultMatrix();


  /**
   * Gets zero based page number.
   *
   * @return -1 value is returned if operation is unsuccessful. Otherwise, the number of the actual
   *         page is returned.
   */
  public native int GetNumber();


  /**
   * Acquires a map of positions for characters on the page.
   * <p>
   * Map maintains mapping between glyph coordinates and it's character info.
   *
   * @return This function returns null if page map cannot be acquired.
   */
  public native PdePageMap AcquirePageMap();


  /**
   * Acquires a map of positions and parameters for object, click, key, draw etc. operations on the
   * page.
   * <p>
   * Page view must be released when it is no longer needed.  It is recommended to help PDF render
   * engine optimize render process. When the page is rendered at different scale factor, it has to
   * recalculate all content positions. PDF output device context parameters passed to page view
   * must match rendering device context parameters used for page view rendering.
   *
   * @param dpi The dpi value must be greater than 0. It is recommended to set 72 value for standard
   *        72 DPI.
   * @param rotate kRotate0, kRotate90, kRotate180, or kRotate270 can be used to specify page
   *        rotation angle.
   * @return This function returns null if page view cannot be acquired.
   */
  public native PdfPageView AcquirePageView( float dpi, PdfRotate rotate );


  /**
   * Gets number of page annotations.
   * <p>
   * The number of annotations is based on application page view. User should use this number as
   * upper limit for looping annots with #GetAnnot method. Pelmevia can also work in report mode. Report
   * mode scan all PDF objects and generate list of attributes for objects. Report mode is
   * application independent, meets PDF specification and it is default application mode.
   *
   * @return The number of annotations is based on application page view. Pelmevia can also work in
   *         report mode. Report mode is scan all PDF objects and generate list of attributes for
   *         objects, it is application independent and it meets PDF specification.
   */
  public native int GetNumAnnots();


  /**
   * Gets annotation information from annotation list.
   * <p>
   * This operation uses normal application page, not report-only. The number of annotations is
   * based on application page view. User should use this number as upper limit for looping annots
   * with #GetAnnot method. Pelmevia can also work in report-only mode. Report-only mode scan all PDF
   * objects and generate list of attributes for objects. Report-only mode is application independent,
   * meets PDF specification and it is default application mode.
   *
   * @param index The index has to be equal or bellow number of page annotations value.
   * @return Returns null if annotation is not found at index.
   */
  public native PdfAnnot GetAnnot( int index );


  /**
   * Removes annotation from page annotations list.
   * <p>
   * Annotation index in the list has to be equal or bellow number of annotation in the list.
   * 
   *
   * @param page_annot_num Page annotation number.
   * @param annot_index Index in the list of page annotations.
   * @return Documents which are opened for a read mode cannot remove annotations. False value is
   *         returned if the operation is unsuccessful. Otherwise, a true value is returned.
   */
  public native boolean RemoveAnnot( int page_annot_num, int annot_index );


  /**
   * Adds annotation to page annotations list.
   * <p>
   * Annotation index in the list has to be equal or bellow number of annotation in the list.
   *
   * @param page_annot_num Page annotation number.
   * @param annot Annotation to be added at the specified index.
   * @return Documents which are opened for a read mode cannot add annotations. Returns false if
   *         operation is unsuccessful. Otherwise, a true value is returned.
   */
  public native boolean AddAnnot( int page_annot_num, PdfAnnot annot );


  /**
   * Creates new annotation.
   *
   * @param subtype Sub-type of new annotation.
   * @param bbox Bounding box of new annotation.
   * @return Returns null if the annotation cannot be created. Otherwise, a
   *         PdfAnnot instance is returned.
   */
  public native PdfAnnot CreateAnnot( PdfAnnotSubtype subtype, PdfRect bbox );


  /**
   * Gets number of page annotations which are created from PDF objects located on specific position
   * (typically this is in case mouse click event).
   * <p>
   * Function is available only in GUI application mode and requires page view instance. The number
   * of annotations at point is based on application page view. User should use this number as
   * upper limit for looping annots with #GetAnnotAtPoint method at specific pos.
   *
   * @param pos Position in page space coordinates.
   * @return Returns -1 value by default.
   */
  public native int GetNumAnnotsAtPoint( PdfPoint pos );


  /**
   * Gets annotation information at position from annotation list.
   * <p>
   * Function is available only in GUI application mode and requires page view instance. The index has
   * to be equal or bellow number of page annotations at specific position. User should use this
   * number as upper limit for looping annots with GetAnnotAtPoint method.
   *
   * @param pos Position in page space coordinates.
   * @param index Index in the list of page annotations.
   * @return Returns null if annotation is not found at point+index.
   */
  public native PdfAnnot GetAnnotAtPoint( PdfPoint pos, int index );


  /**
   * Gets number of page annotations which are created from PDF objects located in specific area
   * (typically this is in case mouse select event).
   * <p>
   * Function is available only in GUI application mode and requires page view instance. The number
   * of annotations at area is based on application page view. User should use this number as upper
   * limit for looping annots with GetAnnotAtRect method at specific pos.
   *
   * @param rect Rectangle in page space coordinates.
   * @return Returns -1 value by default.
   */
  public native int GetNumAnnotsAtRect( PdfRect rect );


  /**
   * Gets annotation information at position from annotation list.
   * <p>
   * Function is available only in GUI application mode and requires page view instance. The index has
   * to be equal or bellow number of page annotations at specific position. User should use this
   * number as upper limit for looping annots with GetAnnotAtRect method.
   *
   * @param rect Rectangle in page space coordinates.
   * @param index Index in the list of page annotations.
   * @return Returns null if annotation is not found at rect+index.
   */
  public native PdfAnnot GetAnnotAtRect( PdfRect rect, int index );


  /**
   * Draw content on GUI device context.
   * <p>
   * Pelmevia render engine requires context to be initialized properly. A rendering context is usually
   * created in onPaint event to draw content on image.
   *
   * @param params Page rendering parameters.
   * @return False value is returned if the operation is unsuccessful. Otherwise, a true value is
   *         returned.
   */
  public native boolean DrawContent( PdfPageRenderParams params );


  /**
   * Gets PDF content of the page.
   * <p>
   * Content stream is raw page content that creates what you can see on the page including content,
   * annots, form etc..
   *
   * @return Returns null if the content cannot be accessed.
   */
  public native PdsContent GetContent();


  /**
   * Gets page resources with given type. You can use this method to get resources of specific type
   * of PDF object. Resources type is defined in PDF specification. By default ExtGState resource
   * can be used to define the graphics state. ExtGState contains information about stroke opacity,
   * fill opacity etc.
   *
   * @param type Resources type for get.
   * @param create_if_missing Create structure for resources if it doesn't exist.
   * @return Returns null if resource doesn't exist. Otherwise, the requested
   *         resource is returned.
   */
  public native PdsDictionary GetResources( String type, boolean create_if_missing );


  /**
   * Gets page PDF dictionary.
   *
   * @return Returns null if PdsDictionary is not accessible on the page.
   */
  public native PdsDictionary GetObject();


  /**
   * Flattens all XObjects on page.
   * <p>
   * Use this method on page which contains nested XObjects. Nested form objects are flattened to
   * temporary stream objects and put it on page content as temporary streams. Temporary stream
   * objects are flattened to page content.
   *
   * @return The clipping is ignored and temporary streams are moved to page content stream at the
   *         end of form XObjects content. Used post scripts and event actions are ignored. True
   *         value is returned if operation was successful. False value is returned if the
   *         operation is unsuccessful.
   */
  public native boolean FlattenFormXObjects();


  /**
   * Clones all XObjects on page.
   * <p>
   * Use this method on page which contains nested XObjects. Form objects are flattened to temporary
   * stream objects and put it on page content as temporary streams. Temporary stream objects are
   * flattened to page content.
   *
   * @return The clipping is ignored and temporary streams are moved to page content stream at the
   *         end of form XObjects content. Used post scripts and event actions are ignored. True
   *         value is returned if operation was successful. False value is returned if the
   *         operation is unsuccessful.
   */
  public native boolean CloneFormXObjects();


  /**
   * Flattens annotation to page content.
   * <p>
   * Use this method on page which contains nested XObjects. Nested form objects are flattened to
   * temporary stream objects and put it on page content as temporary streams. Temporary stream
   * objects are flattened to page content.
   *
   * @param annot PdfAnnot instance.
   * @return The clipping is ignored and temporary streams are moved to page content stream at the
   *         end of form XObjects content. Used post scripts and event actions are ignored. True
   *         value is returned if operation was successful. False value is returned if the
   *         operation is unsuccessful.
   */
  public native boolean FlattenAnnot( PdfAnnot annot );


  /**
   * Returns set of flags specifying page content elements (text, image, shape) which is content
   * generated from.
   *
   * @return Returns any value from Pelmevia_content_location enum.
   */
  public native int GetContentFlags();


  /**
   * Sets generated page content stream into page.
   * <p>
   * Generate method can be used to generate content stream. You can use generate method on
   * PdfDoc to generate content stream on all pages. You can use generate method on PdfPage
   * to generate content stream on individual page. Set method will remove generated content stream
   * from memory. If you want to use content stream again then you must generate it again.
   *
   * @return False value is returned if the operation is unsuccessful. Otherwise, a true value is
   *         returned.
   */
  public native boolean SetContent();


  /**
   * Gets the PdfDoc instance to which the page belongs.
   *
   * @return Returns null if the PdfDoc instance is not accessible.
   */
  public native PdfDoc GetDoc();


  /**
   * Creates PdeWordList instance which is used for text extraction that is not part of page
   * content.
   * <p>
   * It is created for any usage that is not part of paragraph. For example, getting character glyph
   * can be complicated due to the bad text extraction.
   * 
   *
   * @param alg Text extraction algorithm.
   * @param flags Reserved for future use to provide additional word extraction flags.
   * @return Returns null if the WordList cannot be created.
   */
  public native PdeWordList AcquireWordList( PdfWordFinderAlgorithm alg, int flags );


  /**
   * Returns set of flags specifying page element change state.
   * <p>
   * Page flags must be cleared before page modification. You should clear page changes before any
   * change to page, the changes could be missing otherwise. Upon destruction of page view all
   * changes are marked as change. Setting page selection element such as PdsContent or PdsAnnot
   * returns kPageChnContent or kPageChnAnnot flags. Modification of these elements will have impact
   * on document raw content and document will have to be saved. You can check apply save method to
   * see which objects should be saved if you want to speedup save process.
   *
   * @return Returns one or more values from Pelmevia_change enum.
   */
  public native int GetFlags();


  /**
   * Clears page change flags.
   *
   * @return Returns false value if the PdfPage is not acquired. Otherwise, a true value is
   *         returned.
   */
  public native boolean ClearFlags();


  /**
   * Creates a PDF form from the chosen page content.
   *
   * @param stream The stream object must have the required dictionary items:
   *               <p>
   *               [(PdsName)"Type": (PdsName)"XObject"],
   *               [(PdsName)"Subtype": (PdsName)"Form"],
   *               optional [(PdsDictionary)"Resources":
   *                  {optional [(PdsDictionary)"ExtGState": ...],
   *                  optional [(PdsDictionary)"Font": ...],
   *                  optional [(PdsDictionary)"ColorSpace": ...],
   *                  optional [(PdsDictionary)"Pattern": ...],
   *                  optional [(PdsDictionary)"Shading": ...],
   *                  optional [(PdsDictionary)"XObjects": ...]}],
   *                  [(PdsArray)"BBox": (PdsNumber)[llx, lly, urx, ury]],
   *                  optional [(PdsArray)"Matrix": (PdsNumber)[a, b, c, d, e, f]].
   * @return The new PdsForm instance.
   */
  public native PdsForm CreateFormFromObject( PdsStream stream );


  /**
   * Returns the native object handle of the PdfPage.
   * 
   */

  public long getId() {
    return m_obj;
  }

  /**
   * Two PdfPage objects are equal only when they wrap the same native handle. Distinct Java
   * instances can therefore stand for one page in sets and maps.
   */
  @Override
  public boolean equals( Object o ) {
    if ( this == o )
      return true;

    // The exact class check keeps a PdfPage from equalling any other wrapper type that holds a
    // numerically equal handle.
    if ( o == null || getClass() != o.getClass() )
      return false;

    PdfPage that = (PdfPage) o;
    return m_obj == that.m_obj;
  }


  @Override
  public int hashCode() {
    int result = getClass().getName().hashCode();
    // Folds the 64-bit handle into an int. A handle whose high and low 32-bit halves are equal
    // contributes 0 here.
    result += (int) ( m_obj ^ ( m_obj >>> 32 ) );
    return result;
  }
}

package net.pelmevia.pdfixlib;

/**
 * Each constant carries an explicit integer code, so reordering the declarations leaves getValue
 * results unchanged.
 */
public enum PdfRegexType {
  kRegexHyphen(0),           //!< PDF regular expression - Hyphen
  kRegexBullet(1),           //!< PDF regular expression - Bullet
  kRegexBulletFont(2),       //!< PDF regular expression - Bullet font
  kRegexBulletLine(3),       //!< PDF regular expression - Bullet line
  kRegexFilling(4),          //!< PDF regular expression - Filling
  kRegexToc(5),              //!< PDF regular expression - TOC
  kRegexNumber(6),           //!< PDF regular expression - Number
  kRegexAllCaps(7),          //!< PDF regular expression - All caps
  kRegexFirstCap(8),         //!< PDF regular expression - First cap
  kRegexCurrency(9),         //!< PDF regular expression - Currency
  kRegexPercent(10),         //!< PDF regular expression - Percent
  kRegexTerminal(11),        //!< PDF regular expression - Terminal
  kRegexTableCaption(12),    //!< PDF regular expression - Table caption
  kRegexImageCaption(13),    //!< PDF regular expression - Image caption
  kRegexChartCaption(14),    //!< PDF regular expression - Chart caption
  kRegexNoteCaption(15),     //!< PDF regular expression - Note caption
  kRegexNumberedList(16),    //!< PDF regular expression - Numbered list
  kRegexNumberedSplit(17),   //!< PDF regular expression - Numbered split
  kRegexSentences(18),       //!< PDF regular expression - Sentences
  kRegexAlphaNum(19),        //!< PDF regular expression - Alpha num
  kRegexColon(20),           //!< PDF regular expression - Colon
  kRegexPhoneNumber(21),     //!< PDF regular expression - Phone Number
  kRegexDate(22),            //!< PDF regular expression - Date
  kRegexPageNumber(23),      //!< PDF regular expression - Page Number
  kRegexLast(24);            //!< PDF regular expression - Last item

  private int value;

  /**
   * Codes must stay unique, since getInstance returns exactly one constant per code.
   */
  private PdfRegexType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue: every constant needs a matching case here, or its code maps to null.
   * Codes outside 0 to 24, including negatives, yield null, so callers must check the result.
   */
  private static PdfRegexType getInstance(int value) {
    switch (value) {
      case 0:
        return kRegexHyphen;
      case 1:
        return kRegexBullet;
      case 2:
        return kRegexBulletFont;
      case 3:
        return kRegexBulletLine;
      case 4:
        return kRegexFilling;
      case 5:
        return kRegexToc;
      case 6:
        return kRegexNumber;
      case 7:
        return kRegexAllCaps;
      case 8:
        return kRegexFirstCap;
      case 9:
        return kRegexCurrency;
      case 10:
        return kRegexPercent;
      case 11:
        return kRegexTerminal;
      case 12:
        return kRegexTableCaption;
      case 13:
        return kRegexImageCaption;
      case 14:
        return kRegexChartCaption;
      case 15:
        return kRegexNoteCaption;
      case 16:
        return kRegexNumberedList;
      case 17:
        return kRegexNumberedSplit;
      case 18:
        return kRegexSentences;
      case 19:
        return kRegexAlphaNum;
      case 20:
        return kRegexColon;
      case 21:
        return kRegexPhoneNumber;
      case 22:
        return kRegexDate;
      case 23:
        return kRegexPageNumber;
      case 24:
        return kRegexLast;
      default:
        return null;
    }
  }
}

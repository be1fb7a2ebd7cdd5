/*
 * Enumerates page segmentation choices, each paired with an integer code from 0 to 13 that equals
 * its declaration position. getValue returns a constant's code, and getInstance reverses the
 * mapping with an explicit switch.
 */
package net.pelmevia.ocrtesseract;

public enum OcrTesseractPageSegType {
  kOcrSegOSDOnly(0),
  kOcrSegAutoOSD(1),
  kOcrSegAutoOnly(2),
  kOcrSegAuto(3),
  kOcrSegSingleColumn(4),
  kOcrSegSingleBlockVertText(5),
  kOcrSegSingleBlock(6),
  kOcrSegSingleLine(7),
  kOcrSegSingleWord(8),
  kOcrSegCircleWord(9),
  kOcrSegSingleChar(10),
  kOcrSegSparseText(11),
  kOcrSegSparseTextOSD(12),
  kOcrSegRawLine(13);

  private int value;

  OcrTesseractPageSegType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * The switch names each constant, so reordering the constants would not change which constant a
   * code selects; a new constant needs its own case here.
   */
  private static OcrTesseractPageSegType getInstance(int value) {
    switch (value) {
      case 0:
        return OcrTesseractPageSegType.kOcrSegOSDOnly;
      case 1:
        return OcrTesseractPageSegType.kOcrSegAutoOSD;
      case 2:
        return OcrTesseractPageSegType.kOcrSegAutoOnly;
      case 3:
        return OcrTesseractPageSegType.kOcrSegAuto;
      case 4:
        return OcrTesseractPageSegType.kOcrSegSingleColumn;
      case 5:
        return OcrTesseractPageSegType.kOcrSegSingleBlockVertText;
      case 6:
        return OcrTesseractPageSegType.kOcrSegSingleBlock;
      case 7:
        return OcrTesseractPageSegType.kOcrSegSingleLine;
      case 8:
        return OcrTesseractPageSegType.kOcrSegSingleWord;
      case 9:
        return OcrTesseractPageSegType.kOcrSegCircleWord;
      case 10:
        return OcrTesseractPageSegType.kOcrSegSingleChar;
      case 11:
        return OcrTesseractPageSegType.kOcrSegSparseText;
      case 12:
        return OcrTesseractPageSegType.kOcrSegSparseTextOSD;
      case 13:
        return OcrTesseractPageSegType.kOcrSegRawLine;
      // Codes outside 0 to 13, for example 14 or -1, return null, so callers must check the result
      // before use.
      default:
        return null;
    }
  }
}

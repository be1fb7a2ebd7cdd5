/*
 * Pairs each engine choice with an integer code 0 to 3; getValue gives the code and getInstance
 * maps a code back.
 */
package net.pelmevia.ocrtesseract;

public enum OcrTesseractEngineType {
  kOcrTesseractOnly(0),
  kOcrTesseractLSTMOnlly(1),
  kOcrTesseractLSTMCombined(2),
  kOcrTesseractDefault(3);

  private int value;

  OcrTesseractEngineType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  private static OcrTesseractEngineType getInstance(int value) {
    switch (value) {
      case 0:
        return OcrTesseractEngineType.kOcrTesseractOnly;
      case 1:
        return OcrTesseractEngineType.kOcrTesseractLSTMOnlly;
      case 2:
        return OcrTesseractEngineType.kOcrTesseractLSTMCombined;
      case 3:
        return OcrTesseractEngineType.kOcrTesseractDefault;
      // Any code outside 0 to 3, such as 4, yields null rather than throwing.
      default:
        return null;
    }
  }
}

/*
 * Turns 7 digits (a check digit is appended) or 8 digits (the check digit is verified) into EAN-8
 * modules, true meaning bar. Guards, the centre pattern and the digit patterns come from
 * StopsBase, and each is appended with appendPattern, which returns its width to advance the write
 * position.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

/**
 * Renders an EAN-8 code as an array of module states.
 */
public final class Ean8Writer extends EanWriterBase {

  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    switch (length) {
      case 7:
        // No check digit present, calculate it and add it
        int check;
        try {
          check = StopsBase.computeCheckDigit(contents);
        } catch (FormatException nfe) {
          throw new IllegalArgumentException(nfe);
        }
        // String concatenation appends the int check digit as one character, making the contents 8
        // long.
        contents += check;
        break;
      case 8:
        try {
          if (!StopsBase.isChecksumValid(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (FormatException ignored) {
          // Validation errors surface as IllegalArgumentException, like every other bad input
          // here.
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
            "Requested contents should be 7 or 8 digits long, but got " + length);
    }
    checkNumeric(contents);

    // 67 modules fit the EAN-8 layout: two 3-module guards, a 5-module centre and eight 7-module
    // digits (3 + 28 + 5 + 28 + 3).
    boolean[] result = new boolean[67];
    int pos = 0;

    pos += appendPattern(result, pos, StopsBase.guardPattern, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      // Left-half digits start with a space (false).
      pos += appendPattern(result, pos, StopsBase.digitPatterns[digit], false);
    }

    pos += appendPattern(result, pos, StopsBase.centerPattern, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      // Right-half digits start with a bar (true).
      pos += appendPattern(result, pos, StopsBase.digitPatterns[digit], true);
    }
    // The returned width is not added because pos is not used afterwards.
    appendPattern(result, pos, StopsBase.guardPattern, true);

    return result;
  }

  @Override
  protected Collection<BarcodeFormat> getSupportedWriteFormats() {
    return Collections.singleton(BarcodeFormat.EAN_8);
  }
}

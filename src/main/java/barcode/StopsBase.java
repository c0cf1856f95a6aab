package barcode;

import com.google.zxing.FormatException;

/**
 * The EAN/UPC check digit and the module patterns the EAN writers lay out.
 */
final class StopsBase {

  /** Start and end guard: bar, space, bar. */
  static final int[] guardPattern = {1, 1, 1};

  /** Center guard: space, bar, space, bar, space. */
  static final int[] centerPattern = {1, 1, 1, 1, 1};

  /** Module widths of each digit 0-9 (odd parity on the left, the same widths inverted on the right). */
  static final int[][] digitPatterns = {
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
      {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
  };

  private StopsBase() {
  }

  /** The check digit for the given digits: weights 3 and 1 from the right, up to the next ten. */
  static int computeCheckDigit(String digits) throws FormatException {
    int sum = 0;
    for (int i = digits.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
      int digit = digits.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit * weight;
    }
    return (10 - sum % 10) % 10;
  }

  /** Whether the last digit is the check digit of the ones before it. */
  static boolean isChecksumValid(String contents) throws FormatException {
    int last = contents.length() - 1;
    int check = contents.charAt(last) - '0';
    if (check < 0 || check > 9) {
      throw FormatException.getFormatInstance();
    }
    return computeCheckDigit(contents.substring(0, last)) == check;
  }
}

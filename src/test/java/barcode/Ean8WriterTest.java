/*
 * Checks that Ean8Writer turns seven digits into an EAN-8 symbol with a computed check digit,
 * keeps eight digits that already end in the right check digit, and refuses every other input.
 * Each good case is rendered to pixels and read back with ZXing's EAN8Reader, so the test checks
 * the bars themselves and not only the writer's return value.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN8Reader;

import org.junit.Test;

public class Ean8WriterTest {

    /**
     * Draws the 200x40 matrix as ARGB pixels, black where a module is set and white elsewhere, so
     * the reader sees the same image a camera would.
     */
    private static String decode(String contents) throws Exception {
        BitMatrix matrix = new Ean8Writer().encode(contents, BarcodeFormat.EAN_8, 200, 40);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new EAN8Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)))).getText();
    }

    @Test
    public void sevenDigitsGainTheirCheckDigitAndEightDigitsDecodeAsGiven() throws Exception {
        // Worked check digit for 9638507: 9·3+6+3·3+8+5·3+0+7·3 = 86, and (10 − 86 mod 10) mod 10
        // = 4; for 1234567 the sum is 60, giving 0.
        assertEquals("96385074", decode("9638507"));
        assertEquals("12345670", decode("12345670"));
    }

    @Test
    public void wrongLengthCharactersOrCheckDigitAreRefused() {
        Ean8Writer writer = new Ean8Writer();
        // In order: six digits, nine digits, a letter among seven, a letter as the check digit,
        // and a check digit of 5 where 4 is due.
        for (String bad : new String[] {"963850", "963850745", "963850A", "9638507A", "96385075"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> writer.encode(bad));
        }
        // The four-argument encode refuses a format other than EAN_8, even for contents that are
        // valid.
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("9638507", BarcodeFormat.UPC_A, 200, 40));
    }
}

/*
 * Encodes a text long enough to need a multi-region Data Matrix symbol, renders it to pixels and
 * decodes it with ZXing's DataMatrixReader to prove the round trip. It also checks that empty
 * contents and a format other than DATA_MATRIX are refused with IllegalArgumentException.
 */
package codec.datamatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;

import java.util.Collections;

import org.junit.Test;

public class DataMatrixWriterTest {

    @Test
    public void encodedSymbolDecodesBackToTheContents() throws Exception {
        // long enough for a symbol of four data regions, each framed by its own patterns
        String contents = "Route 7, stop 12: Gangnam station exit 3, boarding at 08:15 on weekdays";
        BitMatrix matrix = new DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, 150, 150);
        // The writer keeps the requested 150-pixel width rather than returning a matrix at the
        // symbol's bare module size.
        assertEquals(150, matrix.getWidth());

        // Same rendering as a camera image: set modules black, the rest white, one int per pixel
        // in row order.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the bitmap holds only the symbol, so it reads the modules
        // directly instead of searching the image for one.
        assertEquals(contents, new DataMatrixReader().decode(bitmap,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void emptyContentsAndOtherFormatsAreRefused() {
        DataMatrixWriter writer = new DataMatrixWriter();
        // Empty contents have nothing to encode and must fail before any symbol is built.
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("", BarcodeFormat.DATA_MATRIX, 50, 50));
        // The writer serves only DATA_MATRIX; a QR request fails even though the contents are
        // valid.
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("12", BarcodeFormat.QR_CODE, 50, 50));
    }
}

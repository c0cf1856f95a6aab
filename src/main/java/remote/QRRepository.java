package remote;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.function.Consumer;

import app.qrcode.QrCodeWriter;

/**
 * Draws the boarding QR image of a code: the app's QrCodeWriter lays out the modules at the asked
 * size (at least the code's own size), and each set module becomes a black pixel on white. A code
 * that cannot be encoded gives null.
 */
public class QRRepository {
    private static QRRepository instance = null;

    public static synchronized QRRepository getInst() {
        if (instance == null) {
            instance = new QRRepository();
        }
        return instance;
    }

    public void loadQrImage(int width, int height, String code, Consumer<Bitmap> callback) {
        callback.accept(draw(width, height, code));
    }

    private static Bitmap draw(int width, int height, String code) {
        BitMatrix matrix;
        try {
            matrix = new QrCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

/*
 * ZXing Writer that accepts only QR_CODE. encode checks the contents, format and sizes, reads the
 * error-correction and margin hints, lets the ZXing Encoder build the module grid, and then scales
 * that grid into a BitMatrix. Error correction defaults to level L and the quiet zone to 4
 * modules.
 */
package app.qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;

final public class QrCodeWriter implements Writer {

    // Scales the module matrix up to the requested size, centered with a quiet zone.
    private static BitMatrix scaleMatrix(QRCode code, int targetSize, int marginSize, int corrections) {
        ByteMatrix bb = code.getMatrix();
        boolean hasMatrix = (bb != null);
        if (!hasMatrix) {
            throw new IllegalStateException();
        }
        int w1 = bb.getWidth();
        int h2 = bb.getHeight();
        // Grid size with the quiet zone on both sides, so 2 × quiet zone is added to each side
        // length.
        int dw2 = w1 + (corrections << 1);
        int dh2 = h2 + (corrections << 1);
        // The output is never smaller than the grid plus its quiet zone, so sizes of zero still
        // give a usable code.
        int dw1 = java.lang.Math.max(targetSize, dw2);
        int dh3 = java.lang.Math.max(marginSize, dh2);
        // Uses one whole-number scale for both axes, so modules stay square. Example: a 21×21 grid
        // with quiet zone 4 asked at 200×200 gives 29, scale min(200/29, 200/29) = 6, left = top =
        // (200 − 126) / 2 = 37.
        int scale = java.lang.Math.min(dw1 / dw2, dh3 / dh2);
        // Leftover pixels, including those lost to integer division, are split evenly so the code
        // stays centered.
        int left = (dw1 - (w1 * scale)) / 2;
        int top = (dh3 - (h2 * scale)) / 2;
        BitMatrix mat = new BitMatrix(dw1, dh3);
        int output = 0;
        int top1 = top;
        while (output < h2) {
            int aligment = left;
            int j = 0;
            while (j < w1) {
                // Each dark module becomes a scale × scale block; light modules stay unset.
                if (bb.get(j, output) == 1) {
                    mat.setRegion(aligment, top1, scale, scale);
                }
                j++;
                aligment += scale;
            }
            output++;
            top1 += scale;
        }
        return mat;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String str, BarcodeFormat format, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        ErrorCorrectionLevel w;
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(String.valueOf(format)));
        }
        int quietZone = 4;
        // Negative sizes skip all encoding and reach the exception at the end.
        if (i >= 0 && i2 >= 0) {
            ErrorCorrectionLevel w2 = ErrorCorrectionLevel.L;
            if (map != null) {
                if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // The hint is read through toString, so either the enum value or its name as a
                    // string works; any other text makes valueOf throw.
                    w2 = ErrorCorrectionLevel.valueOf(map.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (map.containsKey(EncodeHintType.MARGIN)) {
                    w = w2;
                    // The margin hint is parsed as an integer and replaces the default quiet zone
                    // of 4.
                    quietZone = Integer.parseInt(map.get(EncodeHintType.MARGIN).toString());
                } else {
                    w = w2;
                }
            } else {
                w = w2;
            }
            // The same hint map also goes to the Encoder, so any other hints it understands still
            // apply.
            return scaleMatrix(Encoder.encode(str, w, map), i, i2, quietZone);
        }
        throw new IllegalArgumentException("Requested dimensions are too small: " + i + 'x' + i2);
    }

}

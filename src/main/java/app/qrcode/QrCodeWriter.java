package app.qrcode;

import a9.f_2;

import java.util.Map;

import o8.a_2;
import o8.c_2;
import o8.g_2;
import o8.h_2;

import r8.b_2;

final public class QrCodeWriter implements g_2 {

    // Scales the module matrix up to the requested size, centered with a quiet zone.
    private static b_2 scaleMatrix(f_2 code, int targetSize, int marginSize, int corrections) {
        a9.b_2 bb = code.a();
        boolean hasMatrix = (bb != null);
        if (!hasMatrix) {
            throw new IllegalStateException();
        }
        int w1 = bb.e();
        int h2 = bb.d();
        // The quiet zone is added to both sides. For example, 21 modules with a margin of 4 gives
        // 29.
        int dw2 = w1 + (corrections << 1);
        int dh2 = h2 + (corrections << 1);
        int dw1 = java.lang.Math.max(targetSize, dw2);
        int dh3 = java.lang.Math.max(marginSize, dh2);
        // Integer division gives one scale for both axes. For example, 200 / 29 = 6.
        int scale = java.lang.Math.min(dw1 / dw2, dh3 / dh2);
        // The leftover is split evenly: (200 - 21 * 6) / 2 = 37.
        int left = (dw1 - (w1 * scale)) / 2;
        int top = (dh3 - (h2 * scale)) / 2;
        b_2 mat = new b_2(dw1, dh3);
        int output = 0;
        int top1 = top;
        while (output < h2) {
            int aligment = left;
            int j = 0;
            while (j < w1) {
                // Only cells equal to 1 are passed on. Each column and row step advances by scale.
                if (bb.b(j, output) == 1) {
                    mat.m(aligment, top1, scale, scale);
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
    public b_2 a(String str, a_2 format, int i, int i2, Map<c_2, ?> map) throws h_2 {
        // Rejects empty contents and any format other than QR_CODE. Negative width or height is
        // refused; zero is allowed because the matrix is widened to the padded code size. The
        // quiet zone defaults to 4 modules. An unknown ERROR_CORRECTION name or a non-numeric
        // MARGIN hint throws.
        z8.a_2 w;
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != a_2.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(String.valueOf(format)));
        }
        int quietZone = 4;
        if (i >= 0 && i2 >= 0) {
            z8.a_2 w2 = z8.a_2.L;
            if (map != null) {
                if (map.containsKey(c_2.ERROR_CORRECTION)) {
                    w2 = z8.a_2.valueOf(map.get(c_2.ERROR_CORRECTION).toString());
                }
                if (map.containsKey(c_2.MARGIN)) {
                    w = w2;
                    quietZone = Integer.parseInt(map.get(c_2.MARGIN).toString());
                } else {
                    w = w2;
                }
            } else {
                w = w2;
            }
            // The arguments are width, height and quiet zone, in that order, whatever the
            // parameter names say.
            return scaleMatrix(a9.c_2.n(str, w, map), i, i2, quietZone);
        }
        throw new IllegalArgumentException("Requested dimensions are too small: " + i + 'x' + i2);
    }

}

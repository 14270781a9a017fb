/*
 * Turns a string into a square QR code bitmap with ZXing. The text is encoded into a BitMatrix,
 * each cell is copied to an opaque black or white ARGB pixel, and the Bitmap is built from that
 * array. The class has no state and only static access.
 */
package com.zenmerel.crowdfunding.QRCodeUtil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * The private constructor leaves the static method as the only entry point.
     */
    private QRCodeUtil() {
    }

    /**
     * A black-on-white QR code of size × size pixels (UTF-8, error correction H, margin 1), or null
     * for empty content or when encoding fails.
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // The writer fits the code to size × size. A WriterException becomes null, so callers
            // must check the result before showing it.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        // Pixels are stored row by row at index y * size + x. For size 200, point (3, 1) lands at
        // 203, and setPixels gets stride size to match.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}

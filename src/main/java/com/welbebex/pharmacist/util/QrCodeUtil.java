/*
 * Renders text as a black-on-white QR bitmap with ZXing, optionally stamps a logo over its centre,
 * and writes the result to a file as a JPEG at quality 100. Every failure to encode, size or write
 * ends in a logged error and false rather than an exception.
 */
package com.welbebex.pharmacist.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

    /**
     * Writes content as a width x height QR code JPEG to path, with logo (if any) in the middle
     * fifth. Returns false when the code or the file can't be made.
     */
    public static boolean generate(String content, int width, int height, Bitmap logo, String path) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content encode, and a margin of 1 module keeps the quiet zone
            // narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major, so (x, y) lands at y * width + x, the layout that
                    // setPixels reads with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is scaled into a centred box a fifth of each side: for 500 x 500 that
                // is 100 x 100, spanning (200, 200) to (300, 300).
                int w = width / 5, h = height / 5;
                new Canvas(bitmap).drawBitmap(logo, null,
                        new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException | IllegalArgumentException e) {
            Logger.logError("QrCodeUtil", String.valueOf(e));
            return false;
        }
    }
}

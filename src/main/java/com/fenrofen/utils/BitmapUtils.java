/*
 * Measures how alike two bitmaps are, and what share of one bitmap's raw pixel bytes are zero.
 * Each method copies the pixels into a byte buffer sized height times row stride, then counts
 * matching or zero bytes, so results are byte ratios in the range 0 to 1.
 */
package com.fenrofen.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BitmapUtils {

    /**
     * Compares byte by byte at the same index. For example, two 1x1 ARGB_8888 bitmaps give 4 bytes
     * each; if 3 match the result is 3/4 = 0.75. Null or differently sized bitmaps give 0.
     */
    public static float compareEquivalance(Bitmap b1, Bitmap b2) {
        if (b1 == null || b2 == null || b1.getWidth() != b2.getWidth() || b1.getHeight() != b2.getHeight()) {
            return 0f;
        }
        ByteBuffer buffer1 = ByteBuffer.allocate(b1.getHeight() * b1.getRowBytes());
        b1.copyPixelsToBuffer(buffer1);
        ByteBuffer buffer2 = ByteBuffer.allocate(b2.getHeight() * b2.getRowBytes());
        b2.copyPixelsToBuffer(buffer2);
        byte[] x = buffer1.array();
        byte[] y = buffer2.array();
        int sizeX = x.length;
        int i = 0, count = 0;
        while (i < sizeX && i < y.length) {
            if (x[i] == y[i]) {
                count++;
            }
            i++;
        }
        return (float) count / sizeX;
    }

    /**
     * Counts bytes, not pixels, so in ARGB_8888 one all-zero pixel adds four zero bytes to the
     * count.
     */
    public static float getTransparentPixelPercent(Bitmap b1) {
        if (b1 == null) {
            return 0f;
        }
        ByteBuffer buffer = ByteBuffer.allocate(b1.getHeight() * b1.getRowBytes());
        b1.copyPixelsToBuffer(buffer);
        byte[] x = buffer.array();
        int size = x.length;
        int i = 0, count = 0;
        while (i < size) {
            if (x[i] == 0) {
                count++;
            }
            i++;
        }
        return (float) count / size;
    }
}

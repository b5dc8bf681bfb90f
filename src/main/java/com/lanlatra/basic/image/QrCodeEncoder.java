/*
 * Builds opaque black-and-white Bitmaps from text. encodeMatrix passes the contents, format and
 * size to MultiFormatWriter's encode method, and encodeBitmap sends that result through matrixToBitmap, which crops it
 * and then writes one pixel per x, y position. drawRoundedFrame works separately: it paints into
 * an existing bitmap.
 */
package com.lanlatra.basic.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeEncoder {

    public BitMatrix encodeMatrix(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        try {
            BitMatrix coreMatrix = new MultiFormatWriter().encode(contents, format, width, height);
            return coreMatrix;
        } catch (WriterException iae) {
            // rethrow
            throw iae;
        } catch (Exception e) {
            // Any exception other than WriterException is wrapped in WriterException, so callers only ever see it from
            // this method.
            throw new WriterException(e);
        }
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return matrixToBitmap(encodeMatrix(contents, format, width, height));
    }

    public Bitmap matrixToBitmap(BitMatrix matrix) {
        matrix = cropMatrix(matrix);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row at index y * width + x, which matches the stride passed
            // to setPixels. A true get(x, y) gives opaque black and false gives opaque white.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static BitMatrix cropMatrix(BitMatrix matrix) {
        // The code uses entries 0 and 1 as the source offset, and entries 2 and 3
        // as the copied width and height.
        int[] enclosing = matrix.getEnclosingRectangle();
        int width = enclosing[2];
        int height = enclosing[3];
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(enclosing[0] + x, enclosing[1] + y)) {
                    newMatrix.set(x, y);
                }
            }
        }
        return newMatrix;
    }

    public static Bitmap drawRoundedFrame(Bitmap bitmap, Drawable drawableOfFrame) {
        // The bitmap is drawn on and then returned as the same object, so it must be mutable;
        // matrixToBitmap's output is.
        Canvas canvas = new Canvas(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The bounds run from two fifths to three fifths of each side. For a 500 x 500 bitmap that
        // is 200..300, so div is 100, the outline is 5 wide and the corner radius is 20.
        drawableOfFrame.setBounds((int) ((width * 2f) / 5), (int) ((height * 2f) / 5), (int) ((width * 3f) / 5), (int) ((height * 3f) / 5));
        drawableOfFrame.draw(canvas);

        RectF rect = new RectF(drawableOfFrame.getBounds());
        float div = Math.min(rect.width(), rect.height());

        Paint paintOfFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOfFrame.setStrokeWidth(div / 20f);
        paintOfFrame.setStyle(android.graphics.Paint.Style.STROKE);
        paintOfFrame.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, div / 5f, div / 5f, paintOfFrame);
        return bitmap;
    }
}

/*
 * Builds opaque black-and-white Bitmaps from text. encodeMatrix passes the contents, format and
 * size to e's b method, and encodeBitmap sends that result through matrixToBitmap, which crops it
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

import g.c.a.a_2;
import g.c.a.e;
import g.c.a.h_2;
import g.c.a.j.b;

public class QrCodeEncoder {

    public b encodeMatrix(String contents, a_2 format, int width, int height) throws h_2 {
        try {
            b coreMatrix = new e().b(contents, format, width, height);
            return coreMatrix;
        } catch (h_2 iae) {
            // rethrow
            throw iae;
        } catch (Exception e) {
            // Any exception other than h_2 is wrapped in h_2, so callers only ever see h_2 from
            // this method.
            throw new h_2(e);
        }
    }

    public Bitmap encodeBitmap(String contents, a_2 format, int width, int height) throws h_2 {
        return matrixToBitmap(encodeMatrix(contents, format, width, height));
    }

    public Bitmap matrixToBitmap(b matrix) {
        matrix = cropMatrix(matrix);
        int width = matrix.g();
        int height = matrix.f();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row at index y * width + x, which matches the stride passed
            // to setPixels. A true d(x, y) gives opaque black and false gives opaque white.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.d(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static b cropMatrix(b matrix) {
        // The code uses entries 0 and 1 as the source offset, and entries 2 and 3, each plus one,
        // as the copied width and height.
        int[] enclosing = matrix.e();
        int width = enclosing[2] + 1;
        int height = enclosing[3] + 1;
        b newMatrix = new b(width, height);
        newMatrix.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.d(enclosing[0] + x, enclosing[1] + y)) {
                    newMatrix.h(x, y);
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

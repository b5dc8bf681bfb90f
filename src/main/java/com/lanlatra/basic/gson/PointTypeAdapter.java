/*
 * Converts an android.graphics.Point to and from a single JSON string of the form "<x>x<y>", so
 * Point(3, 4) is written as "3x4".
 */
package com.lanlatra.basic.gson;

import android.graphics.Point;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PointTypeAdapter extends TypeAdapter<Point> {
    @Override
    public void write(JsonWriter out, Point value) throws IOException {
        out.value(value.x + "x" + value.y);
    }

    @Override
    public Point read(JsonReader in) throws IOException {
        String string = in.nextString();
        if (string == null) {
            return null;
        }
        // Splitting "3x4" gives ["3","4"]. Text with no 'x' or with more than one, such as
        // "3x4x5", gives a different count and reads as null, and non-integer parts are caught and
        // also read as null.
        String[] split = string.split("x");
        if (split.length != 2) {
            return null;
        }
        try {
            int x = Integer.parseInt(split[0]);
            int y = Integer.parseInt(split[1]);
            return new Point(x, y);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}

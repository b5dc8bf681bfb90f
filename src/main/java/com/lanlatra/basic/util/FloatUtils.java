/*
 * Compares a float with an int after converting the int to float.
 */
package com.lanlatra.basic.util;

public final class FloatUtils {
    public static boolean floatEqualsInt(float f, int i) {
        return f == (float) i;
    }
}

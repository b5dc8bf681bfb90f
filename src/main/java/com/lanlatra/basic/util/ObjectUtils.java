/*
 * Null-tolerant equality, a null-checking pass-through and varargs hashing.
 */
package com.lanlatra.basic.util;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectUtils {

    /**
     * True for the same reference, including both null; false when only o1 is null.
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static int hashObjects(Object... objs) {
        // Both branches hash the array element by element, in order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(objs);
        }
        return Arrays.hashCode(objs);
    }

    public static boolean isEqual(Object o1, Object o2) {
        return equalsSafe(o1, o2);
    }

    public static boolean equals(Object o1, Object o2) {
        return equalsSafe(o1, o2);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return equalsSafe(o1, o2);
    }

    public static int hash(Object... objs) {
        return hashObjects(objs);
    }
}

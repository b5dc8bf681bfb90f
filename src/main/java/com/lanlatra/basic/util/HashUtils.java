/*
 * Both methods return Md5Utils.md5 of the given string.
 */
package com.lanlatra.basic.util;

public final class HashUtils {

    public static String hash(String value) {
        return Md5Utils.md5(value);
    }

    public static String digest(String value) {
        return hash(value);
    }
}

/*
 * Returns the MD5 of a string as 32 lowercase hex digits.
 */
package com.lanlatra.basic.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final String TAG = "k0";

    public static String md5(String string) {
        StringBuilder hex = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte[] messageDigest = digest.digest();
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a digest
            // starting 0x0f yields 31 digits and the loop pads back to 32.
            BigInteger number = new BigInteger(1, messageDigest);
            hex = new StringBuilder(number.toString(16));

            while (hex.length() < 32) {
                hex.insert(0, "0");
            }
        } catch (NoSuchAlgorithmException e) {
            // After logging, an empty string is returned.
            Log.e(TAG, "md5" + e.getMessage());
        }
        return hex.toString();
    }

    public static String getMd5(String string) {
        return md5(string);
    }
}

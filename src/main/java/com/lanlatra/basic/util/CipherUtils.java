/*
 * RSA with PKCS#1 padding, using a public key given as Base64-encoded X.509 bytes.
 * encryptWithPublicKey returns Base64 text. decryptWithPublicKey opens Base64 input in key-sized
 * blocks, for data encrypted with the matching private key. Every failure is rethrown as a
 * RuntimeException.
 */
package com.lanlatra.basic.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CipherUtils {

    private static final String ALGORITHM = "RSA";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";


    public static String decryptWithPublicKey(String in, String keyStr) {
        try {
            RSAPublicKey rsaPublicKey = (RSAPublicKey) parsePublicKey(keyStr);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);
            byte[] enBytes = Base64.decode(in, Base64.NO_WRAP);

            // 按密钥长度分块解密
            int blockSize = rsaPublicKey.getModulus().bitLength() / 8;
            int inputLen = enBytes.length;

            int inputPos = 0;
            int offSet = 0;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int i = 0;
            byte[] cache;
            // A 2048-bit modulus gives 256-byte blocks, so 512 input bytes are opened at offsets 0
            // and 256.
            while (inputLen - inputPos > 0) {
                if (inputLen - inputPos > blockSize) {
                    cache = cipher.doFinal(enBytes, inputPos, blockSize);

                } else {
                    cache = cipher.doFinal(enBytes, inputPos, inputLen - inputPos);
                }

                // offSet stays 0, so each block's whole plaintext is appended.
                int bytesLength = cache.length - offSet;
                out.write(cache, offSet, bytesLength);
                i++;
                inputPos = blockSize * i;
            }

            // The bytes become text in the platform default charset, the same charset getBytes
            // uses when encrypting.
            return out.toString();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }


    public static String encryptWithPublicKey(String in, String keyStr) {
        try {
            PublicKey publicKey = parsePublicKey(keyStr);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A single doFinal call, so the input bytes must fit in one block: the modulus size in
            // bytes minus 11 for PKCS#1 padding. Base64.DEFAULT inserts line breaks into the
            // output.
            return Base64.encodeToString(cipher.doFinal(in.getBytes()), Base64.DEFAULT);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }




    public static PublicKey parsePublicKey(String keyStr) {
        try {
            byte[] keyBytes = Base64.decode(keyStr, Base64.NO_WRAP);
            // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure holding an RSA
            // key.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public CipherUtils() {
    }
}

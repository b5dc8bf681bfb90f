/*
 * File helpers: recursive delete, cache and files directory lookup, and a content hash. The hash
 * reads a stream through SHA-256 inside TaskRunner.runWithTimeout and folds the digest into an int
 * with Arrays.hashCode. hashFile opens the file and hands it to hashStream, which closes the
 * stream in its finally block. A missing file, or any throwable while hashing, gives 0.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.task.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class FileUtils {

    /**
     * Children are deleted before their directory, because File.delete fails on a directory that
     * is not empty. A null listFiles result is skipped, and a path that does not exist is left
     * alone.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File subFile : files) {
                    deleteRecursively(subFile);
                }
            }
            file.delete();
        }
    }

    /**
     * 获得缓存目录
     */
    public static String getCacheDirPath(Context context) {
        String cacheDir;
        // External storage's cache dir is used while external storage is mounted; otherwise the
        // internal cache dir is used.
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir().getAbsolutePath();
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }

        return cacheDir;
    }

    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    public static MessageDigest newSha256Digest() {
        // Stays null if the algorithm lookup fails, and that null is what callers get back.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return messageDigest;
    }

    public static int hashFile(File file) {
        try {
            return hashStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static int hashStream(final InputStream in) {
        try {
            // 1000 is passed as the limit to TaskRunner.runWithTimeout; any throwable from the
            // task or the runner is caught below and gives 0.
            return TaskRunner.runWithTimeout("FileUtils", 1000, () -> {
                MessageDigest messageDigest = newSha256Digest();
                final byte buffer[] = new byte[1024 * 10];
                int read;
                // A read of -1 at end of stream (or 0) ends the loop.
                while ((read = in.read(buffer)) > 0) {
                    messageDigest.update(buffer, 0, read);
                }
                return digestHash(messageDigest);
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static int digestHash(MessageDigest messageDigest) {
        byte[] sha256 = messageDigest.digest();
        // The 32-byte digest is reduced to an int, so different contents can map to the same
        // value.
        return Arrays.hashCode(sha256);
    }

    /***
     * 判断SD卡是否被挂载
     */
    public static boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(externalStorageState);
    }
}

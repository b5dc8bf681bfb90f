/*
 * Small file helpers: one drains a Reader into a String, and one deletes a directory tree
 * depth-first, reporting failures with IOException.
 */
package com.lanlatra.basic.disk;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

public final class CacheUtils {

    public static final Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Reads the reader to its end and closes it.
     */
    public static String readFully(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            // Reads in 1024-char chunks until read returns -1, copying only the count actually
            // read each time.
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            // Runs on success and when read throws, so the reader is closed either way.
            reader.close();
        }
    }

    /**
     * Deletes the directory and everything in it.
     */
    public static void deleteDirectory(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read.
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory.
                deleteDirectory(file);
            }
            if (!file.delete()) {
                // The first failed delete aborts the walk and leaves the remaining files in place.
                throw new IOException("failed to delete file: " + file);
            }
        }
        dir.delete();
    }
}

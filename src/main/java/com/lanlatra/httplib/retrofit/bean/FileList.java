/*
 * Wraps a File array and exposes indexed access and its length.
 */
package com.lanlatra.httplib.retrofit.bean;

import java.io.File;

public class FileList {

    private final File[] files;

    public FileList(File[] files) {
        this.files = files;
    }

    public File getFile(int i) {
        // Throws ArrayIndexOutOfBoundsException for i outside 0 to getFileCount() - 1.
        return files[i];
    }

    public int getFileCount() {
        // Throws NullPointerException if the array passed in was null.
        return files.length;
    }

}

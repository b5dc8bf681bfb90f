/*
 * Temporary files in a "<prefix>_tmp" folder under the app's files dir, named by a counter as
 * "<n>.p2ptp". newTempFile only builds the path and does not create the file. clearTempDir deletes
 * the folder and everything in it; the folder is created again the next time getTempDir runs.
 */
package app.util;

import android.content.Context;

import app.proxy2.ProxyManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class TempFiles {

    private static final AtomicInteger fileCounter = new AtomicInteger(0);

    public static void clearTempDir() {
        FileUtils.deleteRecursively(getTempDir());
    }

    public static File newTempFile() {
        // When the counter reaches MAX_VALUE it is reset to 0, so the next name is 1. The
        // compareAndSet resets it only if no other thread has moved it on, and names repeat after
        // the wrap.
        int nextId = fileCounter.incrementAndGet();
        if (nextId == Integer.MAX_VALUE) {
            fileCounter.compareAndSet(nextId, 0);
        }
        return new File(getTempDir(), nextId + ".p2ptp");
    }

    /**
     * Temporary directory for the proxy.
     */
    private static File getTempDir() {
        Context context = ProxyManager.getInstance().getContext();
        File fileDir = FileUtils.getFilesDirectory(context);
        File tmpDir = new File(fileDir, ProxyManager.getInstance().getConfig().getDirPrefix() + "_tmp");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        return tmpDir;
    }
}

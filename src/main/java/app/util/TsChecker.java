/*
 * Decides whether a file holds TS data rather than markup text, using only its first byte: a
 * leading '<' rejects it. A file that cannot be opened, or an IOException while reading, gives
 * false. An empty file gives true. The stream is closed in every case.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TsChecker {


    public static boolean isEnabled() {
        return true;
    }


    /**
     * isEnabled always returns true, so the check below always runs.
     */
    public static boolean isTsFile(File file) {
        // check if disabled
        if (!isEnabled()) {
            return true;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in == null) {
            return false;
        }
        return isTsStream(in);
    }


    /**
     * This function will close InputStream after checking.
     */
    private static boolean isTsStream(InputStream in) {
        byte[] possibleData = new byte[1];
        try {
            int read = in.read(possibleData, 0, 1);
            if (read <= 0) {
                // can't read anything, still think it as a TS file.
                return true;
            }
            return looksLikeTs(possibleData);
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * An empty array is rejected. A first byte of '<' is rejected, and any other first byte is
     * accepted.
     */
    public static boolean looksLikeTs(byte[] possibleData) {
        // a leading '<' (60) means markup text rather than TS data
        boolean accept = possibleData.length > 0 && possibleData[0] != 60;
        if (!accept) {
            P2PLog.error("TsChecker", "is not Ts");
        }
        return accept;
    }
}

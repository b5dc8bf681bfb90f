/*
 * Sends every message to Android's log at debug priority under the given tag.
 */
package app.log.core.util;

import android.util.Log;

public final class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * Forwards WebRTC log messages to P2PLog under one tag, mapping each severity to an Android log
 * priority.
 */
package app.rtc;

import android.util.Log;

import app.util.P2PLog;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public class WebRtcLogger implements Loggable {
  @Override
  public void onLogMessage(String msg, Logging.Severity level, String tag)
  {
    int priority = Log.WARN;
    switch (level) {
      case LS_INFO:
        priority = Log.INFO;
        break;
      case LS_WARNING:
        // Warnings keep the initial WARN priority.
        break;
      case LS_ERROR:
        priority = Log.ERROR;
        break;
      case LS_NONE:
        // LS_NONE maps to DEBUG; any unlisted severity falls through to VERBOSE.
        priority = Log.DEBUG;
        break;
      default:
        priority = Log.VERBOSE;
        break;
    }
    P2PLog.log(priority, "PCLogger", msg);
  }
}

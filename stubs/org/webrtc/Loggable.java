// Stand-in for WebRTC's Loggable: a sink for WebRTC log lines.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}

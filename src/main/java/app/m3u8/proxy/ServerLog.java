/*
 * Sends messages under the HttpServerLog tag: logInfo writes at debug level and logDebug writes at
 * error level.
 */
package app.m3u8.proxy;

import app.util.P2PLog;

final class ServerLog {
    public static void logInfo(String s){
        P2PLog.debug("HttpServerLog", s);
    }

    public static void logDebug(String s){
        P2PLog.error("HttpServerLog", s);
    }
}

/*
 * Turns a peer source's connection state into 1 or 0.
 */
package app.m3u8.proxy;

public final class FlagUtil {
    public static int toInt(PeerSource src) {
        return src.isConnected() ? 1 : 0;
    }
}

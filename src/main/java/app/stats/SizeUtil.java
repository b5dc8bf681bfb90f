/*
 * Instances come only from the static factories, which fix the kind code; create forwards to
 * p2pFlow, and p2pFlow is the only factory that takes a direction, so the rest always record
 * download.
 */
package app.stats;

// An amount of traffic of one kind (2 = P2P, 3 = CDN, 4 = stream, 5 = cache), up or down.
public final class SizeUtil {
    private final int kind;
    private final boolean upload;
    private final int size;

    private SizeUtil(int kind, boolean upload, int size) {
        this.kind = kind;
        this.upload = upload;
        this.size = size;
    }

    public static SizeUtil create(boolean upload, int size) {
        return p2pFlow(upload, size);
    }

    public static SizeUtil p2pFlow(boolean upload, int size) {
        return new SizeUtil(2, upload, size);
    }

    public static SizeUtil cdnFlow(int size) {
        return new SizeUtil(3, false, size);
    }

    public static SizeUtil streamFlow(int size) {
        return new SizeUtil(4, false, size);
    }

    public static SizeUtil cacheFlow(int size) {
        return new SizeUtil(5, false, size);
    }

    public String getKey(byte type) {
        // Joins the caller's type byte, the kind and the direction; for example, type 1 with
        // cdnFlow gives "1_3_false".
        return type + "_" + kind + "_" + upload;
    }

    public int getSize() {
        return size;
    }
}

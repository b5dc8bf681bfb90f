/*
 * A peer source that also exposes two flag arrays and a mode, and the mode adds a byte code to a
 * URL provider.
 */
package app.m3u8.proxy;

public interface ParamSet extends PeerSource {
    public static final PeerInfo DEFAULT = new PeerInfo(0, false);

    public boolean[] getFlags();
    public boolean[] getSecondaryFlags();
    public Mode getMode();
    public interface Mode extends UrlProvider {
        public byte getCode();
    }
}

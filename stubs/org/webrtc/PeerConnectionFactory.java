// Stand-in for WebRTC's PeerConnectionFactory: makes in-process PeerConnections (no native library).
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setInjectableLogger(Loggable logger, Logging.Severity severity) {
                return this;
            }

            public Builder setNativeLibraryName(String name) {
                return this;
            }

            public Builder setNativeLibraryLoader(NativeLibraryLoader loader) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    /**
     * Does nothing, and building a factory without calling it works; WebRTC loads its native
     * library here and otherwise throws on building.
     */
    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }
}

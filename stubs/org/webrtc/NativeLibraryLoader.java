// Stand-in for WebRTC's NativeLibraryLoader (this stand-in has no native library to load).
package org.webrtc;

public interface NativeLibraryLoader {
    boolean load(String name);
}

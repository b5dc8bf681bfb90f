/*
 * Lazily creates a single shared WebRTC PeerConnectionFactory. getInstance and initFactory both
 * use double-checked locking on volatile fields, so only one thread builds the factory at a time
 * and a built factory is reused. Initialization takes the context and config from ProxyManager. It
 * turns on the internal tracer and error-level logging through WebRtcLogger only when preload and
 * debug are both set. It loads the native library through ShiftLibraryLoader.
 */
package app.rtc;

import app.proxy2.ProxyManager;
import app.util.P2PLog;

import org.webrtc.Logging;
import org.webrtc.NativeLibraryLoader;
import org.webrtc.PeerConnectionFactory;

public class PeerConnectionFactoryHolder {
  private static volatile PeerConnectionFactoryHolder INSTANCE;

  private volatile PeerConnectionFactory factory;

  private PeerConnectionFactoryHolder() {
  }

  public static PeerConnectionFactoryHolder getInstance()
  {
    if (INSTANCE == null) {
      synchronized (PeerConnectionFactoryHolder.class) {
        if (INSTANCE == null) {
          INSTANCE = new PeerConnectionFactoryHolder();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * The null check here lets callers skip the lock once the factory exists.
   */
  public PeerConnectionFactory getFactory()
  {
    if (factory == null) {
      return initFactory();
    }
    return factory;
  }

  private PeerConnectionFactory initFactory()
  {
    if (factory == null) {
      synchronized (this) {
        if (factory == null) {
          PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions
              .builder(ProxyManager.getInstance().getContext());
          ProxyManager.Config config = ProxyManager.getInstance().getConfig();
          if (config.isPreload() && config.isDebug()) {
            builder.setEnableInternalTracer(true)
                .setInjectableLogger(new WebRtcLogger(), Logging.Severity.LS_ERROR);
          }
          builder.setNativeLibraryName("webrtc")
              .setNativeLibraryLoader(new ShiftLibraryLoader());
          PeerConnectionFactory.InitializationOptions initializationOptions = builder
              .createInitializationOptions();
          PeerConnectionFactory.initialize(initializationOptions);
          factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        }
      }
    }
    return factory;
  }

  /**
   * Catches only UnsatisfiedLinkError, logs it with the requested name and returns false; a
   * successful load returns true.
   */
  private static class ShiftLibraryLoader implements NativeLibraryLoader {
    @Override
    public boolean load(String libraryName)
    {
      try {
        // the library on disk is named with every character shifted up by one
        char[] chars = libraryName.toCharArray();
        for (int i = 0; i < chars.length; i++) {
          chars[i] += 1;
        }
        System.loadLibrary(String.valueOf(chars));
        return true;
      } catch (UnsatisfiedLinkError e) {
        P2PLog.errorWithThrowable("PCFactory", "Failed to load native library: " + libraryName, (Throwable)e);
        return false;
      }
    }
  }
}

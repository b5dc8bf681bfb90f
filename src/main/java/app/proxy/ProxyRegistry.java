/*
 * Keeps one lazily created proxy server per stream type, where the type is chosen from a URL's
 * file extension. getInstance builds a single HlsProxyRegistry using double-checked locking on a
 * volatile field. resolveServer maps a URL to a StreamType. getServer then looks that type up in a
 * map keyed by the type's value, drops any server that reports shutdown, and asks createServer for
 * a replacement when create is true.
 */
package app.proxy;

import app.m3u8.proxy.ProxyFactory;
import app.proxy2.StreamType;

import java.util.HashMap;
import java.util.Map;

public abstract class ProxyRegistry {
  private static volatile ProxyRegistry instance;
  private final Map<String, ProxyServer> servers = new HashMap<>();

  public static ProxyRegistry getInstance() {
    if (instance == null) {
      synchronized (ProxyRegistry.class) {
        if (instance == null) {
          instance = new HlsProxyRegistry();
        }
      }
    }
    return instance;
  }

  /**
   * The query string is stripped before the extension check, so "a/b.m3u8?x=1" yields "m3u8". Any
   * other ending yields null.
   */
  private static String detectType(String url) {
    int index = url.lastIndexOf("?");
    String trimmed = index > 0 ? url.substring(0, index) : url;
    if(trimmed.endsWith(".m3u8")){
      return "m3u8";
    }
    return null;
  }

  public ProxyServer getServer(StreamType type, boolean create) {
    // A null type returns null without creating anything.
    if (type == null) {
      return null;
    }
    String key = type.value;
    ProxyServer server = servers.get(key);
    if(server != null && server.isShutdown()){
      servers.remove(key);
      server = null;
    }
    if (create && server == null) {
      synchronized (servers) {
        server = createServer(type);
        servers.put(key, server);
      }
    }
    return server;
  }

  public ProxyServer getServerForUrl(String url) {
    return this.resolveServer(url, true);
  }

  public ProxyServer resolveServer(String url, boolean create) {
    if (url == null) {
      return null;
    }
    StreamType type = StreamType.fromValue(detectType(url));
    return this.getServer(type, create);
  }

  protected abstract ProxyServer createServer(StreamType type);

  private static class HlsProxyRegistry extends ProxyRegistry {

    @Override
    protected ProxyServer createServer(StreamType type) {
      // Only HLS is supported; any other type throws IllegalArgumentException.
      if (StreamType.HLS != type) {
        throw new IllegalArgumentException("type error");
      }
      return ProxyFactory.create();
    }
  }

  private ProxyRegistry() {
  }
}

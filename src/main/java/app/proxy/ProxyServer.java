/*
 * Local proxy server: cacheability checks, its port, proxy URLs and shutdown state.
 */
package app.proxy;

import android.net.Uri;

public interface ProxyServer {

  boolean isCacheable(Uri uri);

  int getPort();

  String getProxyUrl(String url, String method, boolean flag);

  boolean isShutdown();
}

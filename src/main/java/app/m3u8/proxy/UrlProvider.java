/*
 * Supplies an ordered list of URLs through its single method.
 */
package app.m3u8.proxy;

import java.util.List;

public interface UrlProvider {
    List<String> getUrls();
}

/*
 * Predicate matching an LRU entry whose item is a preload with a URL equal to key.
 */
package app.m3u8.proxy;

import java.util.Map;

import org.webrtc.Predicate;

public final class KeyMatchPredicate implements Predicate {
  public final String key;

  public KeyMatchPredicate(String key) {
    this.key = key;
  }

  @Override
  public final boolean test(Object obj) {
    return P2pCacheManager.matchesKey(this.key, (Map.Entry) obj);
  }
}

package app.m3u8.proxy;

import java.util.Map;

import org.webrtc.Predicate;
import org.webrtc.c;

public final class KeyMatchPredicate implements Predicate {
  public final String key;

  public KeyMatchPredicate(String key) {
    this.key = key;
  }

  @Override
  public Predicate and(Predicate predicate) {
    return c.$default$and(this, predicate);
  }

  @Override
  public Predicate negate() {
    return c.$default$negate(this);
  }

  @Override
  public Predicate or(Predicate predicate) {
    return c.$default$or(this, predicate);
  }

  @Override
  public final boolean test(Object obj) {
    return P2pCacheManager.matchesKey(this.key, (Map.Entry) obj);
  }
}

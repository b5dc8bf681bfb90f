/*
 * Matches by plain substring containment; an empty rule list matches nothing.
 */
package app.rtc;

import java.util.List;

public final class UrlFilterUtils
{
  public static boolean matchesAny(List<UrlFilter.UrlRule> rules, String url)
  {
    for (UrlFilter.UrlRule rule : rules) {
      if (url.contains(rule.getPattern())) {
        return true;
      }
    }
    return false;
  }
}

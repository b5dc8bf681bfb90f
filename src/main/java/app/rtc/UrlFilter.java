/*
 * Decides whether a URL is filtered and exposes its pattern rules.
 */
package app.rtc;

import java.util.List;

public interface UrlFilter
{
  boolean shouldFilter(String url);

  List<UrlRule> getRules();

  interface UrlRule
  {
    String getPattern();
  }
}

/*
 * Registers the two search activity routes in the "search" group by adding them to the caller's
 * map: one for general search and one for film search.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.search.activity.SearchActivity;
import com.lanlatra.video.modules.search.activity.SearchFilmActivity;

import java.util.Map;

public class SearchRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build receives the destination class, the path and the group "search". The map key
    // is the string that a path lookup is matched against.
    atlas.put("/search/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/search", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/search_Film", RouteMeta.build(RouteType.ACTIVITY, SearchFilmActivity.class, "/search/search_film", "search", null, -1, Integer.MIN_VALUE));
  }
}

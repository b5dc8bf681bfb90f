/*
 * Registers the two activity routes of the "square_sub" group; each path starts with its group
 * name, and each route is built from its activity class with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.square.activity.SquareRecommendVideoActivity;
import com.lanlatra.video.modules.square.activity.SquareRecommendVideoDetailActivity;

import java.util.Map;

public class SquareSubRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The -1 is the route's priority and Integer.MIN_VALUE its extras value, the same for both
    // routes.
    atlas.put("/square_sub/_recommend_video", RouteMeta.build(RouteType.ACTIVITY, SquareRecommendVideoActivity.class, "/square_sub/_recommend_video", "square_sub", null, -1, Integer.MIN_VALUE));
    atlas.put("/square_sub/_recommend_video_detail", RouteMeta.build(RouteType.ACTIVITY, SquareRecommendVideoDetailActivity.class, "/square_sub/_recommend_video_detail", "square_sub", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Registers the single "square" group route by adding it to the caller's map, with
 * /square/video_comment mapped to SquareCommentActivity as an activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.player.activity.SquareCommentActivity;

import java.util.Map;

public class SquareRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/square/video_comment", RouteMeta.build(RouteType.ACTIVITY, SquareCommentActivity.class, "/square/video_comment", "square", null, -1, Integer.MIN_VALUE));
  }
}

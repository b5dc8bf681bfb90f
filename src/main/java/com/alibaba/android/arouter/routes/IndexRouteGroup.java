/*
 * Registers twelve activity routes for the "index" group, from the main screen to channel,
 * ranking, schedule, store and promotion pages. loadInto adds them to the caller's map and returns
 * nothing. IndexRouteRoot is what names IndexRouteGroup under "index", so the router can find this
 * class by group name and then call loadInto. Every key here starts with /index/ and equals the
 * path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.index.DynamicActivity;
import com.lanlatra.video.modules.index.MainActivity;
import com.lanlatra.video.modules.index.PopularizeActivity;
import com.lanlatra.video.modules.index.PopularizeActivityV2;
import com.lanlatra.video.modules.index.PopularizeUserListActivity;
import com.lanlatra.video.modules.index.VideoColumnMoreListActivity;
import com.lanlatra.video.modules.index.VideoSpecialDetailActivity;
import com.lanlatra.video.modules.index.activity.VideoChannelActivity;
import com.lanlatra.video.modules.index.activity.VideoFilmListActivity;
import com.lanlatra.video.modules.index.activity.VideoRankingListActivity;
import com.lanlatra.video.modules.index.activity.VideoScheduleActivity;
import com.lanlatra.video.modules.index.activity.VideoStoreActivity;

import java.util.Map;

public class IndexRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/index/dynamic", RouteMeta.build(RouteType.ACTIVITY, DynamicActivity.class, "/index/dynamic", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/index_film_list", RouteMeta.build(RouteType.ACTIVITY, VideoFilmListActivity.class, "/index/index_film_list", "index", null, -1, Integer.MIN_VALUE));
    // Registering MainActivity under a path lets callers open it by that string without
    // referencing the activity class directly.
    atlas.put("/index/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/index/main", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/more_video", RouteMeta.build(RouteType.ACTIVITY, VideoColumnMoreListActivity.class, "/index/more_video", "index", null, -1, Integer.MIN_VALUE));
    // popularize and popularize_v2 map to two separate classes, so both screens stay reachable and
    // a caller picks one by path.
    atlas.put("/index/popularize", RouteMeta.build(RouteType.ACTIVITY, PopularizeActivity.class, "/index/popularize", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/popularize_user_list", RouteMeta.build(RouteType.ACTIVITY, PopularizeUserListActivity.class, "/index/popularize_user_list", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/popularize_v2", RouteMeta.build(RouteType.ACTIVITY, PopularizeActivityV2.class, "/index/popularize_v2", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/video_channel", RouteMeta.build(RouteType.ACTIVITY, VideoChannelActivity.class, "/index/video_channel", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/video_ranking_list", RouteMeta.build(RouteType.ACTIVITY, VideoRankingListActivity.class, "/index/video_ranking_list", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/video_schedule", RouteMeta.build(RouteType.ACTIVITY, VideoScheduleActivity.class, "/index/video_schedule", "index", null, -1, Integer.MIN_VALUE));
    atlas.put("/index/video_special_detail", RouteMeta.build(RouteType.ACTIVITY, VideoSpecialDetailActivity.class, "/index/video_special_detail", "index", null, -1, Integer.MIN_VALUE));
    // Removing a put from this method makes its path unresolvable in this group, even though the
    // activity class itself still exists.
    atlas.put("/index/video_store", RouteMeta.build(RouteType.ACTIVITY, VideoStoreActivity.class, "/index/video_store", "index", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Registers eleven activity routes in the "player" group. They mix video playback, comment and
 * author screens with watch-room screens whose classes come from a separate room package. Grouping
 * follows the path prefix and group string, not the Java package, so the room activities are still
 * looked up under "player". loadInto only writes to the caller's map, and PlayerRouteRoot names
 * this class under "player" so it can be located by group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.player.activity.AuthorActivity;
import com.lanlatra.video.modules.player.activity.LocalVideoPlayerActivity;
import com.lanlatra.video.modules.player.activity.VideoCommentListActivity;
import com.lanlatra.video.modules.player.activity.VideoCommentProfileActivity;
import com.lanlatra.video.modules.player.activity.VideoDetailActivity;
import com.lanlatra.video.modules.player.activity.VideoDetailsCheck2Activity;
import com.lanlatra.video.modules.player.activity.VideoSubCommentListActivity;
import com.lanlatra.video.modules.room.activity.PlayerRoomDetailActivity;
import com.lanlatra.video.modules.room.activity.PlayerRoomHallActivity;
import com.lanlatra.video.modules.room.activity.PlayerRoomRandomMatchActivity;
import com.lanlatra.video.modules.room.activity.PlayerRoomVideoListActivity;

import java.util.Map;

public class PlayerRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/player/author", RouteMeta.build(RouteType.ACTIVITY, AuthorActivity.class, "/player/author", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/comment_list", RouteMeta.build(RouteType.ACTIVITY, VideoCommentListActivity.class, "/player/comment_list", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/comment_profile", RouteMeta.build(RouteType.ACTIVITY, VideoCommentProfileActivity.class, "/player/comment_profile", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/detail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/player/detail", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/detailcheck2", RouteMeta.build(RouteType.ACTIVITY, VideoDetailsCheck2Activity.class, "/player/detailcheck2", "player", null, -1, Integer.MIN_VALUE));
    // Local playback has its own path and class, separate from the /player/detail route.
    atlas.put("/player/local_player", RouteMeta.build(RouteType.ACTIVITY, LocalVideoPlayerActivity.class, "/player/local_player", "player", null, -1, Integer.MIN_VALUE));
    // To move the room routes into a group of their own, both the path prefix and the group
    // argument would have to change, along with a root entry naming the new group.
    atlas.put("/player/room_detail", RouteMeta.build(RouteType.ACTIVITY, PlayerRoomDetailActivity.class, "/player/room_detail", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/room_hall", RouteMeta.build(RouteType.ACTIVITY, PlayerRoomHallActivity.class, "/player/room_hall", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/room_random_match", RouteMeta.build(RouteType.ACTIVITY, PlayerRoomRandomMatchActivity.class, "/player/room_random_match", "player", null, -1, Integer.MIN_VALUE));
    atlas.put("/player/room_video_list", RouteMeta.build(RouteType.ACTIVITY, PlayerRoomVideoListActivity.class, "/player/room_video_list", "player", null, -1, Integer.MIN_VALUE));
    // sub_comment_list and comment_list are distinct keys, so replies and top-level comments open
    // different activities.
    atlas.put("/player/sub_comment_list", RouteMeta.build(RouteType.ACTIVITY, VideoSubCommentListActivity.class, "/player/sub_comment_list", "player", null, -1, Integer.MIN_VALUE));
  }
}

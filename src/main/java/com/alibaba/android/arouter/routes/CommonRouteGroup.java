/*
 * Fills the router's path table for the "common" group with daily task, download, sharing, skin,
 * theme and history screens. loadInto takes a map owned by the caller and puts one RouteMeta per
 * path. Every map key equals the path passed to RouteMeta.build, and every entry names "common" as
 * its group. Because Map.put replaces any earlier value for the same key, a later entry that
 * reused an existing path would quietly take over that path. All entries are activities except the
 * sign-in fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.dailytask.DailyTaskSignInFragment;
import com.lanlatra.video.modules.common.activity.DailyTaskActivity;
import com.lanlatra.video.modules.common.activity.DailyTaskActivityComplete;
import com.lanlatra.video.modules.common.activity.DailyTaskActivitySignIn;
import com.lanlatra.video.modules.common.activity.DownloadCountManagerActivity;
import com.lanlatra.video.modules.common.activity.DownloadManagerActivity;
import com.lanlatra.video.modules.common.activity.DownloadManagerActivityCatalog;
import com.lanlatra.video.modules.common.activity.DownloadSDManagerActivity;
import com.lanlatra.video.modules.common.activity.FindVideoActivity;
import com.lanlatra.video.modules.common.activity.NewShareActivity;
import com.lanlatra.video.modules.common.activity.ScoreMallActivity;
import com.lanlatra.video.modules.common.activity.ShareActivity;
import com.lanlatra.video.modules.common.activity.SkinChangeActivity;
import com.lanlatra.video.modules.common.activity.SkinChangeActivity2;
import com.lanlatra.video.modules.common.activity.ThemeActivity;
import com.lanlatra.video.modules.common.activity.TransparentActivity;
import com.lanlatra.video.modules.common.activity.VideoHistoryActivity;
import com.lanlatra.video.modules.common.activity.VideoLikeActivity;

import java.util.Map;

public class CommonRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call passes the route type, destination class, path and group, then
    // null, -1 and Integer.MIN_VALUE in the parameter-type, priority and extra slots. The same
    // trailing values recur on every entry in this method.
    atlas.put("/common/daily_task", RouteMeta.build(RouteType.ACTIVITY, DailyTaskActivity.class, "/common/daily_task", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/daily_task_get_award", RouteMeta.build(RouteType.ACTIVITY, DailyTaskActivityComplete.class, "/common/daily_task_get_award", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/daily_task_sign_in", RouteMeta.build(RouteType.ACTIVITY, DailyTaskActivitySignIn.class, "/common/daily_task_sign_in", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/download_count_manager", RouteMeta.build(RouteType.ACTIVITY, DownloadCountManagerActivity.class, "/common/download_count_manager", "common", null, -1, Integer.MIN_VALUE));
        // The plain /common/download_manager path opens the catalog activity, while the task
        // activity sits under the _task suffix on the next line. Path names and class names
        // therefore do not pair up one to one here.
        atlas.put("/common/download_manager", RouteMeta.build(RouteType.ACTIVITY, DownloadManagerActivityCatalog.class, "/common/download_manager", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/download_manager_task", RouteMeta.build(RouteType.ACTIVITY, DownloadManagerActivity.class, "/common/download_manager_task", "common", null, -1, Integer.MIN_VALUE));
        atlas.put("/common/download_sd_manager", RouteMeta.build(RouteType.ACTIVITY, DownloadSDManagerActivity.class, "/common/download_sd_manager", "common", null, -1, Integer.MIN_VALUE));
            atlas.put("/common/find_video", RouteMeta.build(RouteType.ACTIVITY, FindVideoActivity.class, "/common/find_video", "common", null, -1, Integer.MIN_VALUE));
    // Registered as RouteType.FRAGMENT, so navigating to this path yields a fragment instance for
    // the caller to host instead of starting an activity.
    atlas.put("/common/index_me_daily_sign_in", RouteMeta.build(RouteType.FRAGMENT, DailyTaskSignInFragment.class, "/common/index_me_daily_sign_in", "common", null, -1, Integer.MIN_VALUE));
    // DailyTaskActivity is also the target of /common/daily_task, so both paths open the same
    // activity class, and a change to that class affects both routes.
    atlas.put("/common/score_detail", RouteMeta.build(RouteType.ACTIVITY, DailyTaskActivity.class, "/common/score_detail", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/score_mall", RouteMeta.build(RouteType.ACTIVITY, ScoreMallActivity.class, "/common/score_mall", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/common/share", "common", null, -1, Integer.MIN_VALUE));
    // /common/share and /common/sharev2 are separate keys with separate classes, so callers choose
    // the implementation by the path they navigate to.
    atlas.put("/common/sharev2", RouteMeta.build(RouteType.ACTIVITY, NewShareActivity.class, "/common/sharev2", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/skin_change", RouteMeta.build(RouteType.ACTIVITY, SkinChangeActivity.class, "/common/skin_change", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/skin_change2", RouteMeta.build(RouteType.ACTIVITY, SkinChangeActivity2.class, "/common/skin_change2", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/theme", RouteMeta.build(RouteType.ACTIVITY, ThemeActivity.class, "/common/theme", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/transparent", RouteMeta.build(RouteType.ACTIVITY, TransparentActivity.class, "/common/transparent", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/video_history_manager", RouteMeta.build(RouteType.ACTIVITY, VideoHistoryActivity.class, "/common/video_history_manager", "common", null, -1, Integer.MIN_VALUE));
    // A new route belongs here as another put whose path starts with /common/, so that its first
    // path segment matches the "common" group string used on every entry.
    atlas.put("/common/video_like_manager", RouteMeta.build(RouteType.ACTIVITY, VideoLikeActivity.class, "/common/video_like_manager", "common", null, -1, Integer.MIN_VALUE));
  }
}

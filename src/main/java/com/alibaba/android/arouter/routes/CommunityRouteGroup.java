/*
 * Registers the "community" group's nine activity routes, covering articles, moments, topics,
 * image preview, publishing and creator pages. loadInto writes into the map supplied by the caller
 * and keeps no state, so calling it twice just puts the same entries again. Each key matches the
 * path given to RouteMeta.build, which keeps lookup by key and the stored path in agreement.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.community.ArticleCommentListActivity;
import com.lanlatra.video.modules.community.ArticleDetailActivity;
import com.lanlatra.video.modules.community.MomentsDetailsActivity;
import com.lanlatra.video.modules.community.MomentsListActivity;
import com.lanlatra.video.modules.community.PreviewImageActivity;
import com.lanlatra.video.modules.community.PublishActivity;
import com.lanlatra.video.modules.community.RecommendUpMasterActivity;
import com.lanlatra.video.modules.community.TopicDetailActivity;
import com.lanlatra.video.modules.community.UpMasterDetailActivity;

import java.util.Map;

public class CommunityRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are matched as exact strings, so callers must navigate to this path spelled exactly as
    // it is written here.
    atlas.put("/community/article_commnet_list", RouteMeta.build(RouteType.ACTIVITY, ArticleCommentListActivity.class, "/community/article_commnet_list", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/article_detail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailActivity.class, "/community/article_detail", "community", null, -1, Integer.MIN_VALUE));
    // The order of these puts does not affect lookups, because each put is independent and all
    // nine keys differ.
    atlas.put("/community/image_preview", RouteMeta.build(RouteType.ACTIVITY, PreviewImageActivity.class, "/community/image_preview", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/moments_details", RouteMeta.build(RouteType.ACTIVITY, MomentsDetailsActivity.class, "/community/moments_details", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/moments_list", RouteMeta.build(RouteType.ACTIVITY, MomentsListActivity.class, "/community/moments_list", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/community/publish", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/recommend_up_master", RouteMeta.build(RouteType.ACTIVITY, RecommendUpMasterActivity.class, "/community/recommend_up_master", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/topic_details", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/community/topic_details", "community", null, -1, Integer.MIN_VALUE));
    // The group string "community" matches the first path segment on every entry. Moving a route
    // elsewhere means changing both its path prefix and this group argument.
    atlas.put("/community/upmam_detail", RouteMeta.build(RouteType.ACTIVITY, UpMasterDetailActivity.class, "/community/upmam_detail", "community", null, -1, Integer.MIN_VALUE));
  }
}

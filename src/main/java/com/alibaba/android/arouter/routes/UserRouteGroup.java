/*
 * Registers the "user" route group for the ARouter library. loadInto writes one RouteMeta per path
 * into the atlas map it is handed, so navigating by a path string resolves to the activity class
 * to open. Each entry uses its path both as the map key and as the RouteMeta path, and tags it
 * with group "user", which matches the first path segment. The map is only added to, never read or
 * cleared. A later put with an existing key would replace the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.video.modules.user.activity.AreaActivity;
import com.lanlatra.video.modules.user.activity.AreaPickActivity;
import com.lanlatra.video.modules.user.activity.CreateFilmListActivity;
import com.lanlatra.video.modules.user.activity.FilmDetailActivity;
import com.lanlatra.video.modules.user.activity.HelpAndFeedBackActivity;
import com.lanlatra.video.modules.user.activity.MeFilmActivity;
import com.lanlatra.video.modules.user.activity.MeFollowActivity;
import com.lanlatra.video.modules.user.activity.MeHonorActivity;
import com.lanlatra.video.modules.user.activity.MeSettingActivity;
import com.lanlatra.video.modules.user.activity.MedalDetailActivity;
import com.lanlatra.video.modules.user.activity.MessageCenterActivity;
import com.lanlatra.video.modules.user.activity.MessageNoticeActivity;
import com.lanlatra.video.modules.user.activity.ModifyPhoneNumActivity;
import com.lanlatra.video.modules.user.activity.OneKeyLoginActivity;
import com.lanlatra.video.modules.user.activity.PersonalInforActivity;
import com.lanlatra.video.modules.user.activity.PersonalPageActivity;
import com.lanlatra.video.modules.user.activity.PersonalPageFansActivity;
import com.lanlatra.video.modules.user.activity.PersonalPagePictureActivity;
import com.lanlatra.video.modules.user.activity.PersonalPageSetting;
import com.lanlatra.video.modules.user.activity.PersonalPageTopActivity;
import com.lanlatra.video.modules.user.activity.TVCastStepActivity;

import java.util.Map;

/**
 * Keeps no state, so loading it more than once writes the same 21 entries again.
 */
public class UserRouteGroup implements IRouteGroup {

  /**
   * Every entry is an activity route with a null parameter-type map and the same two trailing
   * numeric arguments, -1 and Integer.MIN_VALUE, in each row.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are matched as exact strings, so a caller must use the path exactly as written here;
    // changing a key without changing its callers leaves them with no route.
    atlas.put("/user/help_and_feedback", RouteMeta.build(RouteType.ACTIVITY, HelpAndFeedBackActivity.class, "/user/help_and_feedback", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/me_film", RouteMeta.build(RouteType.ACTIVITY, MeFilmActivity.class, "/user/me_film", "user", null, -1, Integer.MIN_VALUE));
    // Path names and class names do not always line up: "/user/me_film_detail" opens
    // FilmDetailActivity and "/user/me_film_list" opens CreateFilmListActivity, so look up the
    // class here rather than guessing from the path.
    atlas.put("/user/me_film_detail", RouteMeta.build(RouteType.ACTIVITY, FilmDetailActivity.class, "/user/me_film_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/me_film_list", RouteMeta.build(RouteType.ACTIVITY, CreateFilmListActivity.class, "/user/me_film_list", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/me_follow", RouteMeta.build(RouteType.ACTIVITY, MeFollowActivity.class, "/user/me_follow", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/me_honor", RouteMeta.build(RouteType.ACTIVITY, MeHonorActivity.class, "/user/me_honor", "user", null, -1, Integer.MIN_VALUE));
    // "/user/me_honor_detail" leads to MedalDetailActivity, not a class named after honors.
    atlas.put("/user/me_honor_detail", RouteMeta.build(RouteType.ACTIVITY, MedalDetailActivity.class, "/user/me_honor_detail", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/message_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/user/message_center", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/message_notice_setting", RouteMeta.build(RouteType.ACTIVITY, MessageNoticeActivity.class, "/user/message_notice_setting", "user", null, -1, Integer.MIN_VALUE));
    // The key keeps this exact spelling, and callers must match it character for character.
    atlas.put("/user/modefy_phone_number", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneNumActivity.class, "/user/modefy_phone_number", "user", null, -1, Integer.MIN_VALUE));
    // The two settings paths open different screens: "/user/new_me_setting" opens
    // MeSettingActivity, while "/user/new_setting" on the next line opens PersonalInforActivity.
    atlas.put("/user/new_me_setting", RouteMeta.build(RouteType.ACTIVITY, MeSettingActivity.class, "/user/new_me_setting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/new_setting", RouteMeta.build(RouteType.ACTIVITY, PersonalInforActivity.class, "/user/new_setting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personal_page", RouteMeta.build(RouteType.ACTIVITY, PersonalPageActivity.class, "/user/personal_page", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personal_page_fans", RouteMeta.build(RouteType.ACTIVITY, PersonalPageFansActivity.class, "/user/personal_page_fans", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personal_page_picture", RouteMeta.build(RouteType.ACTIVITY, PersonalPagePictureActivity.class, "/user/personal_page_picture", "user", null, -1, Integer.MIN_VALUE));
    // Registered with RouteType.ACTIVITY like the rest, even though its class name has no Activity
    // suffix.
    atlas.put("/user/personal_page_setting", RouteMeta.build(RouteType.ACTIVITY, PersonalPageSetting.class, "/user/personal_page_setting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personal_page_top", RouteMeta.build(RouteType.ACTIVITY, PersonalPageTopActivity.class, "/user/personal_page_top", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/user_area", RouteMeta.build(RouteType.ACTIVITY, AreaActivity.class, "/user/user_area", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/user_pick_area", RouteMeta.build(RouteType.ACTIVITY, AreaPickActivity.class, "/user/user_pick_area", "user", null, -1, Integer.MIN_VALUE));
    // Last of the 21 entries; a new route needs its own unique "/user/..." key, group "user" and
    // an import for its class.
    atlas.put("/user/user_tv_cast_step", RouteMeta.build(RouteType.ACTIVITY, TVCastStepActivity.class, "/user/user_tv_cast_step", "user", null, -1, Integer.MIN_VALUE));
  }
}

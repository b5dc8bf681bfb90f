/*
 * Registers three routes under the "webbrowser" group, keyed by exact path strings, so navigating
 * by path opens the matching class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity;
import com.lanlatra.modules.webbrowser.ui.WebBrowserDialog;
import com.lanlatra.modules.webbrowser.ui.WebBrowserLightDialog;

import java.util.Map;

public class WebBrowserRouteGroup implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The dialog-named destinations are registered with RouteType.ACTIVITY too, so the router
    // starts them the same way as the main browser.
    atlas.put("/webbrowser/dialog", RouteMeta.build(RouteType.ACTIVITY, WebBrowserDialog.class, "/webbrowser/dialog", "webbrowser", null, -1, Integer.MIN_VALUE));
    atlas.put("/webbrowser/light_dialog", RouteMeta.build(RouteType.ACTIVITY, WebBrowserLightDialog.class, "/webbrowser/light_dialog", "webbrowser", null, -1, Integer.MIN_VALUE));
    atlas.put("/webbrowser/main", RouteMeta.build(RouteType.ACTIVITY, WebBrowserActivity.class, "/webbrowser/main", "webbrowser", null, -1, Integer.MIN_VALUE));
  }
}

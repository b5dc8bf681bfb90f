/*
 * Maps group names to the group classes that hold their routes: "index" goes to IndexRouteGroup
 * and "square_sub" goes to SquareSubRouteGroup, as two entries added to the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class IndexRouteRoot implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("index", IndexRouteGroup.class);
        routes.put("square_sub", SquareSubRouteGroup.class);
  }
}

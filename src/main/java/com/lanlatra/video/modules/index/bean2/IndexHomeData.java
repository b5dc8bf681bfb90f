/*
 * Groups the home page's banner list with its video columns, each column holding SimpleVideo
 * items.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.bean.DefaultBannerData;

import java.util.List;

public class IndexHomeData {

    public List<DefaultBannerData> bannerList;

    public List<IndexHomeVideoColumn> columnList;
}

/*
 * Top-level recommend payload with public fields: banners, one HomeRecommendSimpleVideo in the
 * field named list, and columns of recommended videos.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.bean.DefaultBannerData;

import java.util.List;

public class IndexHomeRecommendData {
    public List<DefaultBannerData> banner;
    public HomeRecommendSimpleVideo list;
    public List<IndexHomeRecommendVideoColumn> column;
}

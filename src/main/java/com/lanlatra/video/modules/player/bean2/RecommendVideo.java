/*
 * Holds two recommendation lists, related videos and more videos. Only the second list has a
 * setter.
 */
package com.lanlatra.video.modules.player.bean2;

import com.lanlatra.bean2.SimpleVideo;

import java.util.List;

public class RecommendVideo {
    private List<SimpleVideo> relatedRecommendVideo;
    private List<SimpleVideo> moreRecommendVideo;

    public List<SimpleVideo> getMoreRecommendVideo() {
        return moreRecommendVideo;
    }

    public List<SimpleVideo> getRelatedRecommendVideo() {
        return relatedRecommendVideo;
    }

    public void setMoreRecommendVideo(List<SimpleVideo> moreRecommendVideo) {
        this.moreRecommendVideo = moreRecommendVideo;
    }
}

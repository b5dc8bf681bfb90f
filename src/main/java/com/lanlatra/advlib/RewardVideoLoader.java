/*
 * Adapts AdLoader's rewarded-video overload to an abstract Listener class. load passes an
 * AdLoader.Listener that forwards five callbacks one-to-one, renaming onAdError to onError.
 * Because that overload only ever calls onAdError, onError is the callback a caller should expect.
 */
package com.lanlatra.advlib;

import android.content.Context;

import com.lanlatra.basic.util.TaskHandle;

/**
 * 激励视频加载器
 */
public class RewardVideoLoader {

    private final AdLoader loader;

    RewardVideoLoader(AdLoader loader) {
        this.loader = loader;
    }

    public TaskHandle load(Context context, String tag, final Listener listener) {
        // Callbacks outside these five, such as onLoaded or onClose, keep AdLoader.Listener's
        // empty defaults and never reach the caller.
        return loader.load(context, tag, new AdLoader.Listener() {
            @Override
            public void onAdError(AdError error) {
                listener.onError(error);
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }
        });
    }

    /**
     * Abstract with empty bodies, so a subclass overrides only the callbacks it needs.
     */
    public abstract static class Listener {
        public void onError(AdError error) {
        }

        public void onAdLoaded() {
        }

        public void onAdClose() {
        }

        public void onVideoComplete() {
        }

        public void onRewardVerify() {
        }
    }
}

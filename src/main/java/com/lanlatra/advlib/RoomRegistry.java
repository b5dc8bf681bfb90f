/*
 * Holder for the interstitial callback types; the private constructor prevents instances, and
 * AdLoader reports failures through AdCallback.onError.
 */
package com.lanlatra.advlib;

/**
 * 插屏广告：加载结果与可展示的广告
 */
public final class RoomRegistry {

    private RoomRegistry() {
    }

    public interface RoomInfo {
        void show();
    }

    public interface AdCallback {
        void onError(AdError error);

        void onLoaded(RoomInfo ad);

        void onClose();
    }
}

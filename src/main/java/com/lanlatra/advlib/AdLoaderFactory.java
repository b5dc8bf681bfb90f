/*
 * Holds a private copy of the channel list, treating null as empty, and hands it to each AdLoader
 * it builds. All builder methods return a loader over that same list, and rewardVideoLoader wraps
 * one.
 */
package com.lanlatra.advlib;

import com.lanlatra.repository.config.AdChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 按广告位配置的渠道创建加载器
 */
public final class AdLoaderFactory {

    private final List<AdChannel> channels;

    private AdLoaderFactory(List<AdChannel> channels) {
        // Copying means later changes to the caller's list do not reach loaders built afterwards.
        this.channels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
    }

    public static AdLoaderFactory create(List<AdChannel> channels) {
        return new AdLoaderFactory(channels);
    }

    public static AdLoaderFactory of(List<AdChannel> channels) {
        return create(channels);
    }

    public AdLoader build() {
        return new AdLoader(channels);
    }

    public AdLoader expressAdLoader() {
        return build();
    }

    public AdLoader expressAd() {
        return build();
    }

    public RewardVideoLoader rewardVideoLoader() {
        return new RewardVideoLoader(build());
    }
}

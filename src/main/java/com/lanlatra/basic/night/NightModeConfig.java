/*
 * Stores the chosen AppCompat night mode in the default MMKV instance and answers whether night
 * colours are in effect.
 */
package com.lanlatra.basic.night;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanlatra.basic.app.App;
import com.tencent.mmkv.MMKV;

/**
 * 夜间模式配置：AppCompatDelegate 的模式（-1 跟随系统、1 日间、2 夜间），保存在 MMKV
 */
public final class NightModeConfig {

    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final NightModeConfig INSTANCE = new NightModeConfig();

    public static NightModeConfig getInstance() {
        return INSTANCE;
    }

    public int getNightMode() {
        // An unset key reads as follow-system.
        return MMKV.defaultMMKV().decodeInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public boolean isFollowSystem() {
        return getNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    public boolean isNightMode() {
        if (isFollowSystem()) {
            // In follow-system mode, the answer comes from the application's current resources
            // configuration.
            int uiMode = App.getInstance().getResources().getConfiguration().uiMode;
            return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        // Any stored value other than MODE_NIGHT_YES counts as day here.
        return getNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public void setMode(int mode) {
        // Saves the mode, then applies it process-wide through setDefaultNightMode.
        MMKV.defaultMMKV().encode(KEY_NIGHT_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}

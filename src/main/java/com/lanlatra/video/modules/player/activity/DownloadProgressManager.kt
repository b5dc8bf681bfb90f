/*
 * Player progress store for downloaded videos, keyed by URL in its own MMKV instance.
 */
package com.lanlatra.video.modules.player.activity

import com.dueeeke.videoplayer.player.ProgressManager
import com.tencent.mmkv.MMKV

/**
 * 下载视频进度管理
 */
class DownloadProgressManager internal constructor() : ProgressManager() {

    private val mmkv = MMKV.mmkvWithID("download_play_progress")

    override fun getSavedProgress(url: String?, mapHeadData: Any?): Long {
        // -1 means no saved progress for this URL. mapHeadData is ignored in both methods.
        return mmkv.decodeLong(url, -1L)
    }

    override fun saveProgress(url: String?, mapHeadData: Any?, progress: Long) {
        mmkv.encode(url, progress)
    }
}

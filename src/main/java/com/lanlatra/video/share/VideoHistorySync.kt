/*
 * Pulls up to MAX_PAGE pages of video history and stores each item in the video_history_list MMKV
 * instance under its vodId. It then merges the ids into the __keys__ set there and sets
 * video_history_flag in the default instance. Each page requests the next through a recursive
 * onToggle(false) from the response callback, so page and loadedIds carry state between calls.
 */
package com.lanlatra.video.share

import app.net.retrofit.RetrofitFactory
import app.share.dialog.ToggleListener
import cn.dradera.pcdn.collection.StringListSet
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.video.api.VideoApi
import com.tencent.mmkv.MMKV

class VideoHistorySync : ToggleListener {

    companion object {
        /**
         * With pageSize 20, a sync stores at most 40 items.
         */
        private const val MAX_PAGE = 2
    }

    private val api by LazyUtils.lazy { RetrofitFactory.getRetrofit(URLConfig.apiV2Path).create(VideoApi::class.java) }

    private var page: Int = 1
    private var pageSize: Int = 20

    private val loadedIds = LinkedHashSet<String>()

    /**
     * Passing true restarts from page 1 and false continues from the current page. For example, a
     * three-page history loads pages 1 and 2, then stops because page equals MAX_PAGE.
     */
    override fun onToggle(showOrNot: Boolean) {
        if (showOrNot) {
            page = 1
            loadedIds.clear()
        }
        api.getVideoHistory(page, pageSize).subscribe(createObserver(onNext = {
            var mmkv = MMKV.mmkvWithID("video_history_list")
            it.data.list.forEach {
                val id = it.vodId.toString()
                loadedIds.add(id)
                mmkv.encode(id, it)
            }
            if (!it.data.isLastPage() && page != MAX_PAGE) {
                page++
                onToggle(false)
            } else {
                (mmkv.decodeStringSet("__keys__", null, StringListSet::class.java) as? StringListSet)?.let {
                    // Stored keys are added after the new ids, so ids from this sync keep the
                    // first positions and earlier keys are kept.
                    loadedIds.addAll(it)
                }
                mmkv.encode("__keys__", loadedIds)

                MMKV.defaultMMKV().encode("video_history_flag", true)

                loadedIds.clear()
            }
        }))
    }
}

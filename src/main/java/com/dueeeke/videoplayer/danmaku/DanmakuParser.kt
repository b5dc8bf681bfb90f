/*
 * Turns DanmakuBean records from danmakuDataGetter into the list parse returns. Entries with blank
 * content are skipped, and each item is built by defaultDanmakuCreator.
 */
package com.dueeeke.videoplayer.danmaku

import cn.dradera.danmaku.b.a.d
import cn.dradera.danmaku.b.a.l_2
import cn.dradera.danmaku.b.a.s.e
import cn.dradera.danmaku.b.a.s.g_2
import cn.dradera.danmaku.b.b.a_2

import com.lanlatra.bean2.DanmakuBean

class DanmakuParser(
    private val danmakuDataGetter: () -> List<DanmakuBean>?,
    private val defaultDanmakuCreator: (danmakuBean: DanmakuBean, mContext: e) -> d
) : a_2() {

    /**
     * Persists across parse calls and cycles through 0..100.
     */
    private var mTimeOff = 0

    override fun parse(): l_2 {
        // A null list from the getter returns a default-constructed g_2 and creates no items.
        val danmakuList = danmakuDataGetter.invoke() ?: return g_2()
        val result = g_2(0, false, mContext.c())
        for (danmakuBean in danmakuList) {
            val danmakuText = danmakuBean.content
            if (danmakuText.isNullOrBlank()) {
                continue
            }
            val danmaku = defaultDanmakuCreator.invoke(danmakuBean, mContext)
            // Progress in seconds becomes milliseconds plus mTimeOff, so two entries at 2.5 get
            // times 2500 and 2501 rather than the same value.
            danmaku.D((danmakuBean.progress * 1000).toLong() + mTimeOff)
            danmaku.F(mTimer)
            danmaku.K = mContext.l
            result.h(danmaku)
            mTimeOff++
            if (mTimeOff > 100) {
                mTimeOff = 0
            }
        }
        return result
    }

}

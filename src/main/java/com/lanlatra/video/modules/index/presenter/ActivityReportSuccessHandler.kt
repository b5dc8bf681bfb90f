/*
 * Handles a successful activity report response by storing its free time in the default MMKV store
 * under "free_ad_second_timestamp" and then passing true and the data to the callback.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.tencent.mmkv.MMKV

internal class ActivityReportSuccessHandler :
    (BaseResponse<ActivityReportResult>) -> Unit {

    private val onResult: (Boolean, ActivityReportResult?) -> Unit

    constructor(onResult: (Boolean, ActivityReportResult?) -> Unit) {
        this.onResult = onResult
    }

    override fun invoke(it: BaseResponse<ActivityReportResult>) {
        // Persisting comes first, so code the callback triggers can already read the new value.
        MMKV.defaultMMKV()
            .encode("free_ad_second_timestamp", it.data.freeTime)
        onResult.invoke(true, it.data)
    }
}

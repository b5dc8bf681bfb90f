/*
 * Retrofit model for statistics against the API v1 path. postLog sends the string map that a
 * JsonParams built as form fields, and startReport posts with no body. Both run after
 * applySchedulers; startReport subscribes a default observer from createObserver, so its result
 * never reaches the caller.
 */
package com.lanlatra.report.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.config.URLConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Usage statistics upload.
 */
class ReportApi : BaseRetrofitModel<ReportApi.Service>() {

    interface Service {
        @FormUrlEncoded
        @POST("statistics/log")
        fun postLog(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

        @POST("statistics/start")
        fun startReport(): Observable<BaseResponse<Any>>
    }

    /**
     * Keeps insertion order, and a repeated key overwrites its value. Null strings are sent as ""
     * and ints as decimal text, so putInt("n", 7) sends "7".
     */
    class JsonParams {
        val values = LinkedHashMap<String, String>()

        fun putString(key: String, value: String?) {
            values[key] = value ?: ""
        }

        fun putInt(key: String, value: Int) {
            values[key] = value.toString()
        }
    }

    override val baseUrl: String get() = URLConfig.getApiV1Path()

    fun postLog(params: JsonParams, observer: Observer<BaseResponse<Any>>) {
        getDefaultApi().postLog(params.values).applySchedulers().subscribe(observer)
    }

    fun startReport() {
        getDefaultApi().startReport().applySchedulers().subscribe(createObserver<BaseResponse<Any>>())
    }
}

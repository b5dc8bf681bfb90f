/*
 * Implements the video search model by building Retrofit calls against several URLConfig base
 * addresses, reshaping the responses, and passing each stream to the caller's observer after
 * applySchedulers. Search results and square items get highlighted rich text built from their
 * highLight fields before delivery. Paged search and first-page search share the searchVideos
 * endpoint and differ in page, category and final argument. The per-category listing sends one
 * request per ClassType and replaces failed requests with defaults. It then zips the pages back
 * into a single response in the same order as the input types.
 */
package com.lanlatra.video.search.api

import app.net.retrofit.mvp.BaseRetrofitModel
import app.debug.SpanTagHighlighter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.AppCodes as AppChannel
import com.lanlatra.basic.util.ignoreErrorWithDefault
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.api.search.SearchApi
import com.lanlatra.video.modules.search.bean.Count
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules.search.bean.SearchBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * 视频搜索数据层实现（Model → Api）。
 *
 * - 统一负责：接口请求组装、对搜索结果的高亮字段做处理。
 */
class VideoSearchModelImpl : BaseRetrofitModel<SearchApi>(), VideoSearchModel {

    override fun getClassTypes(
        observer: Observer<BaseResponse<List<ClassType>>>
    ) {
        // Class types come from the default API, called with the fixed argument "else".
        getDefaultApi()
            .getClassTypes("else").applySchedulers()
            .subscribe(observer)
    }

    /**
     * A typeId of -1 is sent as null, so the request carries no category. Any other value, such as
     * 7, is passed through unchanged.
     */
    override fun searchVideoPage(
        page: Int,
        typeId: Int,
        wd: String,
        limit: Int,
        observer: Observer<BaseResponse<BasePageBean<SearchBean>>>
    ) {
        (if (typeId == -1) null else typeId).let { classType ->
            getApi(URLConfig.URL_API_V2)
                .searchVideos(page, classType, wd, limit, 2)
        }
            .map {
                // The same response object is returned after its items are changed in place, so
                // the observer receives the original BaseResponse with the highlighted fields set.
                it.apply {
                    fixSearchBeanList(this)
                }
            }
            .applySchedulers()
            .subscribe(observer)
    }

    override fun searchVideoList(
        wd: String,
        limit: Int,
        observer: Observer<BaseResponse<List<SearchBean>>>
    ) {
        // Always asks for page 1 with no category, then keeps only the result list.
        getApi(URLConfig.URL_API_V2)
            .searchVideos(1, null, wd, limit, 1)
            .map {
                // Wraps the mapped list in a new success response, so no other field of the server
                // response reaches the observer.
                it.fixSearchBeanUrls()
            }
            .applySchedulers()
            .subscribe(observer)
    }

    override fun filmLike2(
        id: Int, type: Int,
        isRemovePraise: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {
        getApi(URLConfig.URL_API_V2)
            .likeFilm(id, type)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getNewVideosByType(
        types: List<ClassType>,
        pageIndex: Int,
        observer: Observer<BaseResponse<List<BasePageBean<NewVideoBean>>>>
    ) {
        // A ClassType whose id is -1 is fetched from the hot-search list. Every other id fetches
        // that category's weekly ranking at pageIndex, so the requests line up one-to-one with
        // types.
        val requests = types.map { type ->
            // 单个分类请求失败时以空数据代替，不影响其他分类
            if (type.id == -1) {
                getApi(URLConfig.URL_API_STATIC)
                    .getHotSearch(AppChannel.appId)
                    .ignoreErrorWithDefault(BaseResponse.success<BasePageBean<NewVideoBean>>(null))
            } else {
                getApi(URLConfig.URL_API_STATIC)
                    .getRankVideos(
                        AppChannel.appId, type.id, "week",
                        pageIndex
                    )
                    .ignoreErrorWithDefault(BaseResponse.success<BasePageBean<NewVideoBean>>(null))
            }
        }
        // zip emits once every request has emitted and keeps input order. For example, types [hot,
        // id 5] yield [hot page, rank page for 5]. An empty types list makes zip complete without
        // emitting a value.
        val zip = Observable.zip(requests) { responses ->
            responses.map {
                // The zipper receives untyped elements, so each one is cast back to the response
                // type that every request produced.
                @Suppress("UNCHECKED_CAST")
                it as BaseResponse<BasePageBean<NewVideoBean>>
            }.zipNewVideoPages()
        }
        zip.applySchedulers()
            .subscribe(observer)
    }

    override fun getVideoCount(
        observer: Observer<BaseResponse<Int>>
    ) {
        getDefaultApi()
            .getVideoCount()
            .map {
                it.toVideoCount()
            }
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getSquareList(
        pageIndex: Int,
        pageSize: Int,
        type: String,
        keyWords: String,
        observer: Observer<BaseResponse<BasePageBean<SquareBean>>>
    ) {
        // Each square item's rich text is built from its highlighted title together with its plain
        // title. highLight may be null here.
        getApi(URLConfig.URL_API_V21).searchFilms(pageIndex, pageSize, type, keyWords)
            .map {
                it.apply {
                    data.list.forEach {
                        it.setRichText(SpanTagHighlighter.highlightTags(it.highLight?.title, it.title))
                    }
                }
            }
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getSearchRecommend(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>) {
        // Recommendations are fetched per app id from the static base and passed on without
        // reshaping.
        getApi(URLConfig.URL_API_STATIC)
            .getSearchRecommend(AppChannel.appId)
            .applySchedulers()
            .subscribe(observer)
    }

    /**
     * Matches URL_API_V2, the same base that the search and like requests name explicitly.
     */
    override val baseUrl: String
        get() = URLConfig.URL_API_V2

    private companion object {
        /**
         * 将各分类接口拉回的结果汇总为单一 `BaseResponse`。
         */
        private fun List<BaseResponse<BasePageBean<NewVideoBean>>>.zipNewVideoPages(): BaseResponse<List<BasePageBean<NewVideoBean>>> {
            // Keeps only each page's data. A category whose request failed and was replaced by the
            // null-data default contributes a null entry at its position.
            return BaseResponse.success(map { it.data })
        }

        /** 对搜索结果的片名、演员做高亮处理，只保留列表部分。 */
        private fun BaseResponse<BasePageBean<SearchBean>>.fixSearchBeanUrls(): BaseResponse<List<SearchBean>> {
            return BaseResponse.success(
                data.list.map {
                    it.apply {
                        it.richText = SpanTagHighlighter.highlightTags(it.highLight.vodName, it.richText)
                        it.richActor = SpanTagHighlighter.highlightTags(it.highLight.vodActor, it.vodActor)
                    }
                }
            )
        }

        /** 对分页搜索结果的片名、演员做高亮处理。 */
        private fun BaseResponse<BasePageBean<SearchBean>>.fixSearchBeanList(baseResponse: BaseResponse<BasePageBean<SearchBean>>) {
            // Each item is changed in place through apply. When data or its list is null, nothing
            // is changed.
            baseResponse.data?.list?.map {
                it.apply {
                    richText = SpanTagHighlighter.highlightTags(it.highLight.vodName, it.richText)
                    richActor = SpanTagHighlighter.highlightTags(it.highLight.vodActor, it.vodActor)
                }
            }
        }

        /** 统一把 `count` 字段转换成 UI 只关心的总视频数。 */
        private fun BaseResponse<Count>.toVideoCount(): BaseResponse<Int> {
            // Missing data yields a count of 0 instead of null. For example, data with count 120
            // gives 120.
            return BaseResponse.success(data?.count ?: 0)
        }
    }
}

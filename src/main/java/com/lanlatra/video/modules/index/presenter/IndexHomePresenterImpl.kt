/*
 * Presenter for the index home screen: each view event asks the model for one kind of data and
 * passes the result or error back to the view through viewOfH. The model comes from createModel,
 * and most requests are wrapped with createObserver, whose callbacks decide which view method
 * runs. Two pieces of state span calls. The requesting flag limits onAttach to one popularize
 * request at a time. The disposable field lets a new search cancel the previous one.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context
import com.lanlatra.basic.error.TaggedRuntimeException
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.bean2.MessageCountTypeExt
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections

class IndexHomePresenterImpl(context: Context) : BaseMvpPresenter<IndexHomeApi, IndexHomeView>(context),
    IndexContract {

    /**
     * Holds the subscription of the search currently in flight. It is set in onSubscribe and
     * cleared on result or error, so onSearchStarted only disposes a search that has not finished
     * yet.
     */
    private var disposable: Disposable? = null

    private fun viewOfH(): IndexHomeView = view
    /**
     * True from the start of the popularize request until its onNext or onError runs. While it is
     * true, further onAttach calls return without sending another request.
     */
    private var requesting: Boolean = false

    override fun createModel(): IndexHomeApi {
        // The returned instance becomes the model that every getModel() call below uses.
        return IndexHomePresenter()
    }

    override fun onAttach() {
        if (requesting) {
            return
        }
        requesting = true
        // The invite code and short URL are written to the default MMKV store before the view is
        // updated, so those keys already hold the new values when showPopularize runs. The flag is
        // reset on both success and error, so a failed request does not block the next onAttach.
        getModel().getPopularizeInfo(createObserver(onNext = {
            MMKV.defaultMMKV().encode("invite_code", it.data.invitCode)
            MMKV.defaultMMKV().encode("share_short_url", it.data.shortUrl)
            viewOfH().showPopularize(it.data)
            requesting = false
        }, onError = {
            requesting = false
        }))
    }

    override fun onLoadStart() {
        // A failed update check is shown as the empty state, not as an error.
        getModel().checkUpdate(createObserver(onNext = {
            viewOfH().showUpdate(it.data)
        }, onError = {
            viewOfH().showEmpty()
        }))
    }

    override fun onTabChanged(from: Int, index: Int) {
        getModel().getIndexHome(from, index, createObserver(onNext = {
            viewOfH().showHomeData(it)
        }, onError = {
            viewOfH().handleError(it)
        }))
    }

    override fun onRefresh() {
        getModel().getStoreFilters(createObserver(onNext = {
            viewOfH().showFilters(it.data)
        }, onError = {
            viewOfH().showRetry()
        }))
    }

    override fun onPageLoaded(asChargeRoleInt: Int, bySort: Int, byIsCompleted: Int, page: Int) {
        // Failures are reported to CrashReport under the tag "getRankingList" and are then passed
        // to the view like the other load errors.
        getModel().getFilteredVideos(asChargeRoleInt, bySort, byIsCompleted,
            page, createObserver(onNext = {
                viewOfH().showSimpleVideos(it.data)
            }, onError = {
                CrashReport.postCatchedException(TaggedRuntimeException(it, "getRankingList"))
                viewOfH().handleError(it)
            }, cancelable = true))
    }

    override fun loadSearchRecommends() {
        getModel().getSearchRecommends(createObserver(onNext = {
            viewOfH().showSearchRecommends(it.data)
        }, onError = { }))
    }

    override fun onLikeVideo(likeType: Int, id: Int, type: Int, comment: Long, success: Boolean) {
        // The success flag is both sent to the model and used locally. The view hears about a
        // successful response only when success is true, and errors go to LikeErrorHandler
        // together with that flag.
        getModel().likeVideo(likeType, id, type, comment, success, createObserver(onNext = {
            if (success) {
                viewOfH().onLikeResult(true, it.data)
            }
        }, onError = LikeErrorHandler(success, this)))
    }

    override fun onRecommendLoaded(createdAt: String, durationMs: Int, progress: Int) {
        getModel().getRecommendVideos(
            createdAt, durationMs, progress, createObserver(onNext = {
                viewOfH().showRecommendVideos(it.data)
            }, onError = {
                viewOfH().hideLoading()
            })
        )
    }

    override fun onItemClick(likeId: Int, likeType: Int) {
        // Both outcomes reach showLikeState with the same likeType, carrying true on success and
        // false on error.
        getModel().updateVideoStatus(likeId, likeType, createObserver(onNext = {
            viewOfH().showLikeState(true, likeType)
        }, onError = {
            viewOfH().showLikeState(false, likeType)
        }))
    }

    override fun onSubjectLoaded(tagId: Int, scrollState: Int?, sourceType: Int, curId: Int) {
        getModel().getVideoListByTag(tagId, scrollState, sourceType, curId, createObserver(onNext = {
            viewOfH().showSimpleVideos(it.data)
        }, onError = {
            viewOfH().handleError(it)
        }, cancelable = true))
    }

    override fun onSearchStarted(
        category: String?, area: String?, year: String?, language: String?, status: String?,
        sort: String?, tag: String?, page: Int, pageSize: Int
    ) {
        // Cancel the previous search that may still be running
        disposable?.dispose()

        // For example, if a page-1 search is still running when a page-2 search starts, the page-1
        // subscription is disposed first. onSubscribe then stores the page-2 subscription, so only
        // page-2 results reach showSimpleVideos.
        getModel().searchVideos(
            category, area, year, language, status, sort, tag, page, pageSize,
            createObserver(onSubscribe = {
                disposable = it
            }, onNext = {
                disposable = null
                viewOfH().showSimpleVideos(it.data)
            }, onError = {
                disposable = null
                viewOfH().handleError(it)
            }))
    }

    override fun onDataEmpty() {
        getModel().getClassTypes(createObserver(onNext = {
            viewOfH().showClassTypes(it.data)
        }, onError = {
            viewOfH().handleError(it)
        }))
    }

    override fun onSearchDone() {
        // Throttles the message-count request by the "getRedCount" interval. The time is recorded
        // only after a successful response, so a failed request leaves the interval elapsed and
        // the next onSearchDone retries at once.
        if (!MessageCountTypeExt.isIntervalElapsed("getRedCount")) {
            return
        }

        getModel().getMessageCount(createObserver(onNext = {
            MessageCountTypeExt.recordTime("getRedCount")
            viewOfH().showMessageCount(it.data)
        }, onError = { }))
    }

    override fun onChannelSelected(from: String) {
        getModel().getClassTypesOf(from, createObserver(onNext = {
            viewOfH().showClassTypes(it.data)
        }, onError = {
            viewOfH().handleError(it)
        }, cancelable = true))
    }

    override fun onRetry() {
        getModel().getHomeRecommend(createObserver(onNext = {
            viewOfH().showRecommendData(it.data)
        }, onError = {
            viewOfH().handleError(it)
        }))
    }

    override fun onCancel() {
        // On error the view receives an empty list, so showAdActivities runs for both outcomes.
        getModel().getAdActivities(
            createObserver(onNext = {
                viewOfH().showAdActivities(it.data)
            }, onError = {
                viewOfH().showAdActivities(Collections.emptyList())
            }, cancelable = true))
    }

    override fun onVisibilityChanged(state: Int) {
        // The same state value is echoed back to the view, paired with whether the request
        // succeeded.
        getModel().markVideoWatched(state, createObserver(onNext = {
            viewOfH().showCommentState(state, true)
        }, onError = {
            viewOfH().showCommentState(state, false)
        }))
    }

    override fun onActivityResult(type: Int, callback: (Boolean, ActivityReportResult?) -> Unit) {
        // Results go through handler objects that both hold the caller's callback. The error
        // handler also receives this presenter.
        getModel().reportActivity(type, createObserver(
            onNext = ActivityReportSuccessHandler(callback),
            onError = ActivityReportErrorHandler(callback, this),
            cancelable = true
        ))
    }

    companion object {
        @JvmStatic
        fun viewOf(p: IndexHomePresenterImpl): IndexHomeView = p.view

        @JvmStatic
        fun contextOf(p: IndexHomePresenterImpl): Context = p.context
    }
}

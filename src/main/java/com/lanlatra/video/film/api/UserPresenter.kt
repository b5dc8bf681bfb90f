/*
 * Connects user screens to the data layer. Each UserAction call forwards its arguments to the
 * UserApi model along with an Observer built by createObserver. That Observer's success and error
 * branches call back into UserPageView. Loading methods hand the response data to a show method
 * and pass failures to onError. Methods that change state instead report a Boolean outcome and
 * echo the request arguments, so the view can tell which item a result belongs to. Search methods
 * report failure as an empty list or page rather than as an error.
 */
package com.lanlatra.video.film.api

import android.content.Context
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.mvp.BaseMvpPresenter

class UserPresenter(context: Context) : BaseMvpPresenter<UserApi, UserPageView>(context), UserAction {
    /**
     * Returns a new UserPageModelImpl as the UserApi model for this presenter.
     */
    override fun createModel(): UserApi {
        return UserPageModelImpl()
    }

    /**
     * This is a getter, so getView() is read again on each access. The callbacks therefore use
     * whichever view is attached when the response arrives.
     */
    private val requireView: UserPageView
        get() = getView()
    private val hasView: Boolean
        get() = isViewAttached()


    override fun loadLikeVideos(userId: Int, page: Int, limit: Int) {
        getModel().getLikedVideos(userId, page, limit, createObserver(onSuccess = { response ->
            requireView.showLikeVideos(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    /**
     * Both branches call onFocusResult with the same arguments and differ only in the last flag:
     * true on success, false on any error. The error details are dropped.
     */
    override fun updateFocus(userId: Int, memberId: Int, status: Int, focusType: Int) {
        getModel().updateFocusStatus(userId, memberId,  status, focusType, createObserver(onSuccess = { _ ->
            requireView.onFocusResult(userId, memberId, status, focusType, true)
        }, onError =  { _ ->
            requireView.onFocusResult(userId, memberId, status, focusType, false)
        }))
    }

    override fun loadCollectedVideos(userId: Int, pageIndex: Int, pageSize: Int) {
        getModel().getCollectedVideos(userId, pageIndex, pageSize, createObserver(onSuccess = { response ->
            requireView.showFavoriteVideos(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    /**
     * Reports through onLikeStateChanged with the video id and type, plus true or false for
     * success.
     */
    override fun likeVideo(videoId: Int, type: Int) {
        getModel().likeVideo(videoId, type, createObserver(onSuccess = { _ ->
            requireView.onLikeStateChanged(videoId, type, true)
        }, onError =  { _ ->
            requireView.onLikeStateChanged(videoId, type, false)
        }))
    }


    override fun loadMemberPage(memberId: Int) {
        getModel().getMemberPage(memberId, createObserver(onSuccess = { response ->
            requireView.showMemberPage(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    override fun loadFocusStatus(memberId: Int) {
        getModel().getFocusStatus(memberId, createObserver(onSuccess = { response ->
            requireView.showFocusStatus(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    /**
     * With checkCode = false, the success branch branches on the code itself. For example, code
     * 200 shows response.data, 1001 passes the code and msg to showErrorMessage, and 404 becomes a
     * ResponseException sent to onError.
     */
    override fun loadUserInfo(userId: Int) {
        getModel().getUserInfo(userId, createObserver(onSuccess = { response ->
            when (val code = response.code) {
                200 -> {
                    requireView.showUserInfo(response.data)
                }
                1001 -> {
                    requireView.showErrorMessage(code, response.msg)
                }
                else -> requireView.onError(ResponseException(response))
            }
        }, onError =  { e ->
            requireView.onError(e)
        }, checkCode = false)) // 返回码由上面自行处理
    }

    /**
     * A failed search shows an empty list with the flag false, so the view gets a list either way.
     */
    override fun searchKeyword(wd: String, type: Int) {
        getModel().searchKeyword(wd, type, createObserver(onSuccess = { response ->
            requireView.showQuickSearchList(true, response.data)
        }, onError =  { _ ->
            requireView.showQuickSearchList(false, emptyList())
        }))
    }

    override fun loadPersonalPageTop(userId: Int, pageIndex: Int) {
        getModel().getPersonalPageTop(userId, pageIndex, createObserver(onSuccess = { response ->
            requireView.showPersonalTop(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    /**
     * The same ids list is handed back to onVideosDeleted with the success flag, so the view knows
     * which entries the result covers.
     */
    override fun removeLikeVideos(ids: List<Int>) {
        getModel().removeLikeVideos(ids, createObserver(onSuccess = { _ ->
            requireView.onVideosDeleted(ids, true)
        }, onError =  { _ ->
            requireView.onVideosDeleted(ids, false)
        }))
    }

    /**
     * On failure an empty BasePageBean is passed with false, so the view gets a page object even
     * when the request fails.
     */
    override fun searchVideos(page: Int, type: Int, keyword: String, limit: Int) {
        getModel().searchVideos(page, type, keyword, limit, createObserver(onSuccess = { response ->
            requireView.showSearchList(true, response.data)
        }, onError =  { _ ->
            requireView.showSearchList(false, BasePageBean())
        }))
    }

    override fun recommendLike(userId: Int, videoId: Int, like: Boolean) {
        getModel().recommendLike(userId, videoId, like, createObserver(onSuccess = { _ ->
            if(!hasView && like) {
            }
        }, onError =  { _ ->
            if(!hasView && like) {
            }
        }))
    }

    override fun loadFocusFans(userId: Int, pageIndex: Int, pageSize: Int, type: Int) {
        getModel().getFocusFansList(userId, pageIndex, pageSize, type, createObserver(onSuccess =  { response ->
            requireView.showFocusFansList(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }

    override fun loadRecommendVideos(pageIndex: Int, pageSize: Int, categoryId: Int) {
        getModel().getRecommendVideos(pageIndex, pageSize, categoryId, createObserver(onSuccess =  { response ->
            requireView.showRecommendVideos(response.data)
        }, onError =  { e ->
            requireView.onError(e)
        }))
    }
}

/*
 * Presenter that turns each room request into one model call on a RoomVideoRepository and routes
 * the result to a RoomView callback. Each request gets an observer from createObserver, whose
 * success and error branches decide which view method runs. Failures become either a false flag
 * with empty data or a showError call.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules.room.bean.RoomId

class RoomPresenter(context: Context) : BaseMvpPresenter<RoomVideoApi, RoomView>(context), RoomActions {

    /**
     * Code 200 passes the data as a success. Codes 1001 and 1002 go to showRoomError with the
     * server code and message, so code 1001 never reaches showInviteResult. Any other code, or an
     * error, gives showInviteResult(false, null).
     */
    override fun inviteVideoChat(roomId: String, episode: String?, integer: Int?) {
        getModel().inviteToRoom(
            roomId, episode, integer,
            createObserver<BaseResponse<InviteVideoChatRoomBean>>(
                onSuccess = {
                    if (it.code == 200) {
                        getView().showInviteResult(true, it.data)
                    } else if (it.code == 1001 || it.code == 1002) {
                        getView().showRoomError(it.code, it.msg)
                    } else {
                        getView().showInviteResult(false, null)
                    }
                },
                onError = { _ ->
                    getView().showInviteResult(false, null)
                }, checkCode = false)
        )
    }


    override fun loadRoomVideos(page: Int) {
        getModel()
            .fetchRoomVideos(
                page,
                createObserver<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>(
                    onSuccess = { getView().showRoomPage(it.data) },
                    onError = { e -> getView().showError(e) })
            )
    }

    /**
     * A failed search still calls showRoomVideos, with false and an empty list.
     */
    override fun searchRooms(wd: String, pageIndex: Int) {
        getModel()
            .searchVideos(
                wd,
                pageIndex,
                createObserver<BaseResponse<List<PlayerRoomVideoBean>>>(
                    onSuccess = { getView().showRoomVideos(true, it.data) },
                    onError = { _ -> getView().showRoomVideos(false, emptyList()) })
            )
    }

    /**
     * On error the view gets false and a new empty BasePageBean instead of null.
     */
    override fun searchRoomsPage(pageIndex: Int, pageSize: Int, wd: String, category: Int) {

        getModel().searchRoomVideos(
            pageIndex,
            pageSize,
            wd,
            category,
            createObserver<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>(
                onSuccess = { getView().showSearchPage(true, it.data) },
                onError = { _ -> getView().showSearchPage(false, BasePageBean()) }
            )
        )
    }

    /**
     * A response whose data or roomId is null is treated as an error and wrapped in
     * ResponseException.
     */
    override fun fetchRoomId() {
        getModel().fetchRoomId(
            createObserver<BaseResponse<RoomId>>(
                onSuccess = {
                    val roomId = it.data?.roomId
                    if (roomId != null) {
                        getView().showRoomId(roomId)
                    } else {
                        getView().showError(ResponseException(it))
                    }
                },
                onError = { e ->
                    getView().showError(e)
                })
        )
    }

    /**
     * Returns a new RoomVideoRepository as the RoomVideoApi model each time it is called.
     */
    protected override fun createModel(): RoomVideoApi {
       return RoomVideoRepository()
    }
}

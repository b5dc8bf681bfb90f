/*
 * Connects the daily-task and score-mall screens to a remote model. Each method starts one
 * asynchronous model request and wraps its callbacks with createObserver. On success, the
 * response's data goes to the caller's lambda, to a ScoreMallView method or to a named callback
 * object. Each method handles failure in one of three ways: a toast built from getErrorMessage, a
 * view.showError call, or nothing at all. The presenter keeps no state of its own beyond the
 * context, view and model it inherits from BaseMvpPresenter.
 */
package com.lanlatra.video.score.remote

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.util.showToast
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.video.modules.common.bean.ConsumeBean
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.MemberPageBean
import com.lanlatra.video.modules.common.bean.daily.bean.base.bean.BaseStatusBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean

class DailyTaskPresenter(context: Context) : BaseMvpPresenter<DailyTaskRemoteApi, ScoreMallView>(context),
    DailyTaskPresenter2 {

    override fun loadDailyStatus(res: (DailyTaskStatusBean?) -> Unit) {
        // If getErrorMessage yields null, orEmpty turns it into an empty string, so the error
        // toast is still shown but blank. The same pattern repeats in the other toast-based error
        // handlers below.
        model.getDailyStatus(createObserver(onSuccess = { t ->
            res.invoke(t.data)
        }, onError = { t ->
            context.showToast(getErrorMessage(t).orEmpty())
        }))
    }

    override fun loadSignInResult(res: (BaseStatusBean?) -> Unit) {
        model.doSignIn(createObserver(onSuccess = { res(it.data) }, onError = { context.showToast(getErrorMessage(it).orEmpty()) }))
    }

    override fun loadInitialData() {
        model.getScoreMallList(createObserver(onSuccess = {
            view.showScoreMall(it.data)
        }, onError = { view.showError(it) }))
    }

    override fun showDailyTasks(res: (List<DailyTaskBeanInner>) -> Unit) {
        // Success goes to a DailyTaskListCallback built around res. Because onError is empty, a
        // failed request never calls res and nothing is shown, so callers get no signal of
        // failure.
        model.getDailyTaskList(createObserver(onSuccess = DailyTaskListCallback(res), onError = { }))
    }

    override fun loadDailyTasks(res: (List<DailyTaskBeanInner>) -> Unit) {
        model.getDailyTasks(createObserver(onSuccess = DailyTaskListObserver(res), onError = { }))
    }

    override fun showDailyStatus(res: (DailyTaskStatusBean) -> Unit) {
        model.getSignInStatus(createObserver(onSuccess = DailyStatusCallback(res), onError = { }))
    }

    override fun loadMemberPage(type: Int, res: (MemberPageBean?) -> Unit) {
        model.getMemberPage(type, createObserver(onSuccess = { res(it.data) }, onError = { view.showError(it) }))
    }

    override fun reportTaskProgress(id: Int, pageNum: Int, pageSize: Int) {
        // Calls exchangeScoreItem with the id and the two paging values. On success it shows a
        // fixed toast, then passes the result data to view.showExchangeResult. On failure it shows
        // a different fixed toast that ignores the server's error message.
        model.exchangeScoreItem(id, pageNum, pageSize, createObserver(onSuccess = {
            context.showToast("兑换成功")
            view.showExchangeResult(it.data)
        }, onError = {
            context.showToast("兑换失败")
        }))
    }

    override fun submitTaskProgress(page: Int, pageSize: Int, type: Int) {
        model.getScoreDetails(page, pageSize, type, createObserver(onSuccess = { view.showScoreDetails(it.data) }, onError = { view.showError(it) }))
    }

    override fun loadConsumeRecords(page: Int, time: Int, res: (ConsumeBean?) -> Unit) {
        model.getConsumeRecords(page, time, createObserver(onSuccess = {
            res(it.data)
            context.showToast("兑换成功")
        }, onError = { context.showToast(getErrorMessage(it).orEmpty()) }))
    }

    override fun loadTaskResult(id: Int, res: (BaseStatusBean?) -> Unit) {
        model.claimTaskReward(id, createObserver(onSuccess = {
            res(it.data)
        }, onError = { context.showToast(getErrorMessage(it).orEmpty()) }))
    }

    override fun submitCode(id: Int, type: String, extra: String, res: (BaseStatusBean?) -> Unit) {
        model.redeemCode(id, type, extra, createObserver(onSuccess = {
            res(it.data)
        }, onError = { context.showToast(getErrorMessage(it).orEmpty()) }))
    }

    override fun loadFreeAdTime(res: (FreeAdTime?) -> Unit) {
        model.getFreeAdTime(createObserver(onSuccess = {
            res(it.data)
        }, onError = { view.showError(it) }))
    }

    override fun loadTaskConfig(res: (DailyTaskConfigBean) -> Unit) {
        model.getDailyTaskConfig(createObserver(onSuccess = { res(it.data) }, onError = { view.showError(it) }))
    }

    override fun loadPendant(id: Int, res: (PendantMainBean) -> Unit) {
        // Both outcomes go to named handler objects instead of lambdas. The error handler is built
        // with this request's id and this presenter instance.
        model.getPendantMain(id, createObserver(onSuccess = PendantCallback(res), onError = PendantErrorHandler(id, this)))
    }

    /**
     * Builds a new ScoreTaskModel on every call; nothing in this class caches it.
     */
    override fun createModel(): ScoreTaskModel {
        return ScoreTaskModel()
    }
}

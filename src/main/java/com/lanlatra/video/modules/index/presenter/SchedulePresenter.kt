/*
 * Presents schedule data: the presenter builds its model, asks it for one page of schedules and
 * forwards the outcome to the view.
 */
package com.lanlatra.video.modules.index.presenter

import android.content.Context

import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.video.modules.index.dynamic.ScheduleModel
import com.lanlatra.video.modules.index.dynamic.ScheduleReporter
import com.lanlatra.video.modules.index.dynamic.ScheduleView

/**
 * 追剧日历
 */
class SchedulePresenter(context: Context) : BaseMvpPresenter<ScheduleModel, ScheduleView>(context), ScheduleReporter {
    override fun createModel(): ScheduleModel {
        return ScheduleModelImpl()
    }

    override fun reportSchedule(day: String, tabId: Int, page: Int, size: Int) {
        // On success, only it.data reaches showSchedules, and errors go to the view's handleError.
        model.loadSchedules(day, tabId, page, size, createObserver(onSuccess = {
            view.showSchedules(it.data)
        }, onError = {
            view.handleError(it)
        }))
    }
}

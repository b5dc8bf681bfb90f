/*
 * Draws a daily task's red-package row inside the daily task list. bindRedPackage takes today's
 * cached task if one exists and marks awards opened up to the task's progress. It then shows the
 * opened count and lists the awards in a nested adapter from createDelegate, first six when
 * collapsed. Tapping an unopened package records it in DailyTaskManager, saves the task and opens
 * a dialog asking to watch an ad. On a yes, the dialog hands the task to the caller's listener.
 */
package com.lanlatra.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.widget.recycler.SimpleAdapterFactory
import com.lanlatra.basic.widget.recycler.SingleTypeAdapter
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInnerAward
import com.lanlatra.video.dailytask.DailyTaskManager

@SuppressLint("SetTextI18n")
fun createDelegate(layout: Int, dailyTaskBeanInner: DailyTaskBeanInner, listener: ((Any, Int) -> Unit)?): SingleTypeAdapter<DailyTaskBeanInnerAward> {
    return SimpleAdapterFactory.create<DailyTaskBeanInnerAward>(layout) { adapter, vh, data, position, payLoad1 ->
        val iv = vh.getView<View>(R.id.iv_red_package)
        iv.isSelected = data.isOpenRedPackage
        iv.setOnClickListener { view: View ->
            if (!data.isOpenRedPackage) {
                DailyTaskManager.shareTask = dailyTaskBeanInner
                // The award's condition is stored as the clicked position on the shared task
                // before saving and asking about the ad.
                DailyTaskManager.shareTask?.redPackageClickPosition =
                    data.condition
                dailyTaskBeanInner.saveTodayTask(dailyTaskBeanInner)
                showAdDialog(view.context, dailyTaskBeanInner, listener)
            }
        }
    }
}

@SuppressLint("SetTextI18n")
fun DailyTaskAdapter.bindRedPackage(
    adapter: BaseRecyclerAdapter<DailyTaskBeanInner>,
    vh: BaseItemViewHolder<DailyTaskBeanInner>,
    data: DailyTaskBeanInner,
    position: Int,
    payLoad1: List<Any>
) {
    // Starts as null on every call, so the null check below always builds and sets a new nested
    // adapter for this bind.
    var currentAdapter: SingleTypeAdapter<DailyTaskBeanInnerAward>? = null
    val progress = data.progress
    // Today's saved copy, when present, is used for both counts and list instead of the freshly
    // bound data.
    val cacheData = data.loadTodayTask() ?: data

    // 已完成总计
    var openTimes = cacheData.award?.filter { it?.isOpenRedPackage == true }?.size ?: 0

    // 模拟进度条
    cacheData.award?.forEach {
        if (openTimes < progress && it?.isOpenRedPackage == false) {
            it.isOpenRedPackage = true
            openTimes++
        }
    }

    val tvFinishProgress = vh.getView<TextView>(R.id.tv_open_red_package_count)
    tvFinishProgress.text =
        "(已完成${cacheData.award?.filter { it?.isOpenRedPackage == true }?.size}/${cacheData.award?.size})"

    val tvMore = vh.getView<TextView>(R.id.tv_more)
    tvMore.isSelected = expanded
    tvMore.text = if (tvMore.isSelected) "收起" else "查看全部"
    // The toggle flips the adapter-level expanded flag, so the choice holds for later binds too.
    tvMore.setOnClickListener {
        expanded = !expanded
        tvMore.isSelected = expanded
        tvMore.text = if (tvMore.isSelected) "收起" else "查看全部"
        // Expanded shows every award; collapsed shows at most the first six.
        var data = if (expanded) cacheData.award else cacheData.award?.take(6)
        currentAdapter?.setData(data)
    }

    val rvProgress = vh.getView<RecyclerView>(R.id.rv_red_package)
    if (currentAdapter == null) {
        currentAdapter = createDelegate(R.layout.item_daily_task_red_package_inner, cacheData, listener)
        rvProgress.adapter = currentAdapter
    }

    val data = if (expanded) cacheData.award else cacheData.award?.take(6)
    currentAdapter?.setData(data)
}

fun showAdDialog(
    context: Context,
    dailyTaskBeanInner: DailyTaskBeanInner,
    listener: ((Any, Int) -> Unit)?
) {
    // 弹出弹窗，去看广告
    CommonDialog(context).apply {
        setTitle("看广告视频领红包？")
        setPositiveText("是")
        setNegativeText("否")
        setPositiveListener {
            // The listener receives the task and the code 1; without a listener the dialog only
            // closes.
            listener?.invoke(dailyTaskBeanInner, 1)
            dismiss()
        }
        setNegativeListener { dismiss() }
    }.show()
}

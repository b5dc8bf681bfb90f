/*
 * Binds the daily-task list, which has three row kinds: a sign-in card, a daily task card and a
 * common task card. getItemType picks the kind from the item's class, and init maps each kind to
 * its TypeHolder. The sign-in card reads counts and flags from DailyTaskManager.status, fills a
 * nested day strip through createSignInAdapter, and runs a TimingTextView countdown that swaps a
 * GIF and gates the two claim buttons. Both task cards share one layout and fill nested
 * DailyTaskBeanInner lists through bindInnerRecycler. User actions go out through listener with
 * code 1 (sign in or open a pending task) or 2 (claim), and claims also record the task in
 * DailyTaskManager.shareTask.
 */
package com.lanlatra.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.recycler.MultiTypeAdapter
import com.lanlatra.basic.widget.recycler.SimpleAdapterFactory
import com.lanlatra.basic.widget.recycler.SingleTypeAdapter
import com.lanlatra.basic.widget.adapter.AppContextHolder
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.daily.bean.DailyTaskCommonBean
import com.lanlatra.video.modules.common.bean.daily.bean.DailyTaskDailyBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInnerAward
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBean
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBeanInner
import com.lanlatra.video.modules.common.widget.TimingTextView
import com.lanlatra.video.dailytask.DailyTaskManager

/**
 * 任务
 */
class DailyTaskAdapter(
    val listener: ((task: Any, type: Int) -> Unit)? = null
) : MultiTypeAdapter() {

    var expanded = false

    //签到
    private val signInType = TypeHolder<DailyTaskSignInBean>(R.layout.item_daily_task_sign_in_v2) { adapter, holder, item, _ ->
        val container = holder.getView<View>(R.id.tv_sign_in_zero)
        val more = holder.getView<View>(R.id.ll_sign_in_more)
        // Only a streak of exactly 0 shows the zero placeholder. A null status gives null, not 0,
        // so the streak block is shown in that case.
        val isZero = DailyTaskManager.status?.continuitySignIn == 0
        container.setVisibility(if (isZero) View.VISIBLE else View.GONE)
        more.setVisibility(if (isZero) View.GONE else View.VISIBLE)

        holder.getView<TextView>(R.id.tv_total).text = DailyTaskManager.status?.score.toString()
        holder.getView<TextView>(R.id.tv_continuity_sign_in).text =
            DailyTaskManager.status?.continuitySignIn.toString()
        val tvSignIn = holder.getView<TextView>(R.id.tv_sign_in).apply {
            // A null status counts as not yet signed in. The selected state then drives both the
            // label and the click guard below.
            isSelected = DailyTaskManager.status?.isDaySignIn == true
            text = if (isSelected) "已签到" else "立即签到"
        }
        tvSignIn.setOnClickListener {
            // Once signed in, clicks do nothing, so type 1 with the sign-in bean is sent only
            // while today is unsigned.
            if (tvSignIn.isSelected.not()) {
                listener?.invoke(item, 1)
            }
        }

        holder.getView<TextView>(R.id.tv_total_by_today).apply {
            text = "今日已获得${DailyTaskManager.status?.dayGetScore}个积分"
            setOnClickListener {
                ARouter.getInstance()
                    .build("/common/score_detail")
                    .withInt("action", 2)
                    .navigation(AppContextHolder.getAppContext())
            }
        }

        val rvList = holder.getView<RecyclerView>(R.id.rv_sign_in_daily)
        // A recycled row already carries its nested adapter, so a new one is created and attached
        // only the first time this view is bound.
        val rvAdapter = rvList.adapter as SingleTypeAdapter<DailyTaskSignInBeanInner>?
            ?: createSignInAdapter(R.layout.item_daily_task_sign_in_inner2).also {
                rvList.adapter = it
            }
        // A null day list leaves the nested adapter's previous data in place.
        item.list?.let {
            rvAdapter.setData(it)
        }


        // 任务 计时器
        val bottomAdFree = holder.getView<ImageView>(R.id.gif_daily_task_normal)
        val isAdFree = DailyTaskManager.isAdFree
        // The first GIF comes from isAdFree. After that, the timer callbacks switch to the normal
        // GIF when timing starts and to the award GIF when it stops.
        loadGif(bottomAdFree, isAdFree)
        val timingTextView = holder.getView<TimingTextView>(R.id.TimingTextView_daily_task)
        timingTextView.onStartTime = {
            loadGif(bottomAdFree, false)
        }
        timingTextView.onStopTime = {
            loadGif(bottomAdFree, true)
        }
        // start is called on every bind of this card, not just once.
        timingTextView.task.start()

        //领取
        val id = R.id.id_get_award
        val getAward = holder.getView<View>(id)
        getAward.setOnClickListener {
            // A claim goes through only after the countdown has finished. A null signTask is
            // dropped silently, and shareTask is set before the listener receives type 2.
            if (timingTextView.isFinished()) {
                val scoreTask = DailyTaskManager.signTask
                if (scoreTask == null) return@setOnClickListener
                DailyTaskManager.shareTask = scoreTask
                listener?.invoke(scoreTask, 2)
            } else {
                ToastUtils.makeAndShowToast(it.context, "等倒计时结束再领积分吧~")
            }
        }

        // 领取
        val id2 = R.id.id_get_award_2
        // This second claim button behaves exactly like the first one.
        val getAward2 = holder.getView<View>(id2)
        getAward2.setOnClickListener {
            if (timingTextView.isFinished()) {
                val scoreTask = DailyTaskManager.signTask
                if (scoreTask == null) return@setOnClickListener
                DailyTaskManager.shareTask = scoreTask
                listener?.invoke(scoreTask, 2)
            } else {
                ToastUtils.makeAndShowToast(it.context, "等倒计时结束再领积分吧~")
            }
        }
    }


    //日常任务
    private val dailyType = TypeHolder<DailyTaskDailyBean>(R.layout.item_daily_task_daily2) { adapter, holder, item, _ ->
        holder.getView<View>(R.id.id_bottom_margin).setVisibility(View.GONE)
        holder.setText(R.id.tv_task_title, item.name)
        holder.setText(R.id.tv_task_title_hint, item.hint)
        // Daily cards show the second top background and hide the bottom margin, while common
        // cards do the reverse on the same layout.
        holder.getView<View>(R.id.id_daily_task_top_bg_2).setVisibility(View.VISIBLE)
        bindInnerRecycler(holder.getView(R.id.rv_sign_in_daily), item.list)
    }

    //通用任务
    private val commonType = TypeHolder<DailyTaskCommonBean>(R.layout.item_daily_task_daily2) { adapter, holder, item, _ ->
        holder.getView<View>(R.id.id_bottom_margin).setVisibility(View.VISIBLE)
        holder.setText(R.id.tv_task_title, item.name)
        holder.setText(R.id.tv_task_title_hint, item.hint)
        holder.getView<View>(R.id.id_daily_task_top_bg_2).setVisibility(
            View.GONE
        )
        bindInnerRecycler(holder.getView(R.id.rv_sign_in_daily), item.list)
    }

    init {
        // These keys must match the values returned by getItemType, or a row gets no holder.
        typeHolderMap = mapOf(
            1 to signInType, 2 to dailyType, 3 to commonType
        )
    }

    override fun getItemType(item: Any): Int {
        // Any class other than these three returns 1, the sign-in kind.
        return when (item) {
            is DailyTaskSignInBean -> 1
            is DailyTaskDailyBean -> 2
            is DailyTaskCommonBean -> 3
            else -> 1
        }
    }

    /**
     * Builds the nested task-row adapter. Times tasks use content1 and are bound by
     * bindRedPackage. All other tasks use content2 with a name, an icon, a progress hint and one
     * of two status labels.
     */
    private fun createInnerAdapter() =
        SimpleAdapterFactory.create<DailyTaskBeanInner>(R.layout.item_daily_task_inner2) { adapter, holder, item, position, payloads ->
            holder.getView<View>(R.id.id_task_content1).setVisibility(
                if (item.isTimesTask) View.VISIBLE else View.GONE
            )
            holder.getView<View>(R.id.id_task_content2).setVisibility(
                if (item.isTimesTask) View.GONE else View.VISIBLE
            )

            if (item.isTimesTask) {
                bindRedPackage(adapter, holder, item, position, payloads)
            } else {
                holder.setText(R.id.tv_task_name, item.displayName)
                holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
                holder.getView<TextView>(R.id.tv_task_hint).apply {
                    text = item.buildProgressText(useKeywordColor = true)
                    setVisibility(if (item.isHintShown) View.VISIBLE else View.GONE)
                }

                val status1 = holder.getView<TextView>(R.id.tv_task_status1)
                val status2 = holder.getView<TextView>(R.id.tv_task_status2)
                // status1 is shown while the task is not claimable and shows the current award's
                // score, so a score of 20 reads "+20". Tapping it sends type 1.
                status1.setVisibility(if (!item.isClaimable) View.VISIBLE else View.GONE)
                val award: DailyTaskBeanInnerAward? = item.getCurrentAward()
                status1.text = "+${award?.score}"
                status1.setOnClickListener {
                    listener?.invoke(item, 1)
                }

                // status2 is shown while the task is claimable. A completed task is selected and
                // reads "已领取", and taps on it are ignored.
                status2.setVisibility(if (item.isClaimable) View.VISIBLE else View.GONE)
                status2.isSelected = item.isCompleted
                status2.text = if (status2.isSelected) "已领取" else "待领取"
                status2.setOnClickListener {
                    if (status2.isSelected.not()) {
                        // Here the listener runs before shareTask is set, the reverse of the order
                        // used by the sign-in card's claim buttons.
                        listener?.invoke(item, 2)
                        DailyTaskManager.shareTask = item
                    }
                }
                // The divider is hidden on the last row. With 3 rows, position 2 equals size - 1.
                holder.getView<View>(R.id.id_line).setVisibility(
                    if (position == adapter.data.size - 1) View.GONE
                    else View.VISIBLE
                )
            }
        }

    /**
     * Reuses the adapter already attached to the recycled RecyclerView and sets the list on every
     * bind, including an empty one.
     */
    private fun bindInnerRecycler(recyclerView: RecyclerView, list: List<DailyTaskBeanInner>) {
        val rvAdapter = recyclerView.adapter as SingleTypeAdapter<DailyTaskBeanInner>?
            ?: createInnerAdapter().also {
                recyclerView.adapter = it
            }
        rvAdapter.setData(list)
    }

    /**
     * true loads the award GIF and false the normal GIF. Glide is scoped to the ImageView, so the
     * load follows that view's lifecycle.
     */
    private fun loadGif(icon: ImageView, isAdFree: Boolean) {
        GlideApp.with(icon).asGif()
            .applyDefaultOptions()
            .load(if (isAdFree) R.drawable.gif_daily_task_award else R.drawable.gif_daily_task_normal)
            .into(icon)
    }
}

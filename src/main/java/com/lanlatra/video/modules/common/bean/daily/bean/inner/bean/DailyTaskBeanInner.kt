/*
 * Models one daily task entry and turns its counters into display text and a per-user, per-day
 * cache entry. The award list holds reward stages, and getCurrentAward picks the stage that
 * matches progress; buildProgressText and displayName read that stage's condition number. The id
 * decides the wording: 1 shows a done/remaining count, 2 shows minutes of video, and 13–16 and
 * 18–20 use the hint or the name plus minutes. Saving, loading and clearing all build their key
 * from the current user id, "TASK1" and a month-day string.
 */
package com.lanlatra.video.modules.common.bean.daily.bean.inner.bean

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.storage.data.local.kv.core.KeyValueStore as CacheStore
import com.google.gson.annotations.JsonAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.gson.TimeTypeAdapter
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.GsonUtils as JsonUtils
import com.lanlatra.basic.util.ListUtils

/**
 * 每日任务
 *
 */
data class DailyTaskBeanInner(
    val id: Int = 0,
    var type: Int = 0,
    var times: Int = 0,
    var award: List<DailyTaskBeanInnerAward>? = null,
    var status: Int = 2,
    var progress: Int = 0,
    var hint: String? = null,
    var iconRes: Int = 0,
    private var isShowHint: Boolean = true,
    @JsonAdapter(
        TimeTypeAdapter::class
    ) var time: Long = 0L,
    val interval: Int = 0
) {

    private var cacheTask: DailyTaskBeanInner? = null

    var name: String? = null

    var redPackageClickPosition = -1

    /**
     * Reads and writes the constructor field isShowHint and has no field of its own, so JSON uses
     * that name.
     */
    var showHint: Boolean
        get() = isShowHint
        set(value) {
            isShowHint = value
        }

    val isHintShown: Boolean get() = isShowHint


    /**
     * 如果任务完成 则取当前以及领取的任务阶段
     * 如果任务未完成 则取当前未完成
     * 如果任务都完成 则取最后一个任务进度
     */
    fun getCurrentAward(progressOffset: Int = 0): DailyTaskBeanInnerAward? {
        // The index is progress plus offset, capped at the last award: with 3 awards, progress 1
        // and offset 1 give index 2, and progress 5 also gives 2. If that lookup yields nothing,
        // the first award is used instead.
        val awards = award
        val current = awards?.run {
            ListUtils.getOrNull(awards, Math.min(progress + progressOffset, (awards?.size ?: 0) - 1))
        }
        return current ?: award?.firstOrNull()
    }

    /**
     * 构建进度文字
     */
    fun buildProgressText(
        offsetProgress: Int = 0,
        useKeywordColor: Boolean = false
    ): CharSequence {
        return when (id) {
            2 -> {
                "观看视频${getCurrentAward()?.condition}分钟"
            }
            13, 14, 15, 16, 18, 19, 20 -> {
                hint.toString()
            }
            1 -> {
                // Both numbers use the shifted progress: times 5, progress 2 and offset 1 give
                // "已完成 3/5 次，剩余2次".
                val progressText = "${progress + offsetProgress}"
                val text =
                    "已完成 ${progressText}/$times 次，剩余${(times - (progress + offsetProgress))}次"
                if (useKeywordColor) highlightKeyword(text, progressText) else text
            }

            else -> {
                // This branch ignores offsetProgress and uses the current award's condition as the
                // total.
                val progressText = progress.toString()
                val text =
                    "已完成 $progressText/${getCurrentAward()?.condition} 次"
                if (useKeywordColor) highlightKeyword(text, progressText) else text
            }
        }
    }

    /**
     * 构建任务名称
     */
    val displayName: String get() {
        return when (id) {
            13, 14, 15, 16, 18, 19, 20 -> {
                "$name${getCurrentAward()?.condition}分钟"
            }

            else -> {
                name.toString()
            }
        }
    }

    /**
     * 高亮显示关键字
     */
    private fun highlightKeyword(text: String, keyword: String): SpannableStringBuilder {
        val colorPrimary =
            Color.parseColor("#F34E42")
        val spannableStringBuilder = SpannableStringBuilder(text)
        // Only the first match is coloured. Each caller passes a piece of the same text, so
        // indexOf finds it.
        val indexOfKeyword = text.indexOf(keyword)
        // Text inserted at the span's end takes the colour, while text inserted at its start does
        // not.
        val spanFlag = Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(colorPrimary),
            indexOfKeyword,
            indexOfKeyword + keyword.length,
            spanFlag
        )
        return spannableStringBuilder
    }

    /**
     * Status 1 counts as completed and anything but 2 counts as claimable, so a completed task is
     * claimable too; the default of 2 is neither.
     */
    val isCompleted: Boolean get() = status == 1

    val isClaimable: Boolean get() = status != 2

    val isTimesTask: Boolean get() = id == 1


    /**
     * 缓存今天的任务
     */
    fun saveTodayTask(task: DailyTaskBeanInner?) {
        cacheTask = this
        // For user 42 the key is "42-TASK1-" followed by today's month-day text.
        val key =
            User.getInstance().id.toString() + "-" + "TASK1-" + DateUtils.formatDate("MM-dd")
        // The clear runs before the write, so if the clear key equals today's key, the new entry
        // is not wiped.
        com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner.Companion.clearTodayTask()
        CacheStore.putString(key, JsonUtils.toJson(this))
    }


    /**
     * Reads the entry saveTodayTask wrote under the same key, so a different user or day reads a
     * different key.
     */
    fun loadTodayTask(): DailyTaskBeanInner? {
        val key =
            User.getInstance().id.toString() + "-" + "TASK1-" + DateUtils.formatDate("MM-dd")
        val taskJson = CacheStore.getString(key)
        return JsonUtils.fromJson(taskJson, DailyTaskBeanInner::class.java)
    }

    companion object {
        /**
         *  清除任务缓存
         */
        fun clearTodayTask() {
            // The key has the same shape as when saving, but its date text comes from
            // DateUtils.formatClearDate.
            val key =
                User.getInstance().id.toString() + "-" + "TASK1-" + DateUtils.formatClearDate("MM-dd")
            CacheStore.remove(key)
        }
    }
}

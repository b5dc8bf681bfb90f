/*
 * Lets the user choose how many downloads may run at once, from options parsed out of a raw JSON
 * resource. notifyShown reads the saved value from MMKV, loads the options (cached in ObjectCache
 * after the first parse), marks options locked by user level, and falls back to the first option
 * when the saved value is not offered. Item taps change maxTask in memory only. saveMaxTask
 * persists it and applies it to DownloadManager2 on pause and on finish, and finish returns
 * RESULT_OK if any save happened.
 */
package com.lanlatra.video.modules.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.anyMatch
import com.lanlatra.basic.util.safeGet
import com.lanlatra.bean.UserLevel
import com.lanlatra.video.common.R
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.modules.common.bean.DownloadCount
import com.tencent.mmkv.MMKV
import java.io.InputStreamReader

class DownloadCountManagerActivity : BaseActivity(R.layout.activity_download_count_manager) {

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val adapter = DownloadCountAdapter()
    /**
     * The last persisted value; comparing against it makes saveMaxTask do nothing when the value
     * is unchanged, so onPause followed by finish writes only once.
     */
    private var lastMaxTask = 1
    private var maxTask = 1
    /**
     * Once set, this stays true even if the user later picks the original value again.
     */
    private var changed = false

    override fun finish() {
        saveMaxTask()
        if (changed) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    override fun onPause() {
        saveMaxTask()
        super.onPause()
    }

    override fun notifyShown() {
        maxTask = MMKV.defaultMMKV().decodeInt("download_max_task_3", 1)

        // 先查缓存，没有再从raw资源解析并缓存
        val cacheKey = "raw:" + R.raw.download_count
        // The key includes the resource id; the parsed list is cached and reused on later
        // openings, and its lock flags are recomputed below each time.
        @Suppress("UNCHECKED_CAST")
        val list: List<DownloadCount> = ObjectCache.getCache().get(cacheKey) as? List<DownloadCount>
            ?: InputStreamReader(
                context.resources.openRawResource(R.raw.download_count),
                Charsets.UTF_8
            ).use { reader ->
                val parsed: List<DownloadCount> =
                    GsonProvider.gson.fromJson(reader, DownloadCountListType().type)
                ObjectCache.getCache().put(cacheKey, parsed)
                parsed
            }
        list.forEach {
            // Only counts 1, 2 and 3 get a lock check, against levels "7", "8" and "9"; any other
            // count keeps the lock value it already carries.
            when (it.count) {
                1 -> {
                    it.lock = UserLevel.isLocked("7")
                }
                2 -> {
                    it.lock = UserLevel.isLocked("8")
                }
                3 -> {
                    it.lock = UserLevel.isLocked("9")
                }
            }
        }
        adapter.setItems(list)

        // Example: saved 5 with options 1 to 3 gives maxTask = first option's count; an empty list
        // gives 1.
        if (!list.anyMatch { it.count == maxTask }) {
            maxTask = list.safeGet(0)?.count ?: 1
        }
        // Set after the fallback, so a corrected value is written only if the user then picks a
        // different option.
        lastMaxTask = maxTask
        recyclerView.adapter = adapter
    }

    private fun saveMaxTask() {
        if (lastMaxTask != maxTask) {
            lastMaxTask = maxTask
            MMKV.defaultMMKV().encode("download_max_task_3", maxTask)
            DownloadManager2.getInstance().maxConcurrent = maxTask
            changed = true
        }
    }

    private class DownloadCountListType : TypeToken<List<DownloadCount>>()

    /**
     * Shows one row more than the data: the last position uses the hint layout and binds nothing,
     * and every other position is an option row.
     */
    private inner class DownloadCountAdapter : BaseListAdapter<DownloadCount>() {
        override fun getItemViewType(position: Int): Int {
            return if (position == getDisplayItemCount() - 1) {
                R.layout.item_download_count_hint
            } else R.layout.item_download_count
        }

        override fun getDisplayItemCount(): Int {
            return super.getDisplayItemCount() + 1
        }

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            if (holder.itemViewType == R.layout.item_download_count) {
                val data = getItem(position)
                holder.setText2(R.id.tv_name, data.displayName)
                // Checked only when this is the current option and it is unlocked, so a locked
                // saved value leaves no row checked.
                holder.setSelected2(R.id.iv_checkor, maxTask == data.count && !data.lock)

                holder.setItemViewClickListener {
                    // A tap needs a logged-in user and an unlocked option; choosing a new count
                    // rebinds every row so the old check clears.
                    if (!User.isLogin()) {
                        ToastUtils.show(context, R.string.unlogin)
                        return@setItemViewClickListener
                    }
                    if (data.lock) {
                        return@setItemViewClickListener
                    }
                    if (maxTask != data.count) {
                        maxTask = data.count
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }
}

/*
 * Keeps a set of blocked content ids for each type in an MMKV store and shows the dislike and
 * report menus. getBlockedIds loads the store once into blockedCache, canHandle reads that cache,
 * and onShareResult adds an id to both the cache and the store. saveImage opens a menu in which
 * shield and not-interested hand their item id back to the caller, while report opens a second
 * menu that ends in a toast.
 */
package com.lanlatra.video.share

import android.content.Context
import android.view.View
import app.share.dialog.ShareAction
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.CommentMenuDialog.MenuItem
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.MainThread
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.common.R
import com.tencent.mmkv.MMKV

/**
 * 不喜欢菜单管理器
 *
 * 处理不喜欢、屏蔽、举报等功能
 */
class DislikeMenuManager : ShareAction {

    /** 屏蔽记录存储 */
    private val registeredDeviceStore: MMKV = MMKV.mmkvWithID("registered_device_id")

    /** 被屏蔽的内容ID缓存 */
    private var blockedCache: MutableMap<Int, MutableSet<String>>? = null

    /**
     * 获取被屏蔽ID缓存
     */
    private fun getBlockedIds(): MutableMap<Int, MutableSet<String>> {
        // The store is read only on the first call, and later calls reuse and change the same map.
        // Keys are type numbers stored as strings: a key "3" holding {"a","b"} gives cache[3] =
        // {"a","b"}. A non-numeric key, a missing set or a read that throws is skipped, so one bad
        // entry does not stop the load.
        var cache = blockedCache
        if (cache == null) {
            val keys = registeredDeviceStore.allKeys()
            // With no keys an empty map is still cached, so the store is not read again.
            if (keys == null) {
                cache = HashMap()
                blockedCache = cache
                return cache
            }
            cache = HashMap(keys.size)
            for (typeStr in keys) {
                val type = typeStr.toIntOrNull() ?: continue
                try {
                    val ids = registeredDeviceStore.getStringSet(typeStr, null) ?: continue
                    cache[type] = ids
                } catch (_: Throwable) {
                }
            }
            blockedCache = cache
        }
        return cache
    }

    /**
     * Returns true unless the id is recorded for that type: if type 3 blocks {"a"}, (3,"a") gives
     * false, while (3,"b") and (5,"a") give true.
     */
    override fun canHandle(type: Int, id: String): Boolean {
        val blockedIds = getBlockedIds()[type]
        return blockedIds == null || !blockedIds.contains(id)
    }

    /**
     * 显示举报菜单
     */
    private fun showReportDialog(context: Context) {
        val pageList = CommentMenuDialog(context).apply {
            addItem(MenuItem().apply {
                setText("色情低俗")
            })
            addItem(MenuItem().apply {
                setText("政治敏感")
            })
            addItem(MenuItem().apply {
                setText("广告")
            })
            addItem(MenuItem().apply {
                setText("令人恶心")
            })
            addItem(MenuItem().apply {
                setText("违纪违法")
            })
            addItem(MenuItem().apply {
                setText("其他")
            })
            // The report items carry no item id, so every choice leads to the same confirm
            // handling.
            setOnItemClickListener(ReportConfirmListener(this, context))
        }
        pageList.show()
    }

    /**
     * 菜单项点击监听 - 独立静态类
     */
    private class DislikeMenuItemListener(
        private val dialog: CommentMenuDialog,
        private val listener: (Int) -> Unit,
        private val manager: DislikeMenuManager,
        private val context: Context
    ) : (View, MenuItem) -> Unit {

        override fun invoke(v: View, item: MenuItem) {
            // Every click closes the menu first, and report then opens the report menu instead of
            // calling the listener.
            dialog.dismiss()
            when (item.getId()) {
                R.id.menu_action_shield -> {
                    listener(item.getId())
                }

                R.id.menu_action_not_interested -> {
                    listener(item.getId())
                }

                R.id.menu_action_report -> {
                    manager.showReportDialog(context)
                }
            }
        }
    }

    /**
     * 举报确定监听 - 独立静态类
     */
    private class ReportConfirmListener(
        private val dialog: CommentMenuDialog,
        private val context: Context
    ) : (View, MenuItem) -> Unit {

        override fun invoke(view: View, item: MenuItem) {
            dialog.dismiss()
            if (NetworkMonitor.isConnected()) {
                // When connected, the thanks toast is scheduled through
                // MainThread.runOrPostDelayed with a delay of 100L; when offline, the
                // network-error toast is shown instead.
                MainThread.runOrPostDelayed({ showReportThanks(context) }, 100L)
            } else {
                ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            }
        }

        companion object {
            private fun showReportThanks(context: Context) {
                ToastUtils.makeAndShowToast(context, "举报成功，我们会在24小时内审核并处理，谢谢！")
            }
        }
    }

    override fun onShareResult(type: Int, id: String) {
        // Loading the cache first keeps the in-memory set and the store in step, and the whole set
        // for the type is rewritten under the type's string key, so type 3 uses key "3".
        val blockedIds = getBlockedIds()
        var idSet = blockedIds[type]
        if (idSet == null) {
            idSet = HashSet()
            blockedIds[type] = idSet
        }
        idSet.add(id)
        registeredDeviceStore.encode(type.toString(), idSet)
    }

    override fun saveImage(context: Context, listener: (Int) -> Unit) {
        CommentMenuDialog(context).apply {
            addItem(MenuItem().apply {
                setText("屏蔽此人")
                setId(R.id.menu_action_shield)
            })
            addItem(MenuItem().apply {
                setText("不感兴趣")
                setId(R.id.menu_action_not_interested)
            })
            addItem(MenuItem().apply {
                setText("举报")
                setId(R.id.menu_action_report)
            })
            setOnItemClickListener(DislikeMenuItemListener(this, listener, this@DislikeMenuManager, context))
        }.show()
    }
}

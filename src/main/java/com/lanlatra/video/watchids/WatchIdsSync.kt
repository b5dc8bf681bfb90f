/*
 * Keeps push tags in step with the logged-in user's watched video ids. A flag in the default MMKV
 * marks that the sync is done, and trySyncWatchIds does nothing while it is set. Creating the
 * object starts listening for User changes and tries a sync. A failed fetch registers for network
 * changes and retries once the network is connected.
 */
package com.lanlatra.video.watchids

import app.net.retrofit.RetrofitFactory
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.push.PushHelper as PushTagManager
import com.lanlatra.video.api.member.MemberSettingApi
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import com.lanlatra.video.modules.user.bean.WatchVideoIds
import com.tencent.mmkv.MMKV

object WatchIdsSync : NetworkMonitor.StateListener {

    private var currentUser: User? = User.getInstance()
    private val apiService by lazy {
        RetrofitFactory.getRetrofit(URLConfig.getBaseUrl()).create(MemberSettingApi::class.java)
    }
    private val api get() = apiService

    init {
        GlobalStore.getInstance().addListener(User::class.java) {
            onUserChanged(it)
        }
        trySyncWatchIds()
    }

    /**
     * Logout clears the flag so the next login syncs again. A user with the same id as the current
     * one does not trigger a new sync.
     */
    private fun onUserChanged(user: User?) {
        if (user == null) {
            currentUser = null
            MMKV.defaultMMKV().encode("video_watch_ids_sync", false)
        } else if (currentUser?.id != user.id) {
            currentUser = user
            trySyncWatchIds()
        }
    }

    /**
     * Unregisters itself before retrying; a further failure registers it again.
     */
    override fun onStateChanged(network: NetworkMonitor.NetworkState) {
        if (network.isConnected) {
            NetworkMonitor.getInstance().removeStateListener(this)
            trySyncWatchIds()
        }
    }

    /**
     * 同步用户的watchIds，推送专用
     */
    fun fetchWatchIds() {
        // The flag is set before the tags are read. If data or ids is null, the lambda returns
        // with no tags added but the flag stays set. Ids 12 and 34 become the tags vod_12 and
        // vod_34.
        api.getFollowList().subscribe(createObserver<BaseResponse<WatchVideoIds>>(
            onSuccess = { response ->
                MMKV.defaultMMKV().encode("video_watch_ids_sync", true)
                PushTagManager.addTags(*response.data?.ids?.map { "vod_${it}" }?.toTypedArray() ?: return@createObserver)
            },
            onError = { error ->
                error?.printStackTrace()
                NetworkMonitor.getInstance().addStateListener(this@WatchIdsSync)
            }
        ))
    }

    /**
     * 当满足条件时同步watchIds，推送专用
     * @param sync null:先读取消息设置再决定；false:同步watchIds；true:不同步watchIds
     */
    fun trySyncWatchIds(sync: Boolean? = null) {
        if (User.isLogin() && !MMKV.defaultMMKV().decodeBool("video_watch_ids_sync", false)) {
            if (sync == null) {
                // moreSwitch is stored first. A value of 1 subscribes to all pushes, and any other
                // value fetches the ids. The subscribe-all paths do not set the flag.
                api.getMessageSetting().subscribe(createObserver<BaseResponse<MessageSettingBean>>(
                    onSuccess = { response ->
                        MMKV.defaultMMKV().encode("video_more_switch", response.data.moreSwitch)
                        if (response.data.moreSwitch == 1) {
                            PushTagManager.subscribeAll()
                        } else {
                            fetchWatchIds()
                        }
                    },
                    onError = { error ->
                        error?.printStackTrace()
                    }
                ))
            } else if (!sync) {
                fetchWatchIds()
            } else {
                PushTagManager.subscribeAll()
            }
        }
    }
}

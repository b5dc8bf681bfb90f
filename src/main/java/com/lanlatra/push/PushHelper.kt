/*
 * Stores the subscribed topics and a follow-push flag in the default MMKV store. subscribe(topic)
 * and unsubscribe(topic) read the set, change it and write it back, so a duplicate topic is kept
 * once and removing an absent one changes nothing. The tag methods and subscribeAll forward to
 * these calls.
 */
package com.lanlatra.push

import com.tencent.mmkv.MMKV

/**
 * 推送：按主题订阅（如 "vod_<视频id>" 追更提醒）。没有接入推送通道时只记录订阅的主题。
 */
object PushHelper {

    val instance: PushHelper = this

    private const val KEY_TOPICS = "push_topics"
    private const val KEY_FOLLOW_ENABLED = "push_follow_enabled"

    /** 没有推送通道可注册，订阅的主题仍照常记录 */
    @JvmStatic
    fun init() {
    }

    /** 重新订阅已记录的全部主题 */
    @JvmStatic
    fun subscribe() {
        MMKV.defaultMMKV().encode(KEY_FOLLOW_ENABLED, true)
    }

    @JvmStatic
    fun subscribe(topic: String) {
        val mmkv = MMKV.defaultMMKV()
        // A missing key reads as the empty set, and toMutableSet makes a new set, so the change
        // only lands through encode.
        val topics = mmkv.decodeStringSet(KEY_TOPICS, emptySet())!!.toMutableSet()
        topics.add(topic)
        mmkv.encode(KEY_TOPICS, topics)
    }

    @JvmStatic
    fun unsubscribe(topic: String) {
        val mmkv = MMKV.defaultMMKV()
        val topics = mmkv.decodeStringSet(KEY_TOPICS, emptySet())!!.toMutableSet()
        topics.remove(topic)
        mmkv.encode(KEY_TOPICS, topics)
    }

    /** 关闭追更推送 */
    fun disableFollowPush() {
        MMKV.defaultMMKV().encode(KEY_FOLLOW_ENABLED, false)
    }

    @JvmStatic
    fun addTag(topic: String) = subscribe(topic)

    @JvmStatic
    fun addTags(vararg topics: String) = topics.forEach { subscribe(it) }

    @JvmStatic
    fun removeTags(vararg topics: String) = topics.forEach { unsubscribe(it) }

    /** 重新打开追更推送，订阅已记录的全部主题 */
    @JvmStatic
    fun subscribeAll() = subscribe()
}

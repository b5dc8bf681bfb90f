/*
 * Declares the callbacks MessagePresenter uses to hand results back to a screen. Every method has
 * an empty default body, so an implementing class overrides only the callbacks its screen needs
 * and silently ignores the rest.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean

/**
 * Extending LifecycleHost means any implementer must also satisfy that interface's members.
 */
interface MessageView : LifecycleHost {

    fun showMessages(messages: BasePageBean<Message>) {

    }

    fun onStatusUpdated(type: Int, status: Int, success: Boolean) {

    }

    fun onMessagesRead(ids: List<Message>) {

    }

    fun onMessageRead(message: Message) {

    }

    fun onIdsCleared(ids: List<Int>, success: Boolean) {

    }

    fun showMessageCenter(messageCenterBeanList: BasePageBean<MessageCenterBean>) {

    }

    fun showMessageCount(messageCountType: MessageCountType) {

    }

    /**
     * Command callbacks like this one receive the ids they were issued with and a success flag,
     * not a server payload.
     */
    fun onIdsDeleted(ids: List<Int>, success: Boolean) {

    }

    fun setLoading(isLoading: Boolean) {

    }

    fun onSettingsUpdated(likeSetting: Int, commentSetting: Int, fansSetting: Int, bulletChatSetting: Int, normalSetting: Int, success: Boolean) {

    }

    fun showSettings(messageSettingBean: MessageSettingBean) {

    }

    fun showMessageDetail(detail: MessageDetail) {

    }

}

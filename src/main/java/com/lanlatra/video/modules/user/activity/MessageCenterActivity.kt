/*
 * Shows the unread counts for four message kinds and opens the list screen for each kind.
 * notifyShown wires the back button and five click targets to onClick. notifyReady asks the
 * presenter for the counts. The presenter answers through showMessageCount, which passes each
 * count to showCount.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.modules_user.R

/**
 * 消息中心：评论、点赞、新增粉丝、弹幕四类消息的入口及未读数，右上角进入消息通知设置
 */
@BindPresenter(MessagePresenter::class)
class MessageCenterActivity : BaseActivity(R.layout.activity_message_center), MessageView, View.OnClickListener {

    private val commentCountText: TextView by bindActivityView(R.id.tv_comment_count)
    private val topCountText: TextView by bindActivityView(R.id.tv_top_count)
    private val fansCountText: TextView by bindActivityView(R.id.tv_fans_count)
    private val danmuCountText: TextView by bindActivityView(R.id.tv_danmu_count)

    private val presenter by createPresenter<MessageListView>()

    override fun notifyShown() {
        super.notifyShown()
        setBackPressViewById(R.id.ib_back)
        setClickListenerById(R.id.ll_comment, this)
        setClickListenerById(R.id.ll_top, this)
        setClickListenerById(R.id.ll_fans, this)
        setClickListenerById(R.id.ll_danmu, this)
        setClickListenerById(R.id.iv_setting, this)
    }

    override fun notifyReady() {
        presenter.loadUnreadCount()
    }

    override fun onRestart() {
        super.onRestart()
        // Counts are fetched again whenever the activity comes back from the stopped state, for
        // example after a list or settings screen opened from here is closed.
        notifyReady()
    }

    override fun showMessageCount(messageCountType: MessageCountType) {
        showCount(commentCountText, messageCountType.commentCount)
        showCount(topCountText, messageCountType.likeCount)
        showCount(fansCountText, messageCountType.fansCount)
        showCount(danmuCountText, messageCountType.bulletChatCount)
    }

    /**
     * A count of zero or less hides the badge. From 1 to 99 the number is shown, and above that
     * "99+". For example, 5 gives "5", 99 gives "99" and 150 gives "99+".
     */
    private fun showCount(view: TextView, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        view.text = if (count > 99) "99+" else count.toString()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_comment -> startActivity(Intent(this, MessageCommentActivity::class.java))
            R.id.ll_top -> startActivity(Intent(this, MessageTopActivity::class.java))
            R.id.ll_fans -> startActivity(Intent(this, MessageFansActivity::class.java))
            R.id.ll_danmu -> startActivity(Intent(this, MessageDanmuActivity::class.java))
            // The settings screen is reached by router path rather than by class, and it is
            // started with request code 100.
            R.id.iv_setting -> ARouter.getInstance().build("/user/message_notice_setting").navigation(this, 100)
        }
    }
}

/*
 * Shows one message's title, body, time and an optional linked video, for the integer id passed in
 * the "_id" extra. When the presenter is ready, notifyReady passes that id to
 * presenter.loadMessageDetail. The results come back through the view callbacks: showMessageDetail
 * binds every field and reveals the content, while onLoadError switches the status layout to its
 * error state. The error state's retry button runs notifyReady again.
 */
package com.lanlatra.video.modules.user.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.video.ext.getInfoLine as tagText
import app.video.ext.getPlayStatusLabel as episodeText
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.LazyUtils.lazyOf
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules_user.R

/**
 *  消息详情
 */
@BindPresenter(MessagePresenter::class)
class MessageInfoActivity : BaseActivity(R.layout.activity_message_info), MessageView {

    private val statusLayout: StatusLayout by bindActivityView(R.id.sl)

    private val presenter: MessageListView by PresenterFactory.lazyPresenter(this)

    /**
     * The extra is read once, on first access; a missing "_id" extra yields 0, and that 0 is still
     * sent to the presenter.
     */
    private val videoId: Int by lazyOf { intent.getIntExtra("_id", 0) }

    /**
     * 标题
     */
    private val titleView: TextView by bindActivityView(R.id.tv_message_title)

    /**
     * 内容
     */
    private val messageContentView: TextView by bindActivityView(R.id.tv_content)

    /**
     * 时间
     */
    private val timeView: TextView by bindActivityView(R.id.tv_time)

    /**
     * 视频详情
     */
    private val videoInfoHolder: CommonViewHolder by lazyOf {
        // Wraps the video block so its children can be bound by id; it is built lazily on first
        // access, which happens inside showMessageDetail.
        CommonViewHolder(findViewById(R.id.rl_video_info))
    }

    override fun notifyReady() {
        presenter.loadMessageDetail(videoId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
    }

    override fun onLoadError(error: Throwable?, payload: Any?) {
        statusLayout.showError()
    }

    override fun showMessageDetail(detail: MessageDetail) {
        titleView.text = detail.title
        messageContentView.text = detail.content
        // The time is multiplied by 1000 to give milliseconds, e.g. 90 becomes 90000; the Long
        // literal keeps the product a Long.
        timeView.text = DateUtils.formatTime(detail.time * 1000L, "yyyy-MM-dd HH:mm")
        val video = detail.video
        val holder = videoInfoHolder
        // Without a video the whole block is hidden rather than left with empty or earlier fields.
        if (video != null) {
            holder.itemView.visibility = View.VISIBLE
            holder.loadImage(R.id.iv_video_cover, video.cover) {
                centerCrop()
                    .placeholder(context.placeholderDrawable())
            }
            holder.setText2(R.id.tv_video_title, video.vodName)
            holder.setText2(R.id.tv_video_tag, video.tagText())
            holder.setText2(R.id.tv_video_actor, video.actor)
            holder.setText2(R.id.tv_video_episode, video.episodeText())
            holder.setText2(R.id.tv_video_score, context.getString(R.string.fraction, video.score.toString()))
            // A click opens the "/player/detail" route, passing the video id as a string under
            // "video_id".
            holder.setItemViewClickListener {
                ARouter.getInstance().build("/player/detail")
                    .withString("video_id", video.id.toString())
                    .navigation(context)
            }
        } else {
            holder.itemView.visibility = View.GONE
        }
        // Content is shown only after every field is bound, replacing any loading or error state.
        statusLayout.showContent()
    }

}

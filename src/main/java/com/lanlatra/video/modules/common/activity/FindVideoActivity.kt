/*
 * Request-a-video screen. When shown, it hooks up the submit button and asks the presenter for the
 * running count, which comes back through showVideoLikeCount into the count text. Submitting
 * passes the name and description fields to addFindBook, and the screen closes when the presenter
 * calls onFindBookAdded.
 */
package com.lanlatra.video.modules.common.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.view.lazy.binding.lazyFindViewById
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.video.common.R
import com.lanlatra.video.like.VideoLikePresenter
import com.lanlatra.video.like.VideoLikePresenterContract
import com.lanlatra.video.like.VideoLikeView

/**
 * 找视频（求片）页面
 */
@BindPresenter(VideoLikePresenter::class)
class FindVideoActivity : BaseActivity(R.layout.activity_find_video), VideoLikeView,
    View.OnClickListener {

    private val presenter: VideoLikePresenterContract by createPresenter()

    private val nameEdit: EditText by lazyFindViewById(R.id.et_name)
    private val describeEdit: EditText by lazyFindViewById(R.id.et_tag)
    private val countText: TextView by lazyFindViewById(R.id.tv_find_video_count)

    override fun notifyShown() {
        setClickListenerById(R.id.tv_submit, this)
        presenter.loadVideoLikeCount()
    }

    override fun showVideoLikeCount(count: Int) {
        countText.text = "已累计帮助${count}位观影者找到想看的视频"
    }

    override fun onFindBookAdded() {
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both fields are sent as typed, with no trimming or empty check here.
            R.id.tv_submit -> presenter.addFindBook(nameEdit.text.toString(), describeEdit.text.toString())
        }
    }
}

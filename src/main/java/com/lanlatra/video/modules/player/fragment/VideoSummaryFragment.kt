/*
 * Summary panel for the current video: the title, blurb, cover and actors come from the
 * VideoSummary in the fragment arguments, while the info line, progress text and uploader row come
 * from the activity's VideoDetail. The uploader row shows the name with a round avatar that Glide
 * loads into SummaryIconTarget, which writes into upMasterText. Tapping the row opens the author
 * page for the stored detail, and the close icon pops the navigation back stack.
 */
package com.lanlatra.video.modules.player.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.video.ext.getPlayStatusLabel as getDetailedProgressText
import app.video.ext.getInfoLine
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.load
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoSummary
import com.lanlatra.video.detail.adapter.ActorAdapter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

class VideoSummaryFragment : Fragment(R.layout.fragment_video_summary),
    View.OnClickListener {
    private val navController by LazyUtils.createLazy { Navigation.findNavController(closeIcon) }
    private val upMasterLayout: View by bindFragmentView(R.id.ll_up_master)
    /**
     * Internal so SummaryIconTarget can set the avatar as its compound drawable.
     */
    internal val upMasterText: TextView by bindFragmentView(R.id.tv_up_master)
    private val titleText: TextView by bindFragmentView(R.id.tv_title)
    private val tagText: TextView by bindFragmentView(R.id.tv_tag)

    private val closeIcon: ImageView by bindFragmentView(R.id.iv_summary_close)
    private val coverImage: ImageView by bindFragmentView(R.id.iv_cover)
    private val summaryText: TextView by bindFragmentView(R.id.tv_summary)
    private val updateText: TextView by bindFragmentView(R.id.tv_update)

    private val actorList: RecyclerView by bindFragmentView(R.id.rv_actor)
    private val actorAdapter = ActorAdapter()
    /**
     * Set only when bindDetail shows the uploader row, and onClick ignores taps while it is null.
     */
    private var videoDetail:VideoDetail? = null
    private fun onCloseClicked(v: View) {
        navController.popBackStack()
    }



    private fun bindDetail(detail:VideoDetail?) {
        // A missing detail or a blank uploader name hides the row, and isInvisible keeps its space
        // in the layout.
        if (detail == null || detail.upmanName.isNullOrBlank()){
            upMasterLayout.isInvisible = true
            return
        }
        this.videoDetail = detail
        upMasterLayout.isVisible = true
        upMasterText.text = detail.upmanName
        upMasterLayout.setOnClickListener(this)
        // Avatar edge of 20dp converted to pixels; SummaryIconTarget uses it as both the requested
        // image size and the drawable bounds.
        val width = requireContext().dpToPx(20f)
        GlideApp.with(this)
            .load(UrlUtils.toUrl(detail.upmanPic))
            .placeholder(R.drawable.ic_default_head_img)
            .circleCrop()
            .into(SummaryIconTarget(width,this, requireContext()))
    }

    override fun onClick(v: View) {
        if (v.id ==  R.id.ll_up_master){
            val detail = videoDetail ?: return
            // An upmanId of 0 opens nothing.
            if (detail.upmanId == 0) return
            val target = ARouter.getInstance().build("/player/author")
            target.withInt("umman_id",detail.upmanId)
            target.navigation(this,108)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        closeIcon.setOnClickListener(this::onCloseClicked)
        // The arguments must carry a VideoSummary under the key video, or the !! throws.
        val videoDetailVo = requireArguments().getParcelable<VideoSummary>("video")!!
        val parent = activity as? VideoDetailActivity
        val detail = parent?.videoDetail?.detail

        // Without a loaded detail, the panel closes itself instead of showing partial data.
        if (detail == null) {
            navController.popBackStack()
            return
        }
        bindDetail(detail)
        detail.tags2
        // The actor list is hidden when the summary has no roles.
        if (videoDetailVo.roles.isNullOrEmpty()) {
            actorList.isVisible = false
        } else {
            actorList.isVisible = true
            actorList.adapter = actorAdapter
            actorAdapter.setItems(videoDetailVo.roles)
        }
        titleText.text = videoDetailVo.vodName
        tagText.text = detail.getInfoLine()
        summaryText.text = videoDetailVo.vodBlurb
        updateText.text = detail.getDetailedProgressText()
        coverImage.load(videoDetailVo.vodPicThumb)
    }
}

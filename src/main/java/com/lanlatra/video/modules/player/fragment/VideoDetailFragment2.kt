/*
 * Shows one video's details: title, year, area, category, score, blurb, actors, an uploader row
 * and a recommendation list. When a detail arrives through setVideoDetail, the fragment fills the
 * views, hides any section with no data, loads the uploader avatar through Glide into
 * DrawableTarget and reports the video as watched through the presenter. showRecommendVideo fills
 * the recommendation list separately, and setVideoDetail hides that list again when the video id
 * changes. onRootViewReady must run first: it attaches both adapters, wires the clicks and
 * registers this fragment as the hosting activity's listener. onClick then routes to feedback, the
 * uploader page or the share screen.
 */
package com.lanlatra.video.modules.player.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.util.scaleDrawable
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.detail.adapter.ActorAdapter
import com.lanlatra.video.detail.adapter.RecommendAdapter
import com.lanlatra.video.modules.player.bean2.RecommendVideo
import com.lanlatra.video.modules.player.utils.VideoShareCallback
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.player.contract.DetailListener
import com.lanlatra.video.player.contract.VideoDetailView as IVideoDetailActivity
import com.tencent.mmkv.MMKV

/**
 * 详情界面
 */
@BindPresenter(VideoPresenter::class)
class VideoDetailFragment2 : BaseFragment(R.layout.fragment_video_details_check2),
    DetailListener, VideoDetailView,
    View.OnClickListener {

    private val nameView by bindView<TextView>(R.id.tv_name)
    private val categoryView by bindView<SimpleTextView>(R.id.tv_category)
    private val yearView by bindView<SimpleTextView>(R.id.tv_year)
    private val areaView by bindView<SimpleTextView>(R.id.tv_area)
    private val scoreView by bindView<SimpleTextView>(R.id.tv_score)
    private val introLabelView by bindView<View>(R.id.tv_intro_label)
    private val introView by bindView<TextView>(R.id.tv_intro)

    /**
     * Attached to actorListView in onRootViewReady and refilled by setVideoDetail.
     */
    private val actorAdapter = ActorAdapter()
    private val actorLabelView by bindView<View>(R.id.tv_actor_label)
    private val actorListView by bindView<RecyclerView>(R.id.rv_actor)

    private val upMasterLayout by bindView<View>(R.id.ll_up_master)
    private val upMasterView by bindView<TextView>(R.id.tv_up_master)

    private val recommendLabelView by bindView<TextView>(R.id.tv_recommend_label)
    private val recommendListView by bindView<RecyclerView>(R.id.rv_recommend)
    private val recommendAdapter = RecommendAdapter()
    private val scrollView: NestedScrollView by bindView(R.id.nsv)

    private val presenter: VideoActionApi by lazyPresenter()

    /**
     * Resolved from scrollView, so it works only once the view sits inside a navigation host; the
     * first use is the feedback click.
     */
    private val navController: NavController by LazyUtils.lazy {
        Navigation.findNavController(scrollView)
    }
    /**
     * Latest detail received. It stays null until setVideoDetail runs, and the uploader and share
     * clicks read it.
     */
    private var videoDetail: VideoDetail? = null
    /**
     * Id of the video shown before; setVideoDetail uses it to tell a new video from a repeat of
     * the same one.
     */
    private var lastVideoId: Int? = null

    override fun getFragment(): Fragment = this

    /**
     * 将up主头像缩放后设置为名称左侧图标
     */
    private class DrawableTarget(
        private val size: Int,
        private val fragment: VideoDetailFragment2
    ) :
        CustomTarget<Drawable>(size, size) {

        /**
         * Scales the avatar to 0.6 through the context extension, bounds the result to size by
         * size and sets it as the left compound drawable, clearing the other three sides;
         * requireContext throws if the fragment is detached.
         */
        private fun applyDrawable(drawable: Drawable) {
            fragment.upMasterView.setCompoundDrawables(
                fragment.requireContext().scaleDrawable(drawable, 0.6F).apply {
                    setBounds(0, 0, size, size)
                }, null, null, null)
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            resource.setBounds(0, 0, size, size)
            applyDrawable(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A null error drawable leaves the current icon in place.
            errorDrawable?.let(::applyDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Likewise, the icon is replaced only when a placeholder is given.
            placeholder?.let(::applyDrawable)
        }
    }

    /**
     * 绑定up主
     */
    private fun bindUpMaster(videoDetail: IVideoDetail) {
        val upmanName = videoDetail.detail.upmanName
        // A null or blank name hides the whole row rather than showing an empty one.
        if (!upmanName.isNullOrBlank()) {
            upMasterLayout.visibility = View.VISIBLE
            upMasterView.text = videoDetail.detail.upmanName
            // The dp size is converted to pixels and used for both the Glide request and the
            // bounds; for example, 20 dp at density 3 gives 60 px.
            dpToPx(context, 20.0F).let { size ->
                GlideApp.with(this)
                    .load(UrlUtils.fullUrl(videoDetail.detail.upmanPic))
                    .placeholder(R.drawable.ic_default_head_img).circleCrop()
                    .into(DrawableTarget(size, this))
            }
        } else {
            upMasterLayout.visibility = View.GONE
        }
    }

    override fun setVideoDetail(videoDetail: IVideoDetail) {
        this.videoDetail = videoDetail.detail
        nameView.text = videoDetail.videoName
        yearView.text = videoDetail.detail.vodYear
        areaView.text = videoDetail.detail.vodArea
        categoryView.text = videoDetail.detail.vodClass
        // The score is passed as a string into the fraction format resource.
        scoreView.text = context!!.getString(R.string.fraction, videoDetail.detail.vodDoubanScore.toString())
        // The label and text are hidden or shown together, so a missing blurb leaves no orphan
        // label.
        videoDetail.detail.vodBlurb.run {
            if (isNullOrBlank()) {
                introLabelView.visibility = View.GONE
                introView.visibility = View.GONE
            } else {
                introLabelView.visibility = View.VISIBLE
                introView.visibility = View.VISIBLE
                introView.text = this
            }
        }
        videoDetail.detail.videoRoles.run {
            // When there are no roles, the adapter keeps its old items and only the views are
            // hidden.
            if (this.isNullOrEmpty()) {
                actorListView.visibility = View.GONE
                actorLabelView.visibility = View.GONE
            } else {
                actorAdapter.setItems(videoDetail.detail.videoRoles)
                actorListView.visibility = View.VISIBLE
                actorLabelView.visibility = View.VISIBLE
            }
        }
        bindUpMaster(videoDetail)
        // Nothing is reset on the first call. For example, after video 3, a call for video 5 hides
        // the old recommendations until showRecommendVideo runs again and scrolls back to the top,
        // while a second call for video 3 leaves both as they are.
        lastVideoId?.let {
            if (it != videoDetail.videoId) {
                recommendLabelView.visibility = View.GONE
                recommendListView.visibility = View.GONE
                scrollView.scrollTo(0, 0)
            }
        }
        lastVideoId = videoDetail.videoId
        // The video is reported on every call, including repeats of the same id.
        presenter.markWatched(
            videoDetail.videoId,
            videoDetail.detail.typeId,
            videoDetail.detail.vodArea
        )
    }

    override fun showRecommendVideo(recommendVideo: RecommendVideo) {
        // A null or empty list hides the label and the list; the adapter keeps its previous items.
        if (!recommendVideo.moreRecommendVideo.isNullOrEmpty()) {
            recommendLabelView.visibility = View.VISIBLE
            recommendListView.visibility = View.VISIBLE
            recommendAdapter.setItems(recommendVideo.moreRecommendVideo)
        } else {
            recommendLabelView.visibility = View.GONE
            recommendListView.visibility = View.GONE
        }
    }


    override fun onRootViewReady() {
        recommendListView.adapter = recommendAdapter
        actorListView.adapter = actorAdapter
        setClickListenerById(R.id.tv_feedback, this)
        setClickListenerById(R.id.tv_share, this)
        upMasterLayout.setOnClickListener(this)
        (activity as IVideoDetailActivity).setListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            //反馈
            R.id.tv_feedback -> {
                navController.navigate(R.id.action_feedback)
            }
            //up主
            R.id.ll_up_master -> {
                // Nothing happens if no detail has arrived or upmanId is 0; otherwise the author
                // page opens with request code 108.
                videoDetail?.run {
                    if (upmanId != 0) {
                        ARouter.getInstance().build("/player/author")
                            .withInt("umman_id", upmanId)
                            .navigation(this@VideoDetailFragment2, 108)
                    }

                }
            }
            //分享
            R.id.tv_share -> {
                val shortUrl = MMKV.defaultMMKV().decodeString("share_short_url")
                MMKV.defaultMMKV().decodeString("invite_code")
                // Sharing requires a non-blank short URL in the default MMKV store; without one, a
                // toast is shown and the method returns.
                if (shortUrl.isNullOrBlank()) {
                    context.makeAndShowToast("分享失败,数据异常")
                    return
                }
                // The share screen receives the bitmap creator's class name and the current detail
                // as a parcelable, with request code 109.
                ARouter.getInstance().build("/common/share")
                    .withString("share_bitmap_creator", VideoShareCallback::class.java.name)
                    .withParcelable("share_data", videoDetail)
                    .navigation(this, 109)
            }
        }
    }
}

/*
 * Shows an actor's header, with photo, name, description and intro, above a paged list of that
 * actor's videos. initView reads the ActorInfo from the intent, wires the views, status layout and
 * adapter, and binds the header before loadData asks for the first page. Each page of 20 is
 * requested from model using the page counter and appended to the adapter. The counter moves on
 * only when more pages remain. A failure shows the full error screen while the list is empty, and
 * a load-more failure otherwise.
 */
package com.lanlatra.video.modules.player.activity

import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.mvp.BindPresenter as CreatePresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.ui.BaseActivity
import com.lanlatra.basic.util.ResUtils
import com.lanlatra.basic.util.ScreenUtils as StatusBarUtils
import com.lanlatra.basic.util.ActivityUtils as ThemeUtils
import com.lanlatra.basic.util.ViewUtil as ViewUtils
import com.lanlatra.basic.util.bindScrollTint
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.presenter.ActorModel
import com.lanlatra.video.presenter.ActorPresenter
import com.lanlatra.video.presenter.ActorView
import com.lanlatra.video.ui.player.adapter.ActorAdapter
import com.lanlatra.video.modules.player.bean2.ActorInfo
import com.lanlatra.video.modules.player.bean2.ActorVideo
import com.lanlatra.video.modules_player.R
import app.view.lazy.binding.bindView

/**
 * ActorPresenter is named here, and the model field below is obtained through the lazy presenter
 * delegate.
 */
@CreatePresenter(ActorPresenter::class)
class ActorActivity : BaseActivity(R.layout.activity_actor), ActorView {

    override fun initView() {
        // The launching intent must carry an ActorInfo under this key, because a missing extra
        // makes the non-null cast throw.
        actorInfo = intent.getParcelableExtra<Parcelable>("video_actor_info") as ActorInfo
        setBackButton(R.id.ib_back)
        // Pads the toolbar and its container by the status bar height so that they sit below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewUtils.setPaddingTop(toolbar, StatusBarUtils.getStatusBarHeight(this))
            ViewUtils.setPaddingTop(toolbarLayout, StatusBarUtils.getStatusBarHeight(this))
        }
        appBarLayout.bindScrollTint(
            ResUtils.getColor(this, R.color.colorWhite), ResUtils.getColor(this, R.color.colorDefaultText), null,
            !ThemeUtils.isNightMode(context), tintViews = arrayOf(backButton)
        )
        // statusLayout is created here, before loadData runs, because onError and loadVideos both
        // use it.
        statusLayout = StatusLayout.createDefaultStatusLayout(recyclerView)
        statusLayout.setRetryOnClickListener(::onRetryClick)
        recyclerView.adapter = adapter
        // Scrolling to the end fetches the next page, because page was already advanced after the
        // last success.
        adapter.setOnLoadMoreListener { loadVideos() }
        bindActorInfo(actorInfo)
    }

    override fun loadData() {
        loadVideos()
    }

    override fun onError(throwable: Throwable?, flag: Any?) {
        // With nothing listed there is no footer to use, so the error screen with retry is shown
        // instead.
        if (adapter.isEmpty()) {
            statusLayout.showError()
        } else {
            adapter.loadMoreModule().loadMoreFail()
        }
    }

    private fun loadVideos() {
        model.loadActorVideos(actorInfo.id, page, 20) {
            val modeList = it.data
            // This is measured before the empty ActorVideo is prepended, so that item never counts
            // as a video.
            val noVideos = modeList.isNullOrEmpty()
            if (page == 1) {
                val moreInfo = ActorVideo()
                modeList.add(0, moreInfo)
            }
            adapter.addData(modeList)
            statusLayout.showContent()
            if (it.isLastPage) {
                // For example, page 1 returns no items, is the last page and the actor has no
                // content, so the empty state is shown; otherwise the footer marks the end.
                if (noVideos && adapter.getIntro().isEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    adapter.loadMoreModule().loadMoreEnd()
                }
            } else {
                adapter.loadMoreModule().loadMoreComplete()
                // page grows only after a success, so a retry or a further load after an error
                // asks for the same page again.
                page++
            }
        }
    }

    private fun onRetryClick(view: View) {
        loadData()
    }

    private fun bindActorInfo(actorInfo: ActorInfo) {
        headImage.loadImage(actorInfo.pic) { centerCrop().circleCrop().placeholder(R.drawable.ic_default_head_img) }
        backgroundImage.loadImage(actorInfo.pic) { centerCrop().placeholder(R.color.colorFilmDetailTopBg) }
        actorName.text = actorInfo.name
        actorProfile.text = actorInfo.buildDescription()
        // A null or empty content becomes "", so getIntro().isEmpty() in loadVideos can judge the
        // empty state.
        if (actorInfo.content.isNullOrEmpty()) {
            adapter.setIntro("")
        } else {
            adapter.setIntro(actorInfo.content)
        }
    }

    private val appBarLayout by bindView<AppBarLayout>(R.id.appbarlayout)
    private val backButton by bindView<ImageView>(R.id.ib_back)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val toolbarLayout by bindView<RelativeLayout>(R.id.rl_toolbar)
    private val backgroundImage by bindView<ImageView>(R.id.iv_bg)
    private val headImage by bindView<ImageView>(R.id.iv_head_img)
    private val actorName by bindView<TextView>(R.id.tv_actor_name)
    private val actorProfile by bindView<TextView>(R.id.tv_actor_profile)
    private val recyclerView by bindView<BaseRecyclerView>(R.id.rv_list)


    private lateinit var statusLayout: StatusLayout

    private val model: ActorModel by presenter()
    private val adapter = ActorAdapter()
    /**
     * Pages are counted from 1, and page 1 is the one that receives the prepended ActorVideo.
     */
    private var page = 1
    private lateinit var actorInfo: ActorInfo
}

/*
 * Lets the user pick one feedback tag, type a message and submit both for the video shown by the
 * host activity. onRootViewReady sets up the tag list and asks the presenter to load tags. The
 * presenter answers through showFeedbackTypes, which shows the content, or showError, which shows
 * an error state with retry. The confirm click checks the input, then calls reportPlayback. The
 * result arrives in onError, which toasts it and closes the screen on success. FeedbackTagAdapter
 * holds the single selected tag that confirm reads.
 */
package com.lanlatra.video.modules.player.fragment

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.FeedbackType
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

@BindPresenter(VideoPresenter::class)
class VideoDetailFeedbackFragment : BaseFragment(R.layout.fragment_video_feedback), View.OnClickListener, VideoDetailView {

    private val tagList by bindFragmentView<RecyclerView>(R.id.rv_feedback_tag)

    private val confirmView by bindFragmentView<SimpleTextView>(R.id.tv_confirm)

    private val contentInput by bindFragmentView<EditText>(R.id.et_feedback_content)

    /**
     * Built on first use around the view with id scv, so it must not be read before the root view
     * exists.
     */
    private val statusLayout by lazyValue { StatusLayout.createDefaultStatusLayout(findView(R.id.scv)) }

    /**
     * Resolved lazily from the confirm button, so it finds the NavController that hosts this
     * fragment.
     */
    private val navController by lazyValue { Navigation.findNavController(confirmView) }

    private val presenter by lazyPresenter<VideoActionApi>()

    private val tagAdapter = FeedbackTagAdapter()

    /**
     * Any load failure shows the error state; the retry listener set in onRootViewReady reloads
     * the tags.
     */
    override fun showError(error: Throwable?, extra: Any?) {
        statusLayout.showError()
    }

    /**
     * Receives the submit result: success toasts and pops this destination; failure toasts the
     * derived message, or an empty string when e is null.
     */
    override fun onError(success: Boolean, e: Throwable?) {
        if (success) {
            context.showToast("提交反馈成功")
            navController.popBackStack()
        } else {
            context.showToast(e?.let { getErrorMessage(it) } ?: "")
        }
    }

    /**
     * Showing content after filling the adapter also replaces an error state left by an earlier
     * failed load.
     */
    override fun showFeedbackTypes(list: List<FeedbackType>) {
        tagAdapter.setItems(list)
        statusLayout.showContent()
    }

    override fun onRootViewReady() {
        setClickListenerById(R.id.iv_feedback_close, this)
        setClickListenerById(R.id.tv_confirm, this)
        // Chips flow horizontally and wrap into rows, with the list's own scrolling turned off.
        tagList.layoutManager = ChipsLayoutManager.newBuilder(context).apply {
            setOrientation(ChipsLayoutManager.HORIZONTAL)
            setScrollingEnabled(false)
        }.build()
        tagList.adapter = tagAdapter
        // Registered before the first load, so a failure of the initial request can already be
        // retried.
        statusLayout.setRetryOnClickListener { loadFeedbackTypes() }
        loadFeedbackTypes()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_feedback_close -> navController.popBackStack()
            R.id.tv_confirm -> {
                // Nothing is sent unless a tag is selected and the text has a non-whitespace
                // character; "   " is rejected with a toast.
                val type = tagAdapter.selectedType
                if (type == null) {
                    context.showToast("请选择反馈标签")
                    return
                }
                val content = contentInput.text.toString()

                if (content.isBlank()) {
                    context.showToast("请输入反馈内容")
                    return
                }

                // The host activity must implement the player contract's VideoDetailView, or the
                // cast throws; a null detail ends the click without feedback.
                val detail = (activity as com.lanlatra.video.player.contract.VideoDetailView).getVideoDetail() ?: return

                presenter.reportPlayback(content, type.type, detail.videoId, detail.videoName)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected fun loadFeedbackTypes() {
        presenter.refresh()
    }

    /**
     * Single-choice tag list: a tap reads the item stored in the view's tag, records it and
     * rebinds every row so only that item shows selected.
     */
    class FeedbackTagAdapter : BaseListAdapter<FeedbackType>(), View.OnClickListener {

        var selectedType: FeedbackType? = null
            private set

        override fun onBindItem(holder: CommonViewHolder, i: Int, item: FeedbackType) {
            holder.setText2(R.id.tv_content, item.content)
            // Stores the item on the view so onClick can read it back without a position lookup.
            holder.setTag2(R.id.tv_content, item)
            holder.setOnClickListener2(R.id.tv_content, this)
            holder.setSelected2(R.id.tv_content, item == selectedType)
        }

        override fun getLayoutRes(i: Int): Int {
            return R.layout.item_video_detail_feedback_tag
        }

        override fun onClick(v: View) {
            selectedType = v.tag as FeedbackType
            // A full rebind is needed to clear the highlight on the previously selected row.
            notifyDataSetChanged()
        }
    }

}

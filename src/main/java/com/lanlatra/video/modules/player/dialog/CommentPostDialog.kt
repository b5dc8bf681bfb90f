/*
 * Dialog for posting a comment or a reply. submitComment hands the typed text to a lazily created
 * presenter, along with the list position, the dim value and the target comment. The presenter
 * answers through the CommentView callbacks: these toggle the loading view, and on success they
 * mark the dialog published, show a toast, pass the comment to successCallback and dismiss. show
 * and dismiss flip a "comment" pending state on a hosting VideoDetailActivity. dismiss also
 * destroys the dialog's own lifecycle. The companion create refuses to build a new dialog while
 * the last one it made is still showing.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules_player.R
import java.lang.ref.WeakReference

/**
 * 用户发表评论Dialog
 * */
@BindPresenter(CommentPresenter2::class)
open class CommentPostDialog(
    context: Context,
    private val comment: Comment?,
    private val dim: Float,
    private var position: Int,
    private val successCallback: (comment: Comment) -> Unit
) : VideoCommentEditDialog(context, R.style.AppDialogTheme_SoftInput), CommentView, LifecycleOwner {

    /**已发  */
    var published = false
        /**
         * Set to true only by showEmpty and by a successful showCommentState; outside code can
         * read it but not change it.
         */
        private set

    /**
     * The dialog owns this lifecycle: getLifecycle returns it and dismiss destroys it.
     */
    private val lifecycleRegistry = PresenterFactory.createLifecycle(this)

    /**
     * Resolved on first access of commentPresenter, so nothing is created until the first submit
     * or other use.
     */
    private val presenter = PresenterFactory.createLazyPresenter<CommentInteractionListener>(this)

    protected val commentPresenter get() = presenter.value

    override fun submitComment(text: String) {
        // dim is a Float and toInt truncates it, so 1.9f is sent as 1.
        commentPresenter.replyToComment(
            position,
            dim.toInt(),
            text,
            comment
        )
    }

    override fun showEmpty() {
        published = true
        ToastUtils.showToastResource(context, R.string.publish_comment_success)
        dismiss()
    }

    /**
     * On failure the loading view is hidden and the dialog stays open with its text, and published
     * is left unchanged.
     */
    override fun showCommentState(success: Boolean, comment: Comment?) {
        hideLoadingView()
        if (success) {
            published = true
            ToastUtils.showToastResource(context, R.string.publish_comment_success)
            (comment ?: this.comment)?.let(successCallback)
            dismiss()
        }
    }

    override fun onLoadError(throwable: Throwable?, t: Any?) {
        TODO("Not yet implemented")
    }


    override fun showLoadingState(t: Any?) {
        showLoadingView()
    }

    override fun hideLoadingState(t: Any?) {
        hideLoadingView()
    }

    override fun onLoadStart(t: Any?) {
        showLoadingView()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun dismiss() {
        val activity = ActivityUtils.getActivity(context)
        (activity as? VideoDetailActivity)?.setPendingState("comment", true)
        // The pending state is set before the lifecycle is destroyed, and only then does the base
        // dismiss run.
        lifecycleRegistry.destroy()
        super.dismiss()
    }

    override fun show() {
        val activity = ActivityUtils.getActivity(context)
        (activity as? VideoDetailActivity)?.setPendingState("comment", false)
        super.show()
    }


    companion object {
        /**
         * Held weakly, so this field alone does not keep a closed dialog reachable.
         */
        private var currentInstance: WeakReference<CommentPostDialog>? = null

        fun create(
            context: Context, comment: Comment?, dim: Float,
            position: Int,
            successCallback: (comment: Comment) -> Unit
        ): CommentPostDialog? {
            val oldInstance = currentInstance?.get()
            // create returns null in this case, so callers must handle a missing dialog.
            if (oldInstance?.isShowing == true) {
                return null
            }
            return CommentPostDialog(context, comment, dim, position, successCallback).also {
                currentInstance = WeakReference(it)
            }
        }

    }
}

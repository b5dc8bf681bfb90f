/*
 * Shows a soft-input dialog that sends a comment for targetId, with an optional parentId, through
 * the presenter bound by @BindPresenter, and closes once that presenter reports completion.
 * submitComment hands the text to the presenter. The presenter then calls back through
 * showLoading, hideLoading and onRefreshComplete, and onRefreshComplete runs onSuccess and
 * dismisses. show and dismiss toggle the host VideoDetailActivity's "comment" pending state, and
 * dismiss also ends the lifecycle that the presenter is tied to.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.api3.CommentInteractionListener as ICommentPresenter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

@BindPresenter(CommentPresenter2::class)
open class CommentEditDialog(
    context: Context,
    private val targetId: Int,
    private val parentId: Int?,
    private val onSuccess: () -> Unit
) : VideoCommentEditDialog(context, R.style.AppDialogTheme_SoftInput), CommentView,
    LifecycleOwner {
    /**
     * Lifecycle handed to PresenterFactory for this dialog; show never recreates it, so once
     * dismiss destroys it, it stays destroyed.
     */
    private val lifecycleRegistry = PresenterFactory.createLifecycle(this)
    /**
     * Obtained through PresenterFactory's delegate with this dialog as owner, after
     * lifecycleRegistry exists.
     */
    protected val presenter: ICommentPresenter by PresenterFactory.lazyPresenter(this)


    override fun onError(throwable: Throwable, obj: Any?) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }
    override fun getLifecycle(): Lifecycle  = lifecycleRegistry

    override fun submitComment(comment: String) {
        // parentId is passed through as given, including null.
        presenter.reportComment(targetId, parentId, comment)
    }

    override fun onRefreshComplete() {
        // The caller's callback runs while the dialog is still showing, then the dialog closes.
        onSuccess()
        dismiss()
    }

    override fun dismiss() {
        (com.lanlatra.basic.util.ActivityUtils.getActivity(context) as? VideoDetailActivity)?.setPendingState("comment", true)
        lifecycleRegistry.destroy()
        super.dismiss()
    }

    override fun show() {
        (com.lanlatra.basic.util.ActivityUtils.getActivity(context) as? VideoDetailActivity)?.setPendingState("comment", false)
        super.show()
    }

    override fun showLoading(obj: Any?) {
        showLoadingView()
    }

    override fun hideLoading(obj: Any?) {
        hideLoadingView()
    }

    /**
     * Uses the same loading view as showLoading.
     */
    override fun showLoadingState(obj: Any?) {
        showLoadingView()
    }

}

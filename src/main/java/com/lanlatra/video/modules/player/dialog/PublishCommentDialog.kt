/*
 * Shows a soft-input dialog that publishes a comment for targetId through the feedback presenter
 * bound by @BindPresenter. The companion create keeps a weak reference to the latest dialog it
 * built and refuses to build another while that one is showing. submitComment passes a completion
 * block to submitFeedback. That block hides the loading view, marks isPublished, shows a toast,
 * runs success and dismisses. setMessage lets outside text fill the input, and show and dismiss
 * toggle the host activity's "comment" pending state, as CommentEditDialog does.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.share.dialog.BottomMenuFactory
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.api3.FeedbackPresenter
import com.lanlatra.video.api3.FeedbackPresenterImpl
import com.lanlatra.video.api3.FeedbackView
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R
import java.lang.ref.WeakReference

/**
 * 用于继承写评论
 * */
@BindPresenter(FeedbackPresenterImpl::class)
open class PublishCommentDialog(
    context: Context,
    private val targetId: Int,
    private val success: () -> Unit
) : VideoCommentEditDialog(context, R.style.AppDialogTheme_SoftInput), FeedbackView, LifecycleOwner,
    BottomMenuFactory.TextSink {

    companion object FACTORY {
        /**
         * Weak, so the factory does not keep a dismissed dialog from being garbage-collected.
         */
        private var currentInstance: WeakReference<PublishCommentDialog>? = null

        /**
         * Returns null only while the last created instance is showing; two calls made before the
         * first dialog is shown both return new dialogs, because isShowing is still false.
         */
        fun create(context: Context, targetId: Int,  success: () -> Unit): PublishCommentDialog? {
            if (currentInstance?.get()?.isShowing == true){
                return null
            }else{
                return PublishCommentDialog(context, targetId, success).also {
                    // Replaces the previous reference, so only the newest dialog is checked by the
                    // next call.
                    currentInstance = WeakReference(it)
                }
            }
        }
    }

    /**
     * Set only inside success callbacks here and in ReplyCommentDialog; it stays false if the
     * dialog is closed without publishing.
     */
    var isPublished = false

    private val lifecycleRegistry = PresenterFactory.createLifecycle(this)
    protected val presenter: FeedbackPresenter by PresenterFactory.lazyPresenter(this)

    override fun onError(throwable: Throwable, obj: Any?) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getLifecycle(): Lifecycle  = lifecycleRegistry

    override fun submitComment(comment: String) {
        // The loading view is hidden before dismiss, and success runs before the dialog closes.
        presenter.submitFeedback(targetId, comment) {
            hideLoadingView()
            isPublished = true
            ToastUtils.showToast(context, R.string.publish_comment_success)
            success()
            dismiss()
        }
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

    override fun showLoadingState(obj: Any?) {
        showLoadingView()
    }

    /**
     * Routes text from the bottom-menu sink into the input field instead of sending it.
     */
    override fun setMessage(text: CharSequence) {
        setInputText(text)
    }
}

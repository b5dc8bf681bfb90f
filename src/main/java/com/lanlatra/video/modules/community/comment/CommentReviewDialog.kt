/*
 * A bottom-sheet dialog that collects a text comment for one topic and sends it through the
 * presenter taken from PresenterProviders. The dialog is its own LifecycleOwner: onCreate, show
 * and dismiss push the lifecycle events that the bound presenter observes. The companion create
 * keeps a weak reference to the last dialog and returns null while that one is still showing, so
 * callers must handle null. The close button asks for confirmation before dismissing, and a
 * setCommentLoading(true) callback from the presenter also closes the dialog.
 */
package com.lanlatra.video.modules.community.comment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.setLayoutHeight
import com.lanlatra.basic.util.setLayoutWidth
import com.lanlatra.basic.util.showKeyboard
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.LoadingPointView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SingleClickListener
import com.lanlatra.basic.widget.Star
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindDialogView
import org.jetbrains.anko.dimen
import java.lang.ref.WeakReference

/**
 * 评论评价弹窗
 */
@BindPresenter(CommunityPresenter::class)
class CommentReviewDialog private constructor(context: Context, private var topicId: Int) : BottomSheetDialog(context, R.style.BaseDialog_BottomSheet_Comment), LifecycleOwner, CommunityView {

    /**
     * Owned by this dialog and advanced only by the onCreate, show and dismiss overrides below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Overwritten on every submit attempt, including empty ones.
     */
    private var commentText: String? = null

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Resolved on first use, which is the first non-empty submit; it takes the presenter at index
     * 0 for this dialog and casts it to CommunityActions.
     */
    private val presenter: CommunityActions by simpleLazy { PresenterProviders.of(this).get(0) as CommunityActions }

    private val titleView: TextView by bindDialogView<TextView>(R.id.tv_title)
    private val rootView: View
    private val submitView: SimpleTextView
    private val commentEdit: EditText

    private val starView: Star
    private val starTipsView: SimpleTextView

    /**
     * setContentView must run first because every findViewById below reads from that layout.
     */
    init {
        setContentView(R.layout.dialog_comment_review)
        titleView.text = "点评此话题"
        // Closing goes through CloseConfirmListener rather than dismissing directly.
        findViewById<View>(R.id.iv_close)!!.setOnClickListener(CloseConfirmListener(context, this))
        rootView = findViewById(R.id.cl_rootview)!!
        submitView = findViewById(R.id.tv_submit)!!
        commentEdit = findViewById(R.id.et_comment)!!

        val pointView = findViewById<LoadingPointView>(R.id.point_view)!!
        starView = findViewById(R.id.star)!!
        starTipsView = findViewById(R.id.tv_star_tips)!!

        // -1 is the value of MATCH_PARENT.
        rootView.setLayoutWidth(-1)
        val height = ScreenUtils.getScreenHeight(context)
        // The star rating views stay hidden, so only the text comment is collected.
        starView.visibility = View.GONE
        starTipsView.visibility = View.GONE
        // 可用高度 = 屏幕高度 - 状态栏高度(KITKAT 及以上) - 标题栏高度
        val fixHeight = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height - ScreenUtils.getStatusBarHeight(context)
        } else {
            height
        }) - context.dimen(R.dimen.toolbar_default_height)
        // For example, a 2000 px screen with a 60 px status bar and a 112 px toolbar gives 1828
        // px.
        rootView.setLayoutHeight(fixHeight)
        submitView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                submitComment()
            }

            override fun onRepeatClick() {}
        })

        // design_bottom_sheet is the sheet container inside Material's BottomSheetDialog; setting
        // its peek height to the full content height opens the sheet fully rather than partly
        // expanded.
        val container = findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(container)
        // Dragging the sheet down hides it without the confirmation prompt.
        behavior.isHideable = true
        behavior.peekHeight = fixHeight

        commentEdit.showKeyboard()
    }

    /**
     * Only true closes the dialog, so it disappears as soon as posting starts; false is ignored.
     */
    override fun setCommentLoading(loading: Boolean) {
        if (loading) {
            dismiss()
        }
    }

    /**
     * The events go out before super.dismiss, in reverse order of show, so observers stop while
     * the window still exists.
     */
    override fun dismiss() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.dismiss()
    }

    /**
     * Dialog calls onCreate from inside the first show, so ON_CREATE is dispatched before the
     * ON_START and ON_RESUME in show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * These events come after super.show so that ON_CREATE from onCreate has already been sent.
     */
    override fun show() {
        super.show()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }


    /**
     * The cancel button closes only the prompt; the confirm button closes the prompt and then the
     * comment dialog.
     */
    class CloseConfirmListener(private val context: Context, private val dialog: CommentReviewDialog) : SingleClickListener() {
        override fun onSingleClick() {
            val cd = CommonDialog(context)
            cd.setContent("退出编辑")
            cd.setTitle("修改的内容将不会被保存")
            // The prompt cannot be dismissed by back or an outside touch, so the user must pick
            // one of its two buttons.
            cd.setCancelable(false)
            cd.setOnCancelClickListener(View.OnClickListener { cd.dismiss() })
            cd.setOnConfirmClickListener(View.OnClickListener {
                cd.dismiss()
                dialog.dismiss()
            })
            if (!cd.isShowing) {
                cd.show()
            }

        }

        override fun onRepeatClick() {}
    }

    companion object {

        /**
         * A weak reference, so a dismissed dialog and its Context are not kept alive by this
         * static field.
         */
        private var currentDialog: WeakReference<CommentReviewDialog>? = null


        /**
         * If the dialog held by the reference is still showing, no second dialog is made;
         * otherwise the reference is replaced with the new dialog, whether or not it is shown
         * later.
         */
        fun create(context: Context, topicId: Int): CommentReviewDialog? {
            val old = currentDialog?.get()
            if (old != null && old.isShowing) {
                return null
            }
            val newDialog = CommentReviewDialog(context, topicId)
            currentDialog = WeakReference(newDialog)
            return newDialog
        }
    }

    override fun showLoading(postId: Any?) {
        TODO("Not yet implemented")
    }

    override fun showContent(postId: Any?) {
        TODO("Not yet implemented")
    }

    override fun onDataLoaded(t: Any?) {
        TODO("Not yet implemented")
    }

    override fun showError(throwable: Throwable?, postId: Any?) {
        TODO("Not yet implemented")
    }


    /**
     * TextUtils.isEmpty checks only the length, so whitespace-only text passes and is posted.
     */
    private fun submitComment() {
        commentText = commentEdit.text.toString()
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.makeAndShowToast(context, "请输入评论内容")
            return
        }
        presenter.postTopicComment(topicId, commentText!!)
    }
}

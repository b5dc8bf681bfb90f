/*
 * A bottom-sheet dialog where the user picks a star rating and writes a comment for one article,
 * then sends both through the community presenter. Instances come only from showDialog, which
 * refuses to build a second dialog while the last one it built is still showing. The init block
 * finds the views, sizes the sheet and fills in the starting mark and text. Each star change
 * refreshes a tip label read from a cached raw JSON list. The dialog is its own LifecycleOwner,
 * driven by onCreate, show and dismiss, and setLoading(true) marks it published and closes it.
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
import app.view.lazy.binding.bind
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.LoadingPointView
import com.lanlatra.basic.widget.SingleClickListener as SafeClickListener
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import com.lanlatra.video.modules.community.bean.StarTips
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import org.jetbrains.anko.dimen
import java.lang.ref.WeakReference

/**
 * 文章评分Dialog
 */
@BindPresenter(CommunityPresenter::class)
class StarRatingDialog private constructor(
    context: Context,
    private val articleId: Int,
    mark : Float,
    bean: ArticleCommentDetailBean?
) : BottomSheetDialog(context, R.style.BaseDialog_BottomSheet_Comment), CommunityView, LifecycleOwner {

    /** 当前评分 */
    var mark : Float = mark
        /**
         * Kept in sync with the Star widget by updateTips, so after dismissal it holds the last
         * rating the user chose.
         */
        private set

    /**
     * Moved through its states by hand in onCreate, show and dismiss, and handed out by
     * getLifecycle.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Looked up on first use, which is the first submitComment call, not during construction.
     */
    private val presenter: CommunityActions by unsafeLazy {
        PresenterProviders.of(this).getPresenter(0) as CommunityActions
    }

    private val tvTitle: TextView by bind(R.id.tv_title)

    private val rootView : View

    private val submitButton : SimpleTextView

    private val etComment : EditText

    private val star : Star

    private val tvStarTips : SimpleTextView

    /**
     * Null until the first loadStarTips call, then reused for every later star change.
     */
    private var tips: List<StarTips>? = null

    init {
        // Must come first: every findViewById below and the tvTitle lookup need the inflated
        // layout.
        setContentView(R.layout.dialog_comment_review)
        tvTitle.text = "点评此文章"
        // Inside apply, the bare dismiss() closes only the confirm dialog, while the positive
        // button also closes this rating dialog through this@StarRatingDialog.
        findViewById<View>(R.id.iv_close)!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick() {
                CommonDialog(context).apply {
                    setPositiveText("退出编辑")
                    setTitle("修改的内容将不会被保存")
                    setCancelable(false)
                    setNegativeClickListener {
                        dismiss()
                    }
                    setPositiveClickListener {
                        dismiss()
                        this@StarRatingDialog.dismiss()
                    }
                    if (!isShowing) {
                        show()
                    }
                }
            }

            // Extra taps that SingleClickListener treats as repeats do nothing.
            override fun onRepeatClick() {
            }
        })
        rootView = findViewById<View>(R.id.cl_rootview)!!
        submitButton = findViewById<SimpleTextView>(R.id.tv_submit)!!
        etComment = findViewById<EditText>(R.id.et_comment)!!
        val pointView = findViewById<LoadingPointView>(R.id.point_view)
        star = findViewById<Star>(R.id.star)!!
        tvStarTips = findViewById<SimpleTextView>(R.id.tv_star_tips)!!
        // -1 is the value of LayoutParams.MATCH_PARENT.
        ViewUtil.setWidth(rootView, -1)
        // Example: screen 2340, status bar 80, toolbar 150 gives a height of 2340 - 80 - 150 =
        // 2110.
        val height = ScreenUtils.getScreenHeight(context)
        // 可用高度：屏幕高度减去状态栏和标题栏
        val maxHeight = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            (height - ScreenUtils.getStatusBarHeight(context))
        } else {
            height
        }) - context.dimen(R.dimen.toolbar_default_height)
        ViewUtil.setHeight(rootView, maxHeight)

        submitButton.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick() {
                // A non-null bean means an existing comment is being replaced, so the user must
                // confirm first. With no bean the comment is submitted at once.
                if (bean != null) {
                    CommonDialog(context).apply {
                        setPositiveText("确定修改影评")
                        setTitle("修改后原影评和回复将被删除")
                        setCancelable(false)
                        setNegativeClickListener {
                            dismiss()
                        }
                        setPositiveClickListener {
                            dismiss()
                            submitComment()
                        }
                        if (!isShowing) {
                            show()
                        }
                    }
                } else {
                    submitComment()
                }
            }

            override fun onRepeatClick() {
            }
        })
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in. Setting
        // peekHeight to maxHeight opens the sheet at the full computed height.
        val bottomSheetBehavior = BottomSheetBehavior.from(
            findViewById<View>(R.id.design_bottom_sheet)!!
        )
        with(bottomSheetBehavior) {
            isHideable = true
            peekHeight = maxHeight
        }
        // The mark is set before the listener is attached, so updateTips is called once by hand to
        // show the first tip.
        star.mark = mark
        updateTips()
        star.setStarChangeLister {
            updateTips()
        }
        // Pre-fills the text of the comment being edited. A null bean leaves the field empty.
        etComment.setText(bean?.content)
        ViewUtil.showSoftInput(etComment)
    }

    /** 点击发布的文本 */
    var commentText : String? = null
        private set

    /** 是否发布 **/
    var isPublished = false
        private set

    /**
     * Checks three places in order: the tips field, then the shared ObjectCache under "raw:" plus
     * the resource id, then a Gson parse of the raw resource. A parsed list is stored back in
     * ObjectCache so later dialogs skip the parse.
     */
    private fun loadStarTips() : List<StarTips>? {
        if (tips == null) {
            val key = "raw:" + R.raw.comment_star_tips
            var cached = ObjectCache.getCache()[key] as? List<StarTips>
            if (cached == null) {
                cached = context.resources.openRawResource(R.raw.comment_star_tips).reader().use {
                    GsonProvider.get().fromJson<List<StarTips>>(
                        it,
                        object : TypeToken<List<StarTips>>() {}.type
                    )
                }
                ObjectCache.getCache().put(key, cached)
            }
            tips = cached
        }
        return tips
    }

    /** 控制弹窗消失时机 **/
    override fun setLoading(loading: Boolean) {
        // A false value is ignored. isPublished is set before dismiss so anything that runs on
        // dismissal already sees the comment as sent.
        if (loading) {
            isPublished = true
            dismiss()
        }
    }

    override fun onError(throwable: Throwable?, extra: Any?) {
        TODO("Not yet implemented")
    }

    override fun onSuccess(data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onLoaded(data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onChanged(data: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * 更新星星等级描述
     */
    private fun updateTips() {
        // Float equality is exact: a mark of 3.0 finds an entry with star 3.0, but a mark with no
        // matching entry, such as 3.5, finds nothing. In that case the label is set to null and
        // cleared.
        mark = star.mark
        val tips : List<StarTips>? = loadStarTips()
        val tipsTxt = tips?.firstOrNull {
            it.star == mark
        }?.text

        tvStarTips.text = tipsTxt
    }

    private fun submitComment() {
        // Only zero length is rejected, so text made only of spaces still gets through.
        if (TextUtils.isEmpty(etComment.text.toString())) {
            ToastUtils.showToast(context, "请输入评论内容")
            return
        }
        commentText = etComment.text.toString()

        // The rating is cut to an Int, so 4.5 is sent as 4.
        presenter.postArticleComment(articleId, star.mark.toInt(), commentText.orEmpty())
    }

    companion object {

        /**
         * Weak, so the companion does not keep a dismissed dialog alive.
         */
        private var instance : WeakReference<StarRatingDialog>? = null

        /**
         * Returns null while the last built dialog is still showing. Otherwise it returns a new
         * dialog that is not yet shown, and the caller must call show().
         */
        fun showDialog(context: Context, articleId: Int, mark : Float, bean : ArticleCommentDetailBean?) : StarRatingDialog? {
            val starPoint: StarRatingDialog? = instance?.get()
            return if (starPoint == null || !starPoint.isShowing) {
                val starRatingDialog = StarRatingDialog(context, articleId, mark, bean)
                instance = WeakReference(starRatingDialog)
                starRatingDialog
            } else
                null
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once, when the dialog window is first created.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun show() {
        super.show()
        // START and then RESUME, in that order, after the window is up.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun dismiss() {
        // Dispatched before super.dismiss, in reverse order down to DESTROY, on every dismiss.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.dismiss()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}

/*
 * Switches a FrameLayout between its content and one lazily built overlay that shows a spinner, a
 * message, or both, for the loading, empty and error states. Entering an overlay state makes the
 * other children INVISIBLE and remembers their own visibility; showContent puts it back. Taps on
 * the overlay reach the retry listener only in the error state, and the status listener fires only
 * when the status actually changes. The companion's createDefaultStatusLayout wraps an existing
 * view in place.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 状态布局：内容 / 加载中 / 空 / 错误（点击重试）
 */
open class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var status = STATUS_CONTENT
        private set

    var isAnimable = true

    private var stateView: LinearLayout? = null
    private var progressView: ProgressBar? = null
    private var textView: TextView? = null

    private var retryListener: OnClickListener? = null
    private var statusChangedListener: ((Int) -> Unit)? = null

    /**
     * Only the first hide records a child's value, so going from loading to error keeps its
     * original visibility instead of INVISIBLE.
     */
    private val savedVisibility = HashMap<View, Int>()

    fun setRetryOnClickListener(listener: OnClickListener?) {
        retryListener = listener
    }

    fun setOnStatusChangedListener(listener: ((Int) -> Unit)?) {
        statusChangedListener = listener
    }

    fun showContent() {
        stateView?.visibility = View.GONE
        setContentVisible(true)
        changeStatus(STATUS_CONTENT)
    }

    fun hideLoading() {
        showContent()
    }

    fun reset() {
        showContent()
    }

    fun init() = reset()

    fun showContentView() = showContent()

    fun showErrorView() = showError()

    fun showLoading() {
        showState(STATUS_LOADING, null, true)
    }

    fun showEmpty() {
        showState(STATUS_EMPTY, "暂无数据", false)
    }

    @JvmOverloads
    fun showError(extra: Any? = null) {
        // Only a CharSequence extra becomes the message; anything else, including null, uses the
        // default error text.
        val message = extra as? CharSequence ?: "加载失败，点击重试"
        showState(STATUS_ERROR, message, false)
    }

    private fun showState(newStatus: Int, text: CharSequence?, loading: Boolean) {
        // The overlay is built on first use and reused afterward.
        val view = stateView ?: createStateView().also { stateView = it }
        progressView?.visibility = if (loading) View.VISIBLE else View.GONE
        textView?.visibility = if (text != null) View.VISIBLE else View.GONE
        textView?.text = text
        view.visibility = View.VISIBLE
        // bringToFront makes it the last child, so it draws above content added after it.
        view.bringToFront()
        setContentVisible(false)
        changeStatus(newStatus)
    }

    private fun setContentVisible(visible: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Compared by identity so the overlay itself is never hidden or recorded.
            if (child !== stateView) {
                if (visible) {
                    // A child with no saved entry, such as one added while content was shown,
                    // keeps its current visibility.
                    savedVisibility.remove(child)?.let { child.visibility = it }
                } else {
                    if (!savedVisibility.containsKey(child)) {
                        savedVisibility[child] = child.visibility
                    }
                    child.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun changeStatus(newStatus: Int) {
        if (newStatus == STATUS_CONTENT) {
            // Clearing here drops any entries left over after restoring, such as those for
            // children removed while hidden.
            savedVisibility.clear()
        }
        // Calling with the same status again does not notify the listener again.
        if (status != newStatus) {
            status = newStatus
            statusChangedListener?.invoke(newStatus)
        }
    }

    private fun createStateView(): LinearLayout {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.gravity = Gravity.CENTER
        // Clickable in every state, so taps stop at the overlay; only in the error state do they
        // go on to the retry listener.
        view.isClickable = true
        view.setOnClickListener {
            if (status == STATUS_ERROR) {
                retryListener?.onClick(it)
            }
        }
        progressView = ProgressBar(context).also { view.addView(it) }
        textView = TextView(context).also { view.addView(it) }
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3

        /**
         * 用 StatusLayout 包住 [content]，占据它在父布局中的位置
         */
        @JvmStatic
        fun createDefaultStatusLayout(content: View): StatusLayout {
            val parent = content.parent
            // An already wrapped view returns its existing layout, so calling this twice does not
            // nest.
            if (parent is StatusLayout) {
                return parent
            }
            val statusLayout = StatusLayout(content.context)
            val params = content.layoutParams
            var index = -1
            if (parent is ViewGroup) {
                index = parent.indexOfChild(content)
                // The content has to leave its parent before it can be added to the new layout.
                parent.removeViewAt(index)
            }
            statusLayout.addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            if (parent is ViewGroup) {
                if (params != null) {
                    // The new layout takes the content's old index and params, so it fills the
                    // same slot; content with no parent is just wrapped and returned unattached.
                    parent.addView(statusLayout, index, params)
                } else {
                    parent.addView(statusLayout, index)
                }
            }
            return statusLayout
        }
    }
}

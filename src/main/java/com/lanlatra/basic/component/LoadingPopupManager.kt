/*
 * Shows a loading view full-screen inside a container the caller supplies, and removes it again.
 * The view is built on the first show and reused after that. Its margins come from the activity's
 * visible rect or the fragment's content rect. Without either, it sits below the toolbar and
 * status bar. The `shown` flag keeps add and remove in step, so the view is attached at most once.
 * `hide` also disposes the current loading state's disposable. When `enabled` returns false, both
 * calls do nothing.
 */
package com.lanlatra.basic.component

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import com.lanlatra.basic.R
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.app.App
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.LoadingState
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.widget.CommonLoadingPopupView

/**
 * Loading弹窗管理器
 */
class LoadingPopupManager(
    private val host: BaseActivity?,
    private val owner: BaseFragment?,
    private val containerGetter: () -> ViewGroup,
    private val enabled: () -> Boolean
) {
    /**
     * The cached view, created by the first `show` and kept after `hide`; only `resetPopup` clears
     * it, and only while nothing is shown.
     */
    private var popupView: CommonLoadingPopupView? = null

    /**
     * True between an `addView` in `show` and the matching `removeView` in `hide`.
     */
    private var shown: Boolean = false

    /**
     * The state whose text is on screen and whose disposable `hide` disposes.
     */
    private var loadingState: LoadingState? = null

    private val margins: Rect?
        get() = when {
            // When both an activity and a fragment are given, the activity's rect wins.
            host != null -> host.visibleRect
            owner != null -> owner.contentRect
            else -> null
        }

    /**
     * Falls back from the activity to the fragment's context, then to the application instance if
     * the fragment has no context.
     */
    private val context: Context
        get() = host ?: owner?.context ?: App.getInstance()

    /**
     * 隐藏Loading弹窗
     */
    fun hide() {
        // Checked on every call, so a popup shown while enabled stays attached until `hide` runs
        // while enabled again.
        if (!enabled()) return
        if (shown) {
            containerGetter().removeView(popupView)
            shown = false
            // Clearing the state means a later `show` with non-state data starts with no loading
            // text.
            loadingState?.disposable?.dispose()
            loadingState = null
        }
    }

    /**
     * 显示Loading弹窗
     */
    fun show(data: Any?) {
        if (!enabled()) return
        var popup = popupView

        // A second `show` while attached only refreshes the text; adding the same view twice would
        // throw, because it already has a parent.
        if (!shown) {
            val context = context

            if (popup == null) {
                popup = CommonLoadingPopupView(context)
                // -1 is MATCH_PARENT, so the view fills the container minus the margins.
                val layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
                val margins = margins
                if (margins != null) {
                    layoutParams.leftMargin = margins.left
                    layoutParams.topMargin = margins.top
                    layoutParams.rightMargin = margins.right
                    layoutParams.bottomMargin = margins.bottom
                } else {
                    // Example: a 168px toolbar and a 72px status bar give a 240px top margin on
                    // API 19 and later, or 168px on older versions.
                    val defaultHeight = context.resources.getDimensionPixelOffset(R.dimen.toolbar_default_height)
                    layoutParams.topMargin = defaultHeight
                    if (Build.VERSION.SDK_INT >= 19) {
                        layoutParams.topMargin += ScreenUtils.getStatusBarHeight(ContextUtils.findActivity(context))
                    }
                }
                popup.layoutParams = layoutParams
                popupView = popup
            }
            shown = true
            // Data that is not a LoadingState becomes null here, which clears the text.
            updateLoadingState(data as? LoadingState)
            containerGetter().addView(popup)
        } else {
            updateLoadingState(data as? LoadingState)
        }
    }

    /**
     * Drops the cached view only while it is detached, so the next `show` rebuilds it with the
     * current context and margins. While shown this does nothing, so `hide` can still remove the
     * attached view.
     */
    fun resetPopup(reason: Int) {
        if (!shown) popupView = null
    }

    /**
     * Stores the state even when no view exists yet; `show` calls this again after building the
     * view, so the text gets applied then. A null state sets null text.
     */
    fun updateLoadingState(state: LoadingState?) {
        loadingState = state
        if (state != null && popupView != null) {
            popupView?.setLoadingText(state.loadingText)
        } else if (popupView != null) {
            popupView?.setLoadingText(null)
        }
    }
}

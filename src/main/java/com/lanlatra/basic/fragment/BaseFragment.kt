/*
 * Base fragment that defers data loading until its root view exists and the user can see it, then
 * calls onLazyLoad. onCreateView builds or reuses the root view and marks a load pending.
 * Visibility comes from setUserVisibleHint, or for LazyFragment subclasses from the first
 * onResume, and each source calls tryLazyLoad, which runs the load only when both conditions hold.
 * A restored instance state loads at once. Loading, content and error states go to a StatusLayout
 * when present, otherwise to a LoadingPopupManager attached to the root view or its parent.
 */
package com.lanlatra.basic.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lanlatra.basic.component.LoadingPopupManager
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.basic.mvp.MvpView
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.widget.StatusLayout

abstract class BaseFragment : Fragment, MvpView, LifecycleHost {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Set by reuseRootViewFrom so the next onCreateView reruns setup on the borrowed view.
     */
    private var rootViewDirty = false

    private var loadPending = false

    private var viewCreated = false

    private var dataLoaded = false

    private var userVisible = false

    private var visibilityToggle = false

    private var mRootView: View? = null

    private var statusLayout: StatusLayout? = null
        private set

    private var destroyed = false

    var contentRect: Rect? = null
        private set

    /**
     * Throws if the root is null, or if it is not a FrameLayout and has no parent, because the
     * null result is cast to a non-null ViewGroup.
     */
    private fun findRootViewGroup(): ViewGroup {
        val rootView = mRootView
        if (rootView is FrameLayout) {
            return rootView
        }
        return rootView?.parent as ViewGroup
    }

    /**
     * Both lambdas read mRootView only when invoked; at construction time it is still null.
     */
    private val loadingDelegate = LoadingPopupManager(null, this, { findRootViewGroup() }) { isLazyLoadEnabled && (getRootView() is FrameLayout) }

    init {
        LifeHandler(this)
    }

    override fun showError(error: Throwable?, extra: Any?) {
        statusLayout?.showError(extra) ?: loadingDelegate.hide()
    }

    override fun showContent(extra: Any?) {
        statusLayout?.showContent() ?: loadingDelegate.hide()
    }

    override fun showLoading(extra: Any?) {
        statusLayout?.showLoading() ?: loadingDelegate.show(extra)
    }

    protected val isDataLoaded: Boolean
        get() = dataLoaded

    protected open val isLazyLoadEnabled = true

    val rootViewOrNull: View?
        get() = mRootView

    fun getRootView(): View = mRootView!!

    override fun getContext(): Context = super.getContext()!!

    protected val isViewCreated: Boolean
        get() = viewCreated

    fun <T : FragmentActivity> host(): T = activity as T

    protected val isDestroyed: Boolean
        get() = destroyed

    open fun applyStatusBarPadding() {
        // Adds to the current top padding, so each call stacks another status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
            getRootView().setPadding(
                getRootView().paddingLeft,
                getRootView().paddingTop + statusBarHeight,
                getRootView().paddingRight,
                getRootView().paddingBottom
            )
        }
    }

    /**
     * Needs both a pending load and visibility; clearing loadPending makes onLazyLoad run once per
     * root view setup, not on every visibility change.
     */
    protected fun tryLazyLoad() {
        if (loadPending && userVisible) {
            if (isVisibilityToggleEnabled()) {
                getRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            dataLoaded = true
            loadPending = false
        }
    }

    override fun onDataLoaded(extra: Any?) {
        showContent(extra)
    }

    override fun getLifecycleOwner(): Any {
        return this
    }

    /**
     *  根视图变了
     */
    protected open fun onRootViewReady() = Unit

    protected open fun createRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup runs on first creation, after reuseRootViewFrom, or when restoring state;
        // otherwise a kept root view skips straight to onViewPrepared.
        if (rootViewDirty || mRootView == null || savedInstanceState != null) {
            loadPending = true
            rootViewDirty = false
            // A borrowed or kept view wins; otherwise Fragment.onCreateView inflates the
            // constructor layout id, and createRootView is asked only when that yields null.
            mRootView = mRootView
                ?: super.onCreateView(inflater, container, savedInstanceState)
                ?: createRootView(inflater, container, savedInstanceState)

            if (isVisibilityToggleEnabled()) {
                mRootView?.visibility = View.GONE
            }
            onRootViewReady()
        }
        viewCreated = true
        onViewPrepared()
        // Restored fragments load immediately instead of waiting for a visibility signal.
        if (savedInstanceState != null) {
            if (isVisibilityToggleEnabled()) {
                getRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            dataLoaded = true
            loadPending = false
        } else {
            tryLazyLoad()
        }
        return mRootView
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // For LazyFragment the first resume is the visibility signal; userVisible stays true
        // afterwards, so later resumes do not trigger it again.
        if (this is LazyFragment && !userVisible) {
            userVisible = true
            tryLazyLoad()
        }
    }


    protected open fun isVisibilityToggleEnabled(): Boolean {
        return visibilityToggle
    }

    /**
     * 复用另一个 Fragment 的根视图
     */
    open fun reuseRootViewFrom(fragment: BaseFragment) {
        // Detaching first lets this fragment's container add the view without the error ViewGroup
        // raises for a child that already has a parent.
        val rootView = fragment.rootViewOrNull ?: return
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        this.mRootView = fragment.mRootView
        rootViewDirty = true
    }

    open fun onViewPrepared() = Unit

    protected open fun onLazyLoad() = Unit

    fun <V : View> findView(@IdRes id: Int): V {
        return mRootView!!.findViewById<V>(id)
    }

    protected fun setClickListenerById(@IdRes viewId: Int, onClickListener: View.OnClickListener) {
        mRootView!!.findViewById<View>(viewId).setOnClickListener(onClickListener)
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // LazyFragment ignores these hints and relies on onResume instead.
        if (this !is LazyFragment) {
            userVisible = isVisibleToUser
            if (isVisibleToUser) {
                tryLazyLoad()
            }
        }
    }
}

/*
 * Base activity that installs a custom AppCompat delegate, which can hook skin support into the
 * inflater. onCreate runs a fixed sequence: window and status-bar setup, layout inflation, then
 * subclass hooks. It implements the MVP loading and error callbacks; these use a StatusLayout when
 * one is set and otherwise a LoadingPopupManager over the content view. A loading flag set by
 * showLoadingState blocks back presses until hideLoading or onLoadError clears it. Runnables are
 * posted through a LifeHandler bound to this activity.
 */
package com.lanlatra.basic.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegateImplExt
import androidx.appcompat.app.MoreLayoutInflater
import androidx.core.app.ActivityCompat
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.component.LoadingPopupManager
import com.lanlatra.basic.host.HostCallback
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.basic.mvp.MvpView
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.PermissionUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.widget.StatusLayout

abstract class BaseActivity @JvmOverloads constructor(
        private val layoutId: Int = 0
) : AppCompatActivity(), MvpView, LifecycleHost {

    private var delegate: AppCompatDelegate? = null

    open fun getLayoutId(): Int {
        return 0
    }

    /**
     * Builds the delegate once through createDelegate and caches it. If it is a
     * MoreLayoutInflater, configureInflater runs before caching, so skin installation happens once
     * per activity; subclasses customize through those two hooks because this method is final.
     */
    final override fun getDelegate(): AppCompatDelegate {
        val delegate = delegate
        if (delegate != null) {
            return delegate
        }
        return createDelegate().apply {
            if (this is MoreLayoutInflater) {
                configureInflater(this)
            }
        }.also {
            this.delegate = it
        }
    }

    /**
     * Skin support is installed only when isSkinEnabled returns true, which is the default.
     */
    protected open fun configureInflater(moreLayoutInflater: MoreLayoutInflater) {
        if (isSkinEnabled()) {
            SkinManager.getInstance().install(moreLayoutInflater)
        }
    }

    protected open fun createDelegate(): AppCompatDelegate {
        return AppCompatDelegateImplExt(this, this)
    }

    override fun shouldUpRecreateTask(targetIntent: Intent?): Boolean {
        return super.shouldUpRecreateTask(targetIntent)
    }

    interface BackPressListener {
        fun onBackPressed(): Boolean
    }

    private val skinEnabled = true
    open fun isSkinEnabled() = skinEnabled
    private val statusBarEnabled = true

    protected open fun isStatusBarEnabled() = statusBarEnabled
    private var backPressView: View? = null
    open fun getBackPressView(): View? = backPressView

    open fun setBackPressView(view: View?) {
        this.backPressView = view
    }

    private var nightModeSwitch = false

    /**
     * While loading is true, back presses are ignored.
     */
    override fun onBackPressed() {
        if (!loading) {
            super.onBackPressed()
        }
    }

    override fun getHost(): Any = this

    override fun getContext(): Context = this

    override fun showError(error: Throwable?, extra: Any?) {
        onLoadError(error, extra)
    }

    /**
     * Shows the error in the StatusLayout if present, otherwise only hides the popup. Either way
     * the loading flag is cleared, so back presses work again.
     */
    override fun onLoadError(error: Throwable?, msg: Any?) {
        statusLayout?.showError(msg) ?: stateHelper.hide()
        loading = false
    }

    override fun showLoading(msg: Any?) {
        val statusLayout = statusLayout
        if (statusLayout != null) {
            statusLayout.showLoading()
        } else {
            stateHelper.show(msg)
        }
    }

    override fun hideLoading(msg: Any?) {
        val statusLayout = statusLayout
        if (statusLayout != null) {
            statusLayout.showContent()
        } else {
            stateHelper.hide()
        }
        loading = false
    }

    /**
     * Same as showLoading, but also sets loading, which blocks back presses until hideLoading or
     * onLoadError.
     */
    override fun showLoadingState(msg: Any?) {
        showLoading(msg)
        loading = true
    }

    /**
     * contentView is passed as a lambda, so the lazy lookup runs only when the manager asks for
     * it, not during construction before the window is set up.
     */
    private val stateHelper = LoadingPopupManager(this, null, { contentView }) {
        isStatusBarEnabled()
    }

    /**
     * Adds the status bar height to the top padding of the content root's first child. It needs
     * setContentView to have run, or that child is null. Calling it twice adds the height twice.
     */
    protected fun applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
            val contentView = window.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop + statusBarHeight,
                    contentView.paddingRight, contentView.paddingBottom)
        }
    }

    /**
     * Lazy, so the content frame is looked up on first use rather than at construction.
     */
    val contentView: ViewGroup by lazy { findViewById(android.R.id.content) }

    open fun postRunnableAtFront(runnable: Runnable): Boolean {
        return lifeHandler.postAtFrontOfQueue(runnable)
    }

    open fun postRunnable(runnable: Runnable): Boolean {
        return lifeHandler.post(runnable)
    }

    open fun postRunnableDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        return lifeHandler.postDelayed(runnable, delayMillis)
    }

    fun removeRunnable(runnable: Runnable) {
        lifeHandler.removeCallbacks(runnable)
    }

    /**
     * Returns true when a request was issued because some permission is missing, and false when
     * all are already held. Answers arrive through onRequestPermissionsResult.
     */
    fun requestPermissionsIfNeeded(permissions: Array<String>, requestCode: Int): Boolean {
        if (!PermissionUtils.hasAllPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
            return true
        }
        return false
    }

    fun requestPermissions(permissions: Array<String>): Boolean {
        // Always uses request code 1000.
        return requestPermissionsIfNeeded(permissions, 1000)
    }

    /**
     * The click goes through onBackPressed, so it also respects the loading flag. The id must
     * exist in the current layout.
     */
    protected fun setBackPressViewById(@IdRes resId: Int) {
        findViewById<View>(resId).apply {
            setOnClickListener { onBackPressed() }
            setBackPressView(this)
        }
    }

    @SuppressLint("PrivateApi", "MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (isTransparentStatusBar()) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Drop the translucent status flag and lay the content out behind a transparent status bar
                window.clearFlags(67108864)
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 0x500
                window.statusBarColor = 0
            }
        }
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("needNightModeSwitch")
        }
        superOnCreate(savedInstanceState)
        if (isTransparentStatusBar()) {
            applyTransparentStatusBar()
        }
        preInit()
        // A non-zero getLayoutId wins over the constructor argument. For example, with getLayoutId
        // returning 0 and a constructor id A, A is inflated. If both are 0, nothing is inflated
        // here.
        val layoutId = getLayoutId().takeIf { it != 0 } ?: this@BaseActivity.layoutId
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        initViews(savedInstanceState)
        notifyShown()
        notifyReady()
    }

    /**
     * An override must still reach Activity.onCreate, or the framework throws
     * SuperNotCalledException.
     */
    protected open fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected open fun isTransparentStatusBar(): Boolean {
        return true
    }

    protected open fun preInit() {
    }

    /**
     * Posted to the decor view, so the lookup happens after onCreate returns. If the status bar
     * background view does not exist then, nothing is removed.
     */
    open fun applyTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            window.decorView.post {
                val statusBarBackground = findViewById<View?>(android.R.id.statusBarBackground)
                if (statusBarBackground != null) {
                    (statusBarBackground.parent as? ViewGroup)?.removeView(statusBarBackground)
                }
            }
        }
    }

    open protected fun initViews(savedInstanceState: Bundle?) {
    }

    private var statusLayout: StatusLayout? = null

    fun clearWindowBackground() {
        window.setBackgroundDrawable(null)
    }

    val visibleRect : Rect? = null

    /**
     * getHost returns this by default, so HostCallback is notified only when a subclass returns a
     * different host object.
     */
    protected open fun notifyShown() {
        val host = getHost()
        if (host is HostCallback && host != this) {
            host.onShown()
        }
    }

    protected open fun onPermissionResult(permissions: Array<out String>, results: IntArray, granted: Boolean, requestCode: Int) {

    }

    protected fun setClickListenerById(@IdRes resId : Int, listener: View.OnClickListener) {
        findViewById<View>(resId).setOnClickListener(listener)
    }

    open fun notifyReady() {
        val host = getHost()
        if (host is HostCallback && host != this) {
            host.onReady()
        }
    }


    /**
     * The key is written only when the flag is true.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (nightModeSwitch) {
            outState.putBoolean("needNightModeSwitch", nightModeSwitch)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results, as in an interrupted request, are not forwarded. granted is true only
        // when every entry is granted.
        if (grantResults.isNotEmpty()) {
            onPermissionResult(permissions, grantResults, PermissionUtils.allGranted(grantResults), requestCode)
        }
    }


    private var loading = false

    private val lifeHandler = LifeHandler(this)

    private var resumed = false

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    /**
     * Forwards the trim level so the popup manager can react to memory pressure.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        stateHelper.resetPopup(level)
    }
}

/*
 * Hosts skin pages in a ViewPager under a MagicIndicator title bar; a string array supplies the
 * page count and titles. Page 0 is a PendantPageFragment and every other position is a
 * PendantTabFragment, each cached by position. Pages reach this activity through static companion
 * callbacks: notifyShown installs handlers that open the unlock dialog or switch night mode, and
 * onDestroy clears them only while they are still this instance's. After an exchange,
 * onSkinExchanged saves the owned list, sets a static flag and calls a registered refresh
 * callback; finish then turns the flag into result code 14 and clears it.
 */
package com.lanlatra.video.modules.common.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindView
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.night.NightModeConfig as NightModeManager
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as PagerTitleView
import com.lanlatra.video.common.R
import com.lanlatra.video.dailytask.PendantPageFragment
import com.lanlatra.video.dailytask.PendantTabFragment
import com.lanlatra.video.skin.exchange.SkinPresenter
import com.lanlatra.video.skin.exchange.SkinPresenterImpl
import com.lanlatra.video.skin.exchange.SkinTypesView
import com.lanlatra.video.modules.common.bean.SkinTypesBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 皮肤列表
 */
@BindPresenter(SkinPresenterImpl::class)
class SkinChangeActivity2 : BaseActivity(R.layout.activity_skin_change2), SkinTypesView {
    private val presenter by PresenterFactory.lazyPresenter<SkinPresenter>(this)

    private val viewPager by bindView<ViewPager>(R.id.viewpager)
    private val indicator by bindView<MagicIndicator>(R.id.indicator)
    /**
     * The page to open first, read from the launching intent's "action" extra; it defaults to 0
     * when the extra is absent.
     */
    private val action by lazy {
        intent.getIntExtra("action", 0)
    }
    /**
     * Loaded on first use; its length sets both the pager's page count and the indicator's tab
     * count.
     */
    private val pageTitles : Array<String> by unsafeLazy {
        context.resources.getStringArray(R.array.skin_page)
    }

    /**
     * Built during construction, but it only asks for a count or fragments after notifyShown sets
     * it on the ViewPager.
     */
    private val adapter: FragmentTabAdapter =
        object: FragmentTabAdapter(supportFragmentManager) {

            override fun getFragmentCount(): Int = pageTitles.size

            override fun createFragment(position: Int): Fragment {
                return getPageFragment(position)
            }

        }

    /**
     * 缓存page
     */
    private val fragmentCache = mutableMapOf<Int, BaseFragment>()

    /**
     * This does not refresh anything here; a page must register skinChangedCallback to update
     * after an exchange.
     */
    override fun onSkinExchanged(skinTypesBean: SkinTypesBean) {
        skinChanged = true
        val user = User.getInstance()
        user.setSkinTypes(skinTypesBean.skinTypes)
        skinChangedCallback?.invoke()
    }

    /**
     * Returns the same fragment for a position each time, so the adapter and recreate work with
     * the same instances; for example, positions 1 and 2 each get their own PendantTabFragment.
     */
    fun getPageFragment(position: Int): Fragment {
        val fragment = fragmentCache[position] ?: run {
            when (position) {
                0 -> PendantPageFragment()
                else -> PendantTabFragment()
            }.apply {
                fragmentCache[position] = this
            }
        }
        return fragment
    }

    private fun setupIndicator() {
        // Adjust mode makes the titles share the indicator's width; applySkin runs after the
        // adapter is set.
        indicator.navigator = CommonNavigator(context).apply navigator@{
            setAdjustMode(true)
            setAdapter(object : CommonNavigatorAdapter() {

                override fun getCount(): Int = pageTitles.size

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        this.setLineWidth(viewDpToPxFloat(this@navigator, 10f))
                        this.setLineHeight(viewDpToPxFloat(this@navigator, 3f))
                        this.setRoundRadius(viewDpToPxFloat(this@navigator, 1.5f))
                        // The line takes the current skin's colour 1 when the indicator is built,
                        // so it follows the skin that was active at that moment.
                        this.setColors(SkinManager.getInstance().currentSkin.getColor(1))
                        this.setMode(2)
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    return PagerTitleView(context).apply {
                        setTextSizeSp(18F)
                        setNormalColor(getColorCompat(context, R.color.colorGray))
                        setSelectedColor(getColorCompat(context, R.color.colorDefaultText))
                        setSelectedBold(true)
                        text = pageTitles[index]
                        // Tapping a title moves the pager to that page.
                        setOnClickListener { viewPager.currentItem = index }
                    }
                }
            })
            applySkin()
        }
    }

    /**
     * Unlike the list screen, a price of zero or less exchanges at once without asking; otherwise
     * the dialog confirms first, and the result comes back through onSkinExchanged.
     */
    private fun showUnlockDialog(score: Int, skinId: Int) {
        if (score <= 0) {
            presenter.exchangeSkin(skinId)
            return
        }
        val dialog = CommonDialog(context)
        dialog.setTitle("是否使用${score}积分解锁个性装扮")
        dialog.setPositiveText("是")
        dialog.setNegativeText("否")
        dialog.setPositiveClickListener {
            presenter.exchangeSkin(skinId)
            dialog.dismiss()
        }
        dialog.setNegativeClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 切换夜间模式
     */
    private fun switchNightMode(mode: Int) {
        // Ignores further requests once a switch has started on this instance.
        if (switching) {
            return
        }
        switching = true
        // If the window cannot be captured, the mode is set directly with no transition screen.
        val bitmap = try {
            ViewUtil.captureBitmap(window.decorView, false)
        } catch (t: Throwable) {
            null
        }

        if (bitmap != null) {
            NightSwitchActivity.start(context, bitmap, mode)
        } else {
            NightModeManager.getInstance().setMode(mode)
        }
    }

    private var switching = false

    /**
     * Records which lambdas this instance installed, so onDestroy can tell them apart from lambdas
     * a newer instance installed.
     */
    private var ownDualCallback: ((Int, Int) -> Unit)? = null
    private var ownSingleCallback: ((Int) -> Unit)? = null

    /**
     * Clears the shared callbacks only if they are still this instance's, compared by identity, so
     * destroying an older activity leaves a newer one's handlers in place; the lambdas capture
     * this activity, which is why they are released here.
     */
    override fun onDestroy() {
        if (dualIntCallback === ownDualCallback) dualIntCallback = null
        if (singleIntCallback === ownSingleCallback) singleIntCallback = null
        super.onDestroy()
    }

    /**
     * Result 14 is sent only after an exchange, and the static flag is then reset so a later visit
     * does not report it again.
     */
    override fun finish() {
        if (skinChanged) {
            setResult(14)
            skinChanged = false
        }
        super.finish()
    }

    override fun notifyShown() {
        setupIndicator()
        ViewUtil.bindViewPager(indicator, viewPager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
        setClickListenerById(R.id.ib_back2) {
            finish()
        }
        // Installed every time notifyShown runs, replacing whatever handlers the companion held
        // before.
        dualIntCallback = {
            score,skinId -> showUnlockDialog(score, skinId)
        }
        singleIntCallback = {
            switchNightMode(it)
        }
        ownDualCallback = dualIntCallback
        ownSingleCallback = singleIntCallback
        // Opens the page taken from the "action" extra, which is 0 by default.
        viewPager.setCurrentItem(initialPage)
    }

    /**
     * Removes every cached page from the fragment manager before recreating, so they are not
     * carried into the new instance; an exception from the transaction is swallowed, and recreate
     * still runs.
     */
    override fun recreate() {
        try {
            supportFragmentManager.beginTransaction().apply {
                fragmentCache.forEach {
                    remove(it.value)
                }
                commitAllowingStateLoss()
            }
        } catch (t: Exception) {
            //ignore
        }
        super.recreate()
    }

    val initialPage : Int get() = action

    companion object {
        /**
         * Static, so it outlives any single activity, and setSkinChanged can set it from outside
         * before this screen finishes.
         */
        private var skinChanged = false

        fun setSkinChanged(changed: Boolean) {
            skinChanged = changed
        }

        /**
         * Holds whatever it was given until it is replaced or set to null; onSkinExchanged calls
         * it after each exchange.
         */
        private var skinChangedCallback: (() -> Unit)? = null

        fun setSkinChangedCallback(callback: (() -> Unit)?) {
            skinChangedCallback = callback
        }

        private var dualIntCallback: ((Int, Int) -> Unit)? = null
        private var singleIntCallback: ((Int) -> Unit)? = null

        /**
         * Read-only access for pages; it is null before notifyShown or after the owning activity
         * is destroyed.
         */
        val dualCallback: ((Int, Int) -> Unit)?
            get() = dualIntCallback

        val singleCallback: ((Int) -> Unit)?
            get() = singleIntCallback
    }
}

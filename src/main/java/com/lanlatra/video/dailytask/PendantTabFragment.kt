/*
 * Hosts the pendant tabs and a preview of the user's avatar with a pendant, and lets the user wear
 * the pendant picked in a page. `onLazyLoad` resets the shared `PendantMainBean` state and loads
 * the groups through `presenter`. It then selects a pendant already being worn, builds the tabs
 * and installs the `notifyDataSetChangedAdapter` callback that the list pages call. Tapping the
 * hang text finds the bean whose id is `selectedId`. It then either asks to spend points or wears
 * the pendant directly. Pages are cached by position so the callback can refresh them.
 */
package com.lanlatra.video.dailytask

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.observe
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.login
import com.lanlatra.video.common.R
import com.lanlatra.video.pendant.PendantFragment
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantBean
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean

class PendantTabFragment : PendantFragment() {

    private val hangText: TextView by bindFragmentView(R.id.tv_hang)
    private val loginTipText: TextView by bindFragmentView(R.id.tv_login_tip)

    /**
     * The pendant currently worn. `setSelectedPendant` copies its id into
     * `PendantMainBean.hangId`, which the pages read.
     */
    private var selectedPendant: PendantBean? = null
    /**
     * True when the tabs were built while logged out. The `User` observer then reloads only after
     * a later login.
     */
    private var needsLogin = false

    private val fragments = mutableMapOf<Int, PendantListFragment>()

    /**
     * Walks the groups in order and returns the first bean whose id equals `selectedId`. Returns
     * null when there is no list or no match.
     */
    private fun findFirstPendant(): PendantBean? {
        val list = PendantMainBean.pendantList ?: return null
        list.forEach {
            val bean = it.list?.firstOrNull { item -> item.id == PendantMainBean.selectedId }
            if (bean != null) return bean
        }
        return null
    }

    private fun onPendantClick() {
        findFirstPendant()?.apply {
            confirmExchange(this, {
                // After a successful exchange the bean is marked owned and appended to the first
                // group. Then the click runs again, so the bean passes through `confirmExchange`
                // once more.
                presenter.loadConsumeRecords(id, 100) {
                    hasOwn = 1
                    PendantMainBean.pendantList?.get(0)?.list?.add(this)
                    onPendantClick()
                }
            }, {
                // The old pendant must get `hasHang = 2` before `setSelectedPendant` replaces
                // `selectedPendant`; otherwise the new pendant would be changed instead.
                selectedPendant?.hasHang = 2
                hasHang = 1
                setSelectedPendant(this)
                updateHangView(this)
                // Type 2 with position -1 matches no cached key, so every page refreshes.
                PendantMainBean.notifyDataSetChangedAdapter?.invoke(2, -1)
                // On reply, the now-selected pendant's image is written to the current user and
                // saved.
                presenter.loadPendant(selectedPendant?.id ?: 0) {
                    selectedPendant?.pendantImage?.let { url -> User.getCurrent().apply { setPendant(url); save() } }
                }
            })
        }
    }

    private fun updateHangView(bean: PendantBean?) {
        // A null bean shows the unselected state with "点击佩戴".
        hangText.isSelected = bean?.isHanging() ?: false
        hangText.text = if (bean?.isHanging() == true) "已佩戴" else "点击佩戴"
    }

    private fun setSelectedPendant(pendant: PendantBean?) {
        PendantMainBean.hangId = pendant?.id ?: 0
        this.selectedPendant = pendant
        showPendant(pendant)
    }

    private fun showPendant(bean: PendantBean?) {
        bean?.let { ImageLoadUtil.loadImage(headPendant, it.pendantImage) }
        updateHangView(bean)
    }

    /**
     * Checks login first. When logged out, this only opens login and neither callback runs. When
     * logged in with a null bean, nothing happens. A bean with `needScore > 0` and `isOwned()`
     * true gets a confirm dialog that calls `exchange` on "是"; any other bean calls `free` at
     * once.
     */
    private fun confirmExchange(bean: PendantBean?, exchange: () -> Unit, free: () -> Unit) {
        val context = this.context
        if (User.isLogin()) {
            bean?.let {
                if (bean.needScore > 0 && bean.isOwned()) {
                    CommonDialog(context).apply {
                        setTitle("是否使用${bean.needScore}积分解锁${bean.name}")
                        setPositiveText("是")
                        setNegativeText("否")
                        setOnPositiveClickListener {
                            exchange()
                            dismiss()
                        }
                        setOnNegativeClickListener {
                            dismiss()
                        }
                        show()
                    }
                } else {
                    free()
                }
            }
        } else {
            context.login()
        }
    }

    private fun reloadData() {
        onLazyLoad()
    }

    override fun setupTabs(titleList: List<String>) {
        super.setupTabs(titleList)
        needsLogin = !User.isLogin()
        // Logged-in users open on page 1, others on page 0.
        viewPager.currentItem = if (User.isLogin()) 1 else 0
    }

    override fun onLazyLoad() {
        // Clears `hangId` and the preview selection before the shared state is reset.
        setSelectedPendant(null)
        PendantMainBean.reset()
        loginTipText.isVisible = !User.isLogin()
        ImageLoadUtil.loadImage(headImage, User.getCurrent()?.avatar, AvatarLoader)
        ImageLoadUtil.loadImage(headPendant, User.getCurrent()?.pendantImage)
        loginTipText.setOnClickListener {
            if (!User.isLogin()) {
                it.context.login()
            }
        }
        presenter.loadPendant {
            PendantMainBean.pendantList = it?.list
            if (PendantMainBean.pendantList == null) {
                showError(Exception("列表加载错误"))
            } else {
                val titles = ArrayList<String>()
                PendantMainBean.pendantList?.forEach {
                    // Once one worn pendant is selected, `selectedPendant` is no longer null, so
                    // later groups are not searched. The titles still come from every group.
                    if (selectedPendant == null) {
                        it.list?.find { item -> item.isHanging() }?.let { item ->
                            setSelectedPendant(item)
                        }
                    }
                    titles += it.name.toString()
                }
                setupTabs(titles)
            }
            // Runs in both the error and success branches.
            hideLoading()
        }
        PendantMainBean.notifyDataSetChangedAdapter = { type, position ->
            if (type == 1) {
                // Type 1 means a page changed `selectedId`: the preview shows the new choice and
                // every page except the sender refreshes.
                findFirstPendant()?.let { showPendant(it) }
            }
            if (type == 1 || type == 2) {
                fragments.forEach { (key, fragment) ->
                    if (key != position) fragment.refresh()
                }
            }
        }
    }

    override fun createPageFragment(position: Int): Fragment {
        // Returns the same instance for a position each time, so the map holds the pages the
        // callback refreshes.
        return fragments.getOrPut(position) {
            PendantListFragment.newInstance(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared singleton state so it does not outlive this screen.
        PendantMainBean.reset()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // The hang text starts in the selected state until `updateHangView` sets it from data.
        hangText.isSelected = true
        hangText.setOnClickListener { onPendantClick() }
        // On `User` changes, data is reloaded only if the user is now logged in and the tabs were
        // built while logged out.
        observe(
            User::class.java,
            { _ ->
                if (User.isLogin() && needsLogin) {
                    reloadData()
                }
            }
        )
    }
}

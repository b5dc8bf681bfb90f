/*
 * Shows a list of selectable skins built from SkinManager's skins, with a fixed night-mode entry
 * inserted at index 1, and marks each skin locked when the user does not own it. notifyShown
 * creates the adapter, and then refreshSkins rebuilds the items from the User's comma-separated
 * owned skin ids and the ConfigBean score prices. Tapping a locked item asks the user to spend
 * score through the presenter, and onSkinExchanged later stores the new owned list and refreshes
 * the list. Tapping an unlocked item applies that skin or switches night mode, and finish reports
 * any exchange to the caller through a result code.
 */
package com.lanlatra.video.modules.common.activity

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindView
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.night.NightModeConfig as NightModeManager
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.common.R
import com.lanlatra.video.skin.exchange.SkinPresenter
import com.lanlatra.video.skin.exchange.SkinPresenterImpl
import com.lanlatra.video.skin.exchange.SkinTypesView
import com.lanlatra.video.modules.common.bean.SkinTypesBean

/**
 * 皮肤列表
 */
@BindPresenter(SkinPresenterImpl::class)
class SkinChangeActivity : BaseActivity(R.layout.activity_skin_change), SkinTypesView {
    /**
     * Obtained lazily from PresenterFactory on first use; here it is only used to call
     * exchangeSkin from the unlock dialog.
     */
    private val presenter by PresenterFactory.lazyPresenter<SkinPresenter>(this)

    private val recyclerView by bindView<RecyclerView>(R.id.rv_skin)
    /**
     * Stays null until notifyShown creates it, so refreshSkins and the click handler use safe
     * calls and do nothing before then.
     */
    private var adapter: SkinAdapter? = null

    /**
     * 皮肤列表是否变化
     */
    private var skinTypesChanged = false

    /**
     * Presenter callback after a successful exchange: it saves the returned owned-skin list on the
     * User so refreshSkins no longer marks the new id as paid, and sets the flag that finish turns
     * into a result.
     */
    override fun onSkinExchanged(skinTypesBean: SkinTypesBean) {
        skinTypesChanged = true
        val user = User.getInstance()
        user.setSkinTypes(skinTypesBean.skinTypes)
        refreshSkins()
    }

    /**
     * Shared by every row. Locked items need a logged-in user before the unlock dialog opens, and
     * a tap on an already selected view is ignored.
     */
    private val skinItemClickListener: (View, SkinItem) -> Unit = listener@{ view, item ->
        if (item.isPaid) {
            if (User.isLogin()) {
                showUnlockDialog(item.score, item.id)
            } else {
                ToastUtils.showToastResource(this, R.string.unlogin)
            }
        } else {
            //切换到已经使用的皮肤
            if (view.isSelected) return@listener
            // The night entry is a mode switch, not a SkinManager skin, so it returns before
            // setSkin; notifyDataSetChanged recomputes which row is selected.
            if (item.isNightSkin) {
                switchNightMode(2)
                adapter?.notifyDataSetChanged()
                return@listener
            } else {
                // Leaving night mode: the chosen skin is set first and mode 1 is requested after
                // it, so the day theme comes back with that skin.
                if (NightModeManager.getInstance().isNightMode()) {
                    SkinManager.getInstance().setSkin(item.id)
                    switchNightMode(1)
                    adapter?.notifyDataSetChanged()
                    return@listener
                }
            }
            // Rows are redrawn only when SkinManager reports that the skin was applied.
            if (SkinManager.getInstance().setSkin(item.id)) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Nothing happens for a price of zero or less; because SkinItemWrapper turns a missing price
     * into 0, a paid skin with no scoreList entry opens no dialog. Confirming calls exchangeSkin,
     * and the outcome arrives later through onSkinExchanged.
     */
    private fun showUnlockDialog(score: Int, skinId: Int) {
        if (score <= 0) {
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
     * Fixed entry for night mode: it has no border, is never paid and costs 0, and its id serves
     * as its key in the adapter's drawable cache.
     */
    private class NightSkinItem : SkinItem {
        override val id: Int
            get() = -1000
        override val name: CharSequence
            get() = "极夜黑"
        override val color: Int
            get() = -0xebebec
        override val hasBorder: Boolean
            get() = false

        override val isPaid: Boolean
            get() = false

        override val isNightSkin: Boolean
            get() = true

        override val score: Int
            get() = 0
    }

    /**
     * 刷新皮肤列表
     */
    fun refreshSkins() {
        // A null user gives null owned types, which marks every non-default skin as paid.
        val user = User.getInstance()
        val uSkinTypes = user?.getSkinTypes()
        adapter?.setItems(SkinManager.getInstance()
            .skins
            .map {
                // A skin is paid unless it is default or its id is in the owned list. For example,
                // with owned types "3,7" skin 7 is free and skin 12 is paid. Matching compares
                // exact strings, so "3, 7" would not match 7.
                val isPaid = !it.isDefault &&
                        (uSkinTypes.isNullOrEmpty() || it.id.toString() !in uSkinTypes.split(","))
                // The price is taken from the first scoreList entry with the same id; if there is
                // no entry it is null, and SkinItemWrapper reads that as 0.
                val score = ConfigBean.getInstance().scoreList.firstOrNull {
                    s -> s.id == it.id
                }?.score
                SkinItemWrapper(it, isPaid, score)
            }.toMutableList<SkinItem>().apply {
                // Inserting at index 1 needs at least one skin from SkinManager; the night entry
                // then sits second.
                add(1, NIGHT_SKIN)
            }
        )
    }

    /**
     * Creates the adapter before the first refresh, because refreshSkins does nothing while the
     * adapter is null.
     */
    override fun notifyShown() {
        adapter = SkinAdapter(this).also {
            recyclerView.adapter = it
        }
        refreshSkins()
    }

    /**
     * Common row model, so real skins and the night entry can share one adapter.
     */
    interface SkinItem {
        val id: Int
        val name: CharSequence
        val color: Int
        val hasBorder: Boolean
        val isPaid: Boolean
        val isNightSkin: Boolean
        val score: Int
    }

    /**
     * Adapts a SkinManager skin: its colour is the skin's colour 1, and default skins get a border
     * and are never paid.
     */
    private class SkinItemWrapper(
        private val skin: Skin,
        override val isPaid: Boolean,
        private val scoreValue: Int?
    ): SkinItem {
        override val score: Int
            get() = scoreValue ?: 0
        override val isNightSkin: Boolean
            get() = false

        override val id: Int
            get() = skin.id

        override val name: CharSequence
            get() = skin.skinName

        override val color: Int
            get() = skin.getColor(1)

        override val hasBorder: Boolean
            get() = skin.isDefault

    }

    /**
     * Result 14 is set only when an exchange happened while this screen was open.
     */
    override fun finish() {
        if (skinTypesChanged) {
            setResult(14)
        }
        super.finish()
    }

    /**
     * 切换夜间模式
     */
    private fun switchNightMode(mode: Int) {
        if (switching) {
            return
        }
        switching = true
        // Captures the window so NightSwitchActivity can show it during the switch; if capture
        // throws or returns null, the mode is set directly instead.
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
     * An inner class, so rows can reach the activity's click listener and context.
     */
    private inner class SkinAdapter(private val ctx: Context) : BaseListAdapter<SkinItem>() {

        private val radius = dpToPxFloat(ctx, 4f)
        /**
         * Each drawable is built once per item id and reused on later binds, so its colour is
         * fixed from the first bind until notifyShown creates a new adapter.
         */
        private val drawableCache = SparseArray<CommonDrawable>()
        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_skin_selector
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val skinItem = getItem(position)
            var drawable = drawableCache[skinItem.id]
            if (drawable == null) {
                drawable = CommonDrawable().apply {
                    setPressable(true)
                    setRadius(this@SkinAdapter.radius)
                    if (skinItem.hasBorder) {
                        setColor(Color.WHITE)
                        setStrokeWidth(dpToPx(context, 1f))
                        setStrokeColors(0xffcccccc.toInt())
                    } else {
                        setColor(skinItem.color)
                    }
                }
                drawableCache.put(skinItem.id, drawable)
            }
            val imageview = holder.getView<ImageView>(R.id.iv_skin_bg)
            imageview.setImageDrawable(drawable)

            // In night mode only the night entry is selected; otherwise the row whose id equals
            // the current skin's id is selected.
            val select = if (NightModeManager.getInstance().isNightMode()) {
                skinItem.isNightSkin
            } else {
                SkinManager.getInstance().currentSkin.id == skinItem.id
            }
            imageview.isSelected = select

            // The lock icon and price text follow isPaid. For example, a score of 50 shows
            // "50积分兑换", and free rows get empty text.
            holder.getView<ImageView>(R.id.iv_skin_lock).visibility =
                if (skinItem.isPaid) View.VISIBLE else View.GONE
            holder.getView<SimpleTextView>(R.id.tv_level).text =
                if (skinItem.isPaid) skinItem.score.toString() + "积分兑换"
                else ""
            holder.setText2(R.id.tv_name, skinItem.name)
            holder.setOnClickListener2(R.id.ll_skin) { skinItemClickListener(it, skinItem) }
        }
    }

    companion object {
        /**
         * A single shared instance, so the night row keeps the same cache key and identity on
         * every refresh.
         */
        private val NIGHT_SKIN = NightSkinItem()
    }
}

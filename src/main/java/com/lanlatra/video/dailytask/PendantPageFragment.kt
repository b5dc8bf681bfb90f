/*
 * A fragment listing selectable skins as coloured swatches, with a fixed night entry, lock badges
 * and score prices on skins not yet bought. loadSkins builds the list from SkinManager.getInstance().skins, the user's
 * purchased skin ids and the config's score table, then hands it to the adapter. It runs on view
 * creation, on SkinChangeActivity2's update callback and after an exchange result. A tap either
 * requests an exchange through SkinChangeActivity2, switches to night mode or applies a skin, then
 * rebinds the list so the selection marks follow.
 */
package com.lanlatra.video.dailytask

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.night.NightModeConfig
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.common.R
import com.lanlatra.video.skin.exchange.SkinPresenterImpl
import com.lanlatra.video.skin.exchange.SkinTypesView
import com.lanlatra.video.modules.common.activity.SkinChangeActivity2
import com.lanlatra.video.modules.common.bean.SkinTypesBean

/**
 * 皮肤更换
 */
@BindPresenter(SkinPresenterImpl::class)
class PendantPageFragment : BaseFragment(R.layout.fragment_skin_change), SkinTypesView {
    /**
     * Stays null until onViewCreated, so a loadSkins call before then only builds the list and
     * sets nothing, through the safe call.
     */
    private var skinAdapter: SkinAdapter? = null
    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_skin)

    init {
        PresenterFactory.bind(this)
    }

    /**
     * The common shape every swatch binds from, letting the fixed night entry and the wrapped
     * skins share one adapter.
     */
    internal interface SkinOption {
        @get:ColorInt
        val color: Int

        val isLightTheme: Boolean

        val name: CharSequence

        val skinId: Int

        val isPurchasable: Boolean

        val isNightMode: Boolean

        val scorePrice: Int
    }


    private companion object {
        /**
         * 极夜黑
         */
        val nightSkin = object : SkinOption {
            override val color: Int
                get() = 0xFF_14_14_14.toInt()

            override val isLightTheme: Boolean
                get() = false

            override val name: CharSequence
                get() = "极夜黑"
            // This id keys the adapter's drawable cache. The night entry's selection comes from
            // night mode, not from this id.
            override val skinId: Int
                get() = -1000

            override val isPurchasable: Boolean
                get() = false
            override val isNightMode: Boolean
                get() = true
            override val scorePrice: Int
                get() = 0
        }
    }

    private fun loadSkins() {
        // A comma-separated string of purchased skin ids, or null or empty when there are none.
        val hadPurchasedSkins = User.getInstance()?.getSkinTypes()

        val dailyTaskList = SkinManager.getInstance().skins

        // The capacity leaves room for the night entry added after mapping.
        val newList = buildList(dailyTaskList.size + 1) {
            dailyTaskList.mapTo(this) {
                // A skin is locked only when the config default flag is on, it is not the default skin, and
                // its id is absent from the purchased list. isDefault also backs isLightTheme, so light
                // skins are never locked. Example: with purchased "3,7", skin id 5 is locked and
                // skin id 7 is not.
                val isPurchasable = ConfigBean.getInstance().isDefaultEnabled && !it.isDefault && (
                        hadPurchasedSkins.isNullOrEmpty() ||
                                !hadPurchasedSkins.split(",").contains(it.id.toString()))
                SkinOptionItem(
                    it, isPurchasable,
                    ConfigBean.getInstance().scoreList.find { skin -> skin.id == it.id }?.score
                )
            }

            // Places the night entry at index 1, right after the first skin. add(1, …) requires
            // that dailyTaskList holds at least one skin.
            add(1, nightSkin)
        }

        skinAdapter?.setItems(newList)
    }

    override fun onSkinExchanged(skinTypesBean: SkinTypesBean) {
        SkinChangeActivity2.setSkinChanged(true)
        // The new purchased list is stored on the user before reloading, so loadSkins sees the
        // skin as bought and drops its lock.
        User.getInstance().setSkinTypes(skinTypesBean.skinTypes)

        loadSkins()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! requires the fragment to be attached when its view is created.
        skinAdapter = SkinAdapter(activity!!)

        recyclerView.adapter = skinAdapter

        // Re-runs loadSkins whenever SkinChangeActivity2 reports that the skins were updated.
        SkinChangeActivity2.setSkinChangedCallback { loadSkins() }

        loadSkins()
    }

    /**
     * Nothing is loaded lazily; the list is filled in onViewCreated.
     */
    override fun onLazyLoad() = Unit

    private inner class SkinAdapter(
        private val ctx: Context
    ) : BaseListAdapter<SkinOption>() {
        private val cornerRadius = dpToPxFloat(ctx, 4f)
        /**
         * Caches backgrounds by skinId, so each swatch drawable is built only once per adapter.
         */
        private val drawableCache = SparseArray<CommonDrawable>()

        override fun getLayoutRes(position: Int): Int {
            return R.layout.item_skin_selector
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val item = getItem(position)!!

            var drawable = drawableCache[item.skinId]
            if (drawable == null) {
                drawable = CommonDrawable().apply {
                    setPressable(true)
                    setRadius(cornerRadius)
                    // Light-theme skins get a white fill with a 1 dp grey stroke instead of their
                    // own colour.
                    if (item.isLightTheme) {
                        setColor(Color.WHITE)
                        setStrokeWidth(dpToPx(context, 1f))
                        setStrokeColors(0xFFcccccc.toInt())
                    } else {
                        setColor(item.color)
                    }
                }
                drawableCache.put(item.skinId, drawable)
            }

            holder.getView<ImageView>(R.id.iv_skin_bg).let {
                it.setImageDrawable(drawable)
                // In night mode only the night entry is selected. Otherwise the selected entry is
                // the one whose id equals SkinManager.getInstance().currentSkin.id.
                it.isSelected = if (NightModeConfig.getInstance().isNightMode()) item.isNightMode
                else SkinManager.getInstance().currentSkin.id == item.skinId
            }

            (holder.getView(R.id.iv_skin_lock) as ImageView).visibility =
                if (!item.isPurchasable) View.GONE else View.VISIBLE
            (holder.getView(R.id.tv_level) as SimpleTextView).let {
                // For a price of 200 this gives "200积分兑换"; unlocked skins show no text.
                val text = if (item.isPurchasable) {
                    item.scorePrice.toString() + "积分兑换"
                } else {
                    ""
                }
                it.text = text
            }
            holder.setText2(R.id.tv_name, item.name)

            holder.setOnClickListener2(R.id.ll_skin) {
                // A locked skin requires login. With the config flag on, the tap sends the price
                // and id to the exchange listener and stops there. With the flag off, the tap
                // falls through and is handled as for an unlocked skin.
                if (item.isPurchasable) {
                    if (!User.isLogin()) {
                        ToastUtils.showToastResource(context, R.string.unlogin)
                        return@setOnClickListener2
                    }
                    if (ConfigBean.getInstance().isDefaultEnabled) {
                        SkinChangeActivity2.dualCallback?.invoke(item.scorePrice, item.skinId)
                        return@setOnClickListener2
                    }
                }

                if (it.isSelected) {
                    return@setOnClickListener2
                }

                when {
                    item.isNightMode -> {
                        // Code 2 goes to the mode listener for the night entry, and the rebind
                        // then moves the selection mark.
                        SkinChangeActivity2.singleCallback?.invoke(2)
                        notifyDataSetChanged()
                    }

                    NightModeConfig.getInstance().isNightMode() -> {
                        // To leave night mode, the skin is applied first and then listener code 1
                        // is sent.
                        SkinManager.getInstance().setSkin(item.skinId)
                        SkinChangeActivity2.singleCallback?.invoke(1)
                        notifyDataSetChanged()
                    }

                    // In day mode, the Boolean returned by setSkin decides this branch, so the list is
                    // rebound only when setSkin returns true.
                    SkinManager.getInstance().setSkin(item.skinId) -> {
                        //皮肤更新
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}

/*
 * Binds daily sign-in entries into a recycler list, choosing between a normal and an end layout.
 * The init block registers one TypeHolder per view type in typeHolderMap. getItemViewType sends
 * the row at position 6 to the end layout whatever its item is. Both binders use the same two
 * facts about an entry: whether it is selected and whether its config type is box. From these they
 * toggle the claimed, box and default reward icons, so a selected entry shows only the claimed
 * icon.
 */
package com.lanlatra.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter
import com.lanlatra.basic.widget.holder.BaseItemViewHolder
import com.lanlatra.basic.widget.recycler.MultiTypeAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBeanSignType
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBeanInner

class DailyTaskSignInAdapter : MultiTypeAdapter() {

    /**
     * ITEM_TYPE_NORMAL comes from getItemType. ITEM_TYPE_END is assigned only by position, in
     * getItemViewType.
     */
    companion object {
        const val ITEM_TYPE_NORMAL = 1
        const val ITEM_TYPE_END = 2
    }

    override fun getItemType(item: Any): Int {
        // Any other item class maps to -1, which has no entry in typeHolderMap.
        return when(item) {
            is DailyTaskSignInBeanInner -> ITEM_TYPE_NORMAL
            else -> -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position is checked before the item type. With seven or more items the seventh row
        // always uses the end layout, and that row's item must still be a DailyTaskSignInBeanInner
        // for EndItemBinder to bind it.
        if (position == 6) {
            return ITEM_TYPE_END
        }
        return super.getItemViewType(position)
    }

    init {
        val normalItemType: TypeHolder<DailyTaskSignInBeanInner> = TypeHolder(
            R.layout.item_daily_task_daily_inner_v2_normal,
            NormalItemBinder::bind
        )

        val endItemType: TypeHolder<DailyTaskSignInBeanInner> = TypeHolder(
            R.layout.item_daily_task_daily_inner_v2_end,
            EndItemBinder::bind
        )

        // The keys must match the values returned by getItemType and getItemViewType. A type with
        // no entry here has no layout or binder.
        typeHolderMap = mapOf(
            ITEM_TYPE_NORMAL to normalItemType,
            ITEM_TYPE_END to endItemType
        )
    }

    private object NormalItemBinder {
        fun bind(
            adapter: BaseRecyclerAdapter<*>,
            vh: BaseItemViewHolder<*>,
            data: DailyTaskSignInBeanInner,
            position: Int
        ) {
            vh.itemView.isSelected = data.isSelected
            vh.setText2(R.id.tv_name, data.name)

            // The name is compared with a fixed label. On a match the name text is hidden and the
            // separate tv_to_day_v2 view is shown instead.
            val isToday = data.name == "今天"
            vh.getView<View>(R.id.tv_name).visibility = if (isToday) View.GONE else View.VISIBLE
            vh.getView<View>(R.id.tv_to_day_v2).visibility = if (isToday) View.VISIBLE else View.GONE

            // A null config counts as not box, so such a row gets the normal reward image and the
            // integral text branch.
            val isBox = data.config?.type == DailyTaskConfigBeanSignType.box

            (vh.getView(R.id.iv_redis_already) as ImageView).visibility =
                if (data.isSelected) View.VISIBLE else View.GONE

            (vh.getView(R.id.iv_redis_box) as ImageView).visibility =
                if (isBox && !data.isSelected) View.VISIBLE else View.GONE

            (vh.getView(R.id.iv_redis) as ImageView).run {
                visibility = if (data.isSelected) View.GONE else View.VISIBLE

                setImageResource(
                    if (isBox) {
                        // The position is compared with adapter.itemCount - 1, so only the final
                        // row by position gets the larger box image. With 5 items, that is
                        // position 4.
                        if (position == adapter.itemCount - 1)
                            R.mipmap.bg_daily_task_sign_in_white_bg_box_max
                        else
                            R.mipmap.bg_daily_task_sign_in_white_bg_box
                    } else
                        R.mipmap.bg_daily_task_sign_in_normal
                )
            }

            (vh.getView(R.id.tv_redis) as TextView).run {
                text =
                    if (isBox) {
                        "福利"
                    } else
                        "+${data.config?.integral}"

                // Box rows show a fixed label at 13 sp. Other rows show the integral, for example
                // "+10", at 16 sp.
                textSize = if (isBox) 13f else 16f
            }
        }
    }


    /**
     * Applies the same claimed and box icon rules as NormalItemBinder. It leaves the iv_redis
     * image and the tv_redis text as the layout defines them, and it does not set the row view's
     * selected flag.
     */
    private object EndItemBinder {
        fun bind(
            adapter: BaseRecyclerAdapter<*>,
            vh: BaseItemViewHolder<*>,
            data: DailyTaskSignInBeanInner,
            position: Int
        ) {
            vh.setText2(R.id.tv_name, data.name)

            val isBox = data.config?.type == DailyTaskConfigBeanSignType.box

            (vh.getView(R.id.iv_redis_already) as ImageView).visibility =
                if (data.isSelected) View.VISIBLE else View.GONE

            (vh.getView(R.id.iv_redis_box) as ImageView).visibility =
                if (isBox && !data.isSelected) View.VISIBLE else View.GONE

            (vh.getView(R.id.iv_redis) as ImageView).run {
                visibility = if (data.isSelected) View.GONE else View.VISIBLE
            }
        }
    }

}

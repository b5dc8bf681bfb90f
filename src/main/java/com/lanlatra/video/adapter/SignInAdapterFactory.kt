/*
 * Builds the adapter for the sign-in day strip. Each row marks its selected state. Box-type days
 * show a chest image, larger on the last row, and all other days show the integral as "+N".
 */
package com.lanlatra.video.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.widget.recycler.SimpleAdapterFactory
import com.lanlatra.basic.widget.recycler.SingleTypeAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBeanSignType
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBeanInner

/**
 * 签到工厂
 */
@SuppressLint("SetTextI18n")
fun createSignInAdapter(layout: Int): SingleTypeAdapter<DailyTaskSignInBeanInner> =
    SimpleAdapterFactory.create<DailyTaskSignInBeanInner>(layout) { adapter, holder, item, position, _ ->
        holder.itemView.isSelected = item.isSelected
        holder.setText(R.id.tv_name, item.name)
        // A null config is not a box, so that day shows the integral text instead of the chest.
        val isBox = item.config?.type == DailyTaskConfigBeanSignType.box
        holder.getView<ImageView>(R.id.iv_redis_already).setVisibility(
            if (item.isSelected) View.VISIBLE else View.GONE
        )

        val image = holder.getView<ImageView>(R.id.iv_redis)
        image.setVisibility(
            if (isBox) View.VISIBLE else View.GONE
        )
        // Only the last position gets the larger box image. With 7 days, position 6 uses
        // bg_daily_task_sign_in_box_max.
        image.setImageResource(
            if (position == adapter.itemCount - 1) R.mipmap.bg_daily_task_sign_in_box_max
            else R.mipmap.bg_daily_task_sign_in_box
        )
        holder.getView<TextView>(R.id.tv_redis).apply {
            // The "+integral" text is set even when it is hidden for box days.
            setVisibility(if (isBox.not()) View.VISIBLE else View.GONE)
            text = "+" + item.config?.integral
        }
    }

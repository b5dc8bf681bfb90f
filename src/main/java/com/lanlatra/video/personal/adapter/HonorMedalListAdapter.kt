/*
 * Shows one tile per medal group. A placeholder group with id -1 shows a fixed image and has no
 * text or click. Any other group shows the picture of its highest-level lit medal, or the default
 * picture of its lowest-level medal if none is lit, along with a count label. Tapping a group
 * opens the honor detail route with the group's medals.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.toArrayList
import com.lanlatra.video.modules.user.bean.MedalListBean
import com.lanlatra.video.modules_user.R

class HonorMedalListAdapter : BaseListAdapter<MedalListBean>() {

    override fun getLayoutRes(position: Int): Int = R.layout.item_me_honor_medal_list

    override fun setItems(items: Collection<MedalListBean>?) {
        super.setItems(items)
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: MedalListBean) {
        when (item.id) {
            -1 -> {
                holder.setImageResource2(R.id.iv_medal, R.drawable.ic_future_medal)
                holder.setText2(R.id.tv_medal_name, null)
                holder.setText2(R.id.tv_medal_count, null)
                // Holders are recycled, so the listener from an earlier bind has to be cleared.
                holder.itemView.setOnClickListener(null)
            }
            else -> {
                val medals = item.medals
                // A group with no medals shows only its name. The early return means no click
                // listener is set.
                if (medals.isNullOrEmpty()) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_medal).setImageDrawable(null)
                    holder.setText2(R.id.tv_medal_name, item.name)
                    holder.setText2(R.id.tv_medal_count, null)
                    holder.itemView.setOnClickListener(null)
                    return
                }
                holder.setText2(R.id.tv_medal_name, item.name)
                // The sort changes item.medals in place, so the list sent on click is in level
                // order too. Example: levels 3, 1, 2 become 1, 2, 3. If levels 1 and 2 are lit,
                // the tile shows level 2's lit picture and a count of 2.
                medals.sortBy { it.level }
                val lightedMedals = medals.filter { it.isLight == 1 }
                if (lightedMedals.isEmpty()) {
                    holder.loadImage(R.id.iv_medal, medals.first().defaultPic) {
                        centerInside()
                    }
                    holder.setText2(R.id.tv_medal_count, "未获得")
                } else {
                    // After the ascending sort, the last lit medal is the lit one with the highest
                    // level.
                    holder.loadImage(R.id.iv_medal, lightedMedals.last().lightPic) {
                        centerInside()
                    }
                    holder.setText2(R.id.tv_medal_count, "已获得 ${lightedMedals.size}")
                }

                holder.itemView.setOnClickListener { v -> onHonorClicked(item, v) }
            }
        }
    }

    /**
     * The group's medals are passed as a parcelable ArrayList under "honor_medal_list".
     */
    private fun onHonorClicked(item: MedalListBean, view: View) {
        ARouter.getInstance()
            .build("/user/me_honor_detail")
            .withParcelableArrayList("honor_medal_list", item.medals.toArrayList())
            .navigation()
    }
}

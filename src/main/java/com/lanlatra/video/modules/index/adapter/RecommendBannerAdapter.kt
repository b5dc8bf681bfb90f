/*
 * Binds the recommend-tab banner, where DefaultBannerData items use the recommend banner layout
 * and the remaining items, which must be Views, go into a BannerAdContainer. One ad View may
 * appear at several banner positions but can have only one parent. Each non-zero position
 * therefore moves it into its own container and remembers that container in containerRef. Position
 * 0 keeps the ad only if it is free and otherwise exposes the remembered container through
 * childViewGetter. Layout ids serve directly as view types.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean.DefaultBannerData
import com.lanlatra.video.modules.index.widget.BannerAdContainer
import com.lanlatra.video.modules_index.R
import com.youth.banner.adapter.BannerAdapter
import java.lang.ref.WeakReference

/**
 * 首页-推荐 banner
 */
class RecommendBannerAdapter: BannerAdapter<Any, CommonViewHolder>(null) {

    /**
     * Weakly held so a container dropped by the banner can still be collected.
     */
    private var containerRef: WeakReference<View>? = null

    override fun onBindView(holder: CommonViewHolder, item: Any, position: Int, size: Int) {
        if (item is DefaultBannerData) {
            holder.loadImage(R.id.iv_cover, item.pictureUrl)
            holder.setText2(R.id.tv_title, item.name)
            holder.setItemViewClickListener {
                // Clicks without a "detail" type, or with null data, do nothing.
                if (item.data?.type == "detail") {
                    ARouter.getInstance().build("/player/detail")
                        .withString("video_id", item.data.content)
                        .navigation(it.context)
                }
            }
        } else {
            val container = holder.getView<BannerAdContainer>(R.id.fl_container)
            // Non-banner items are cast to View, and any other type throws here.
            val newAd = item as View
            // Position 0 avoids stealing the ad from a container at another position.
            if (holder.layoutPosition == 0) {
                // 广告View未挂载时才加入容器
                if (newAd.parent == null) {
                    container.run {
                        removeAllViews()
                        addView(newAd)
                    }
                }
                // Position 0 may have no child of its own, so the container asks this getter for
                // the container that currently holds the ad.
                if (container.childViewGetter == null) {
                    // 返回其他位置上记录的广告容器
                    container.childViewGetter = {
                        containerRef?.get()
                    }
                }
            } else {
                // This container now owns the ad, so its getter is cleared and the ad is removed
                // from its old parent before addView, which would otherwise throw.
                container.run {
                    containerRef = WeakReference(container)
                    childViewGetter = null
                    (newAd.parent as? ViewGroup)?.removeView(newAd)
                    removeAllViews()
                    addView(newAd)
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // Inflates the layout whose id arrives as viewType.
        return CommonViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // getRealPosition maps the banner's adapter position to the data index before the item
        // type is checked.
        return when (getData(getRealPosition(position))) {
            is DefaultBannerData -> R.layout.item_home_recommend_banner
            else -> R.layout.item_home_banner_ad_container
        }
    }

}

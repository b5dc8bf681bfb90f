/*
 * Binds video-store rows and shows a feed ad inside rows whose item is empty, when the config
 * enables film ads. One spare ad view is inflated ahead of time and starts loading under the key
 * -1. The first ad row that binds takes it, moving its AdHolder to that position and caching the
 * view there, and the next bind inflates a new spare. adShownState marks positions whose ad was
 * closed so their container stays hidden. resetAds destroys the loaded ads and clears every map.
 */
package com.lanlatra.video.modules.index.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.advlib.AdSize
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.mmkv.StkEntranceHelper
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.removeFromParent
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.util.bindSimpleVideo
import com.lanlatra.video.modules_index.R
import app.video.ext.getUpdateLabel
import org.jetbrains.anko.px2dip

/**
 * 片库视频列表Adapter，支持插入信息流广告
 */
internal class VideoStoreAdapter : LoadMoreAdapter<SimpleVideo>() {
    
    /**
     * 尚未分配到位置的广告View
     */
    private var adContainerView: View? = null
    /**
     * Ad views already given to a row, keyed by adapter position, so a rebind reuses the same
     * view.
     */
    private val viewCache = hashMapOf<Int, View>()
    /**
     * True for positions whose ad the user closed.
     */
    val adShownState = mutableMapOf<Int, Boolean>()
    /**
     * Ad holders keyed by position; the key -1 belongs to the spare view that no row has taken
     * yet.
     */
    private val adHolders = linkedMapOf<Int, AdHolder>()
    fun resetAds() {
        clearAds()
    }

    fun isAdEnabled(): Boolean {
        return ConfigBean.getInstance().isFilmAdEnabled
    }
    
    /**
     * A row counts as an ad slot only while ads are enabled and its item reports isEmpty().
     */
    fun isAdItem(position: Int): Boolean {
        if (!isAdEnabled()) {
            return false
        }
        return getItem(position).isEmpty()
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SimpleVideo) {
        // Makes sure a spare ad view exists before takeAdView may hand it out.
        ensureAdView()
        val isAd = isAdItem(position)
        // An ad row hides the normal content, but the item's fields below are still bound into the
        // hidden views.
        holder.getView<View>(R.id.id_content).isVisible = !isAd
        val flAdvContainer = holder.getView<FrameLayout>(R.id.fl_adv_container)
        if (isAd) {
            flAdvContainer.isVisible = !isAdShown(position)
            // removeFromParent is needed because the cached view may still sit in the container of
            // another recycled holder, and a View can have only one parent.
            takeAdView(position)?.let {
                it.removeFromParent()
                flAdvContainer.removeAllViews()
                flAdvContainer.addView(it)
                // Records the row's position in the holder so that onClose marks the right key in
                // adShownState.
                adHolders[position]?.index = position
            }
        } else {
            flAdvContainer.isGone = true
        }
        holder.setText2(R.id.tv_title, item.videoName)
        holder.loadImage(R.id.iv_cover, item.vodPicThumb) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_desc, if (TextUtils.isEmpty(item.vodSlogan)) item.vodActor else item.vodSlogan)
        holder.setText2(R.id.tv_episode, item.getUpdateLabel())
        holder.setText2(R.id.tv_score, context.getString(R.string.fraction, item.vodDoubanScore.toString()))
        holder.itemView.bindSimpleVideo(item)
    }

    private fun isAdShown(position: Int): Boolean {
        return adShownState[position] ?: false
    }

    private fun clearAds() {
        adHolders.values.forEach { it.destroy() }
        adShownState.clear()
        adHolders.clear()
        viewCache.clear()
    }

    /**
     * Returns the cached view for a known position. Otherwise it gives away the spare, moves its
     * holder from key -1 to this position and clears the spare, so the next ensureAdView inflates
     * another.
     */
    private fun takeAdView(position: Int): View? {
        val cv = viewCache[position]
        if (cv != null) {
            return cv
        }
        val tempView = adContainerView
        viewCache[position] = adContainerView!!
        adHolders.remove(-1)?.let { adHolders[position] = it }
        adContainerView = null
        return tempView
    }

    private fun bindAdContainer(position: Int, layout: FrameLayout) {
        // getOrPut keeps one holder per key, so a repeated call reuses that holder and its
        // throttle.
        adHolders.getOrPut(position) { AdHolder() }.loadAd(layout)
    }
    
    private fun ensureAdView() {
        if (isAdEnabled() && adContainerView == null) {
            val adView = View.inflate(recyclerView.context, R.layout.item_read_ad, null)
            val advContainer = adView.findViewById<FrameLayout>(R.id.adv_container)
            bindAdContainer(-1, advContainer)
            adContainerView = adView
        }
    }

    private inner class AdHolder {
        var index: Int = -1
        private var ad: TTNativeExpressAd? = null
        private var loadTime = 0L
        
        fun loadAd(layout: FrameLayout) {
            // Skips reloading if an ad loaded less than 30 seconds ago (30 * 1000 ms).
            if (ad != null && System.currentTimeMillis() - loadTime < 30 * 1000) {
                return
            }
            if (isAdEnabled()) {
            AdLoaderFactory.create(ConfigBean.getInstance().filmAdChannels).build().
            loadAd("filmAd", 1, layout.context, object : AdLoader.AdLoadListener {
                override fun onAdLoaded(view: View?, ad: TTNativeExpressAd?, price: Float?, downPrice: Float?) {
                    loadTime = System.currentTimeMillis()
                    // The previous ad is destroyed before the new one is stored; the view is added
                    // only when it is non-null.
                    this@AdHolder.ad?.destroy()
                    this@AdHolder.ad = ad
                    if (view != null) {
                        layout.removeAllViews()
                        layout.addView(view)
                        val stk = STKeepBean.current()
                        if (stk != null) {
                            stk.lineTo(layout, 1, 1)
                        } else {
                            StkEntranceHelper.show(STKeepBean.Companion, layout, 1)
                        }
                    }

                }

                override fun getSize(): AdSize {
                    // Requests a width of 99% of the screen, converted from px to dp, and a height
                    // of 0.
                    val width = ScreenUtils.screenWidth(context) * 0.99f
                    val height = 0f
                    return AdSize(context.px2dip(width.toInt()), height)
                }

                // Load errors are ignored, and the container is left as it was.
                override fun onError(error: String, code: Int) {
                }

                // Marks the holder's index as closed (-1 if no row took it yet), destroys the ad
                // and hides the container; isAdShown then keeps it hidden when the row is bound
                // again.
                override fun onClose() {
                    adShownState[index] = true
                    ad?.destroy()
                    layout.removeAllViews()
                    layout.isGone = true
                }
                
            })
            }
        }
        
        fun destroy() {
            ad?.destroy()
        }
    }

    override fun getLayoutRes(position: Int): Int = R.layout.item_index_video_store
    
}

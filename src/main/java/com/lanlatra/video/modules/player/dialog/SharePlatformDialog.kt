/*
 * Slide-up share dialog that lists platforms, read from a raw JSON resource, in a RecyclerView.
 * The content view is set first; the list is then taken from ObjectCache, or parsed with Gson and
 * stored there. The adapter binds each platform's name and a scaled icon and dispatches clicks by
 * platform id. Image actions first build a poster through VideoShareCallbackV2 and then hand the
 * bitmap to the ShareDialog service, while copy link and create poster call that service directly.
 * The poster job handle lives on the dialog, so a new request disposes the previous one.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.ShareDialog
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.createLazy
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getScaledDrawable
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.video.modules.player.utils.VideoShareCallbackV2
import com.lanlatra.video.modules_player.R
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

class SharePlatformDialog(context: Context, detail: IVideoDetail) : BottomSlideDialog(context) {
    /**
     * Kotlin runs initializers in declaration order, so this must run before shareList calls
     * findViewById.
     */
    init {
        setContentView(R.layout.dialog_thirty_share_videoview)
    }

    private val shareList = findViewById<RecyclerView>(R.id.rv_share)
    private val adapter = SharePlatformAdapter(context,this, detail)
    private var posterJob: TaskHandle? = null
    init {
        // The platform list is parsed from the raw JSON resource once and cached under its resource id
        val raw = R.raw.thirty_share_platform_full
        val cacheKey = "raw:$raw"
        // The cast is unchecked; as? yields null when the entry is missing or not a List, and that
        // triggers a fresh parse.
        var shareCache = ObjectCache.cache[cacheKey] as? List<SharePlatform>
        if (shareCache == null) {
            // use closes the reader even when Gson throws.
            shareCache = context.resources.openRawResource(raw).reader().use {
                GsonProvider.resourceGson.fromJson<List<SharePlatform>>(it, object :
                    TypeToken<List<SharePlatform>>(){}.type
                )
            }
            ObjectCache.cache[cacheKey] = shareCache
        }
        adapter.setItems(shareCache)
        shareList.adapter = adapter
    }

    class SharePlatformAdapter(
        context: Context,
        private val dialog: SharePlatformDialog,
        private val detail: IVideoDetail
    ) : BaseListAdapter<SharePlatform>() {

        private val itemSize = dpToPx(context, 40f)

        override fun onBindItem(holder: CommonViewHolder, position: Int, item: SharePlatform) {
            val itemView = holder.itemView as TextView
            itemView.text = item.name
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // itemSize square here.
            val scaledDrawable = context.getScaledDrawable(item.icon).apply {
                setBounds(0, 0, itemSize, itemSize)
            }
            itemView.setCompoundDrawables(null, scaledDrawable, null, null)
            itemView.tag = item
            itemView.setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun showPoster(action: (Bitmap) -> Unit) {
            // The handle is stored on the dialog, so it is shared across clicks, and any job still
            // held is disposed before the new one replaces it.
            dialog.posterJob?.dispose()
            dialog.posterJob = shareCallback.createPoster(context, detail.detail, action)
        }

        private fun onItemClick(item: SharePlatform, view: View) {
            when(item.id) {
                // Platform ids from the JSON are matched against these view ids, so an unmatched
                // id falls through to a plain dismiss.
                R.id.tv_share_wx -> showPoster {
                    posterHelper?.shareImagePoster(context, it, saveSuffix)
                }
                R.id.tv_share_wx_cir -> showPoster {
                    posterHelper?.shareBitmap(context, it, saveSuffix)
                }
                R.id.tv_share_qq -> showPoster {
                    posterHelper?.shareImageFile(context, it, saveSuffix)
                }
                R.id.tv_share_qq_zone -> showPoster {
                    posterHelper?.copyBitmap(context, it, saveSuffix)
                }
                R.id.tv_share_more -> showPoster {
                    posterHelper?.saveBitmapLocal(context, it, saveSuffix)
                }
                // A null share URL becomes an empty string before shareText is called.
                R.id.tv_share_copy_link -> posterHelper?.shareText(
                    context,
                    shareCallback.getShareUrl(null) ?: ""
                )
                // Passes the callback class name, not an instance, together with the video detail.
                R.id.tv_share_create_poster -> posterHelper?.shareWithPayload(
                    context,
                    VideoShareCallbackV2::class.java.name,
                    detail.detail
                )
            }
            // Runs for every platform, right after the share or poster request has been started.
            dialog.dismiss()
        }

        override fun getLayoutRes(position: Int): Int =
            R.layout.item_thirty_share_platform_videoview


        /**
         * ShareDialog is looked up on first use; because it is typed nullable, each call goes
         * through ?. and is skipped when no service is returned.
         */
        private val posterHelperLazy = createLazy { ServiceLocator.getService(ShareDialog::class.java) }
        private val shareCallbackLazy = createLazy { VideoShareCallbackV2() }

        private val posterHelper: ShareDialog? by posterHelperLazy

        private val shareCallback: VideoShareCallbackV2 by shareCallbackLazy

        /**
         * Recomputed from the detail on every access rather than stored.
         */
        private val saveSuffix: String
            get() = shareCallback.getShareSaveSuffix(detail.detail)
    }
}

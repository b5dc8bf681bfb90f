/*
 * A bottom sheet that lists share platforms parsed from a JSON raw resource and reports the one
 * tapped. The dialog is itself the click listener. The adapter attaches it to every row, and
 * onClick tells the cancel button from a row by view id, reading the row's platform from its tag.
 * Parsed lists go into a shared object cache keyed by resource id, so later dialogs for the same
 * resource skip parsing.
 */
package com.lanlatra.video.share.dialog

import android.content.Context
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.resourceGson
import com.lanlatra.bean2.SharePlatform
import com.lanlatra.video.common.R
import java.io.InputStreamReader

/**
 * 底部弹出的分享弹出框
 *
 */
class SharePlatformDialog(
    context: Context,
    private val itemClickListener: (SharePlatform) -> Unit,
    private val rawResId: Int
) : BottomDialog(
    ActivityUtils.resolveThemedContext(
        context,
        R.attr.theme_bottomShareDialogStyle
    )
), View.OnClickListener {
    private val recyclerView: RecyclerView

    @Px
    val iconSize: Int

    private val adapter: SharePlatformAdapter

    init {
        setContentView(R.layout.dialog_share_bottom)
        setClickListenerById(R.id.tv_cancel, this)
        recyclerView = findViewById(R.id.rv_list)
        // 43 dp converted to pixels; the adapter reads it at bind time as the square size of each
        // platform icon.
        iconSize = dpToPx(context, 43.0f)
        adapter = SharePlatformAdapter(context, this)
        // A rawResId of 0 selects the default platform list resource.
        val rawResId1 = if (rawResId == 0) R.raw.thirty_share_platform else rawResId
        val cacheKeys = "raw:$rawResId1"
        var sharePlatformList =
            ObjectCache.getCache().get(cacheKeys) as? List<SharePlatform>
        if (sharePlatformList == null) {
            InputStreamReader(
                context.resources.openRawResource(rawResId1),
                Charsets.UTF_8
            ).use {
                sharePlatformList = resourceGson.fromJson(it, SharePlatformListType().type)
                ObjectCache.getCache().put(cacheKeys, sharePlatformList)
            }
        }
        adapter.setItems(sharePlatformList)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_share_platform_name -> {
                // The tag is the SharePlatform stored by SharePlatformAdapter when it bound this
                // row.
                val sharePlatform = v.tag as SharePlatform
                itemClickListener(sharePlatform)
                dismiss()
            }
        }
    }
}

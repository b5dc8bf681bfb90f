/*
 * Full-screen image pager that shows one PhotoView page per URL in the given list. URLs without
 * ".gif" load straight into the view at 720x1080 with full disk caching. The rest load as a still
 * bitmap into a custom target, which drops late results for a recycled holder, caps the bitmap at
 * 4096 on each side and then chooses a scale type. For bitmaps that are proportionally taller than
 * the view, the page crops and then shifts PhotoView's base matrix so the top of the image shows
 * first.
 */
package com.lanlatra.video.modules.community.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.lanlatra.basic.adapter.LayoutViewHolder
import com.lanlatra.video.modules_community.R

/**
 * @描述：图片全屏预览适配器
 */
class ImagePagerAdapter(private val images: List<String>)
    : RecyclerView.Adapter<ImagePagerAdapter.PreviewImageHolder>() {

    override fun onBindViewHolder(holder: PreviewImageHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageHolder {
        return PreviewImageHolder(parent, R.layout.item_preivew_image)
    }

    override fun getItemCount(): Int {
        return images.size
    }


    inner class PreviewImageHolder(parent: ViewGroup, layoutRes: Int) :
        LayoutViewHolder(parent, layoutRes) {

        private val imageView = findViewById<PhotoView>(R.id.iv)!!

        /**
         * URL of the latest bind. It is compared in the async callback because a holder can be
         * rebound before an earlier load finishes.
         */
        private var boundUrl: String? = null

        override fun bind(position: Int) {
            val imageUrl = images[position]
            boundUrl = imageUrl
            val image = imageView
            val context = image.context

            //普通图片
            if (!imageUrl.contains(".gif")) {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                //load images
                Glide.with(context)
                    .load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .override(720, 1080)
                    .into(image)
            } else {//gif图片
                // asBitmap decodes a single static frame, so these entries render as still images.
                Glide.with(context).asBitmap().apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(imageUrl).into(object : CustomTarget<Bitmap>(720, 1080) {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // This result belongs to an earlier position of this recycled holder;
                            // applying it would show the wrong picture.
                            if (boundUrl != imageUrl) return
                            // Bitmaps larger than 4096 px on either side are first shrunk by
                            // ImageUtil.zoomBitmap to fit a 4096 by 4096 box before display.
                            if (resource.width <= 4096 && resource.height <= 4096) {
                                applyBitmap(image, resource)
                            } else {
                                val bitmap = com.donkingliang.imageselector.utils.ImageUtil.zoomBitmap(resource, 4096, 4096)
                                applyBitmap(image, bitmap)
                            }
                        }
                    })
            }
        }

        /**
         * 调整图片顶部偏移
         * @param top 偏移距离
         */
        private fun adjustTopOffset(image: PhotoView, top: Float) {
            // Uses reflection on PhotoViewAttacher's private mBaseMatrix field and
            // checkAndDisplayMatrix method, so it depends on those names existing. Any failure is
            // caught and printed, and the image stays as it was.
            val mAttacher = image.attacher
            try {
                val baseMatrixField = PhotoViewAttacher::class.java.getDeclaredField("mBaseMatrix")
                baseMatrixField.isAccessible = true
                val baseMatrix = baseMatrixField.get(mAttacher) as Matrix
                // Translating the base matrix moves the image's resting position; the private
                // redisplay method is then invoked so the changed matrix takes effect.
                baseMatrix.postTranslate(0f, top)
                val resetMethod = PhotoViewAttacher::class.java.getDeclaredMethod("checkAndDisplayMatrix")
                resetMethod.isAccessible = true
                resetMethod.invoke(mAttacher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 应用图片资源
         */
        private fun applyBitmap(image: PhotoView, bitmap: Bitmap?) {
            // The bitmap is set before any size check, so it still shows when the view has not
            // been measured yet; only the crop adjustment is skipped then.
            image.setImageBitmap(bitmap)
            bitmap ?: return
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val imageWidth = image.width
            val imageHeight = image.height
            if (bitmapWidth == 0 || bitmapHeight == 0 || imageWidth == 0 || imageHeight == 0) {
                return
            }
            // Compares height-to-width ratios. Example: a 1000x3000 bitmap (3.0) in a 1000x2000
            // view (2.0) picks crop. The scaled height is 3000*1000/1000 = 3000 and the offset is
            // (3000-2000)/2 = 500, so shifting down by 500 undoes the centred crop's cut at the
            // top. Otherwise the whole image is fitted.
            if (bitmapHeight * 1f / bitmapWidth > imageHeight * 1f / imageWidth) {
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                val afterScaleHeight = bitmapHeight * 1f * imageWidth / bitmapWidth;
                val offset = (afterScaleHeight - imageHeight) / 2f
                adjustTopOffset(image,offset)
            } else {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }

}

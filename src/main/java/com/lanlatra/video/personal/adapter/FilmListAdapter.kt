/*
 * Binds a numbered, editable film list whose rows slide open to reveal a delete button. The
 * add-recommend button opens InputTextDialog; the submitted text replaces filmVodIntro and that
 * row is redrawn. Deleting removes the row, calls setSlideEnabled(false) and then notifies
 * deleteListener.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.user.dialog.InputTextDialog
import com.lanlatra.video.modules.user.widget.RvSlideLayout
import com.lanlatra.video.modules_user.R
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

class FilmListAdapter : BaseListAdapter<LikeVideoBean>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: LikeVideoBean) {
        holder.loadImage(R.id.iv_cover, item.vodPic) {//图片
            placeholder(context.placeholderDrawable())
        }
        // Order numbers are one-based, so position 0 shows 1.
        holder.setText2(R.id.tv_order, (position + 1).toString())
        holder.setText2(R.id.tv_name, item.vodName)//电影名称
        holder.setText2(R.id.tv_tag,item.getInfoLine())
        holder.setText2(R.id.tv_actor,item.vodActor)//演员
        holder.setText2(R.id.tv_update_count,item.getPlayStatusLabel())
        holder.setText2(R.id.tv_score,context.getString(R.string.fraction, item.vodDoubanScore.toString()))//评分
        // The add button appears only while filmVodIntro is null or empty, the opposite of when
        // the recommend text has content.
        holder.setVisibility2(R.id.iv_add_recommend,if (item.filmVodIntro.isNullOrEmpty()){View.VISIBLE}else{View.GONE})
        holder.setText2(R.id.tv_recommend,item.filmVodIntro)//推荐语
        holder.setOnViewClickListener(R.id.ll_add_recommend){
            //清除当前焦点
            val activity=ActivityUtils.getActivity(context)
            val currentFocus = activity.window.currentFocus
            currentFocus?.clearFocus()
            val inputTextDialog=InputTextDialog(context,item.filmVodIntro)
            inputTextDialog.onTextSubmitted = { text ->
                item.filmVodIntro=text.orEmpty()
                notifyItemChanged(position)
            }
            inputTextDialog.show()
        }
        (holder.itemView as RvSlideLayout).setCallback(slideCallback)
        holder.setOnViewClickListener(R.id.cl_film_list){openVideoDetail(item, it)}
        holder.setOnViewClickListener(R.id.tv_delete){
            // bindingAdapterPosition is read at click time, because the position captured at bind
            // time goes stale once earlier rows are removed.
            removeItemAt(holder.bindingAdapterPosition)
            setSlideEnabled(false)
            deleteListener?.invoke()
        }
    }

    /**
     * Called after each delete, once the row is gone and the slide state has been reset.
     */
    var deleteListener:(()->Unit)?=null

    private val slideCallback=SimpleSlide()

    class SimpleSlide : RvSlideLayout.SimpleCallback() {
        override fun onSlideStateChanged(isOpen: Boolean) {
            super.onSlideStateChanged(isOpen)
        }
    }

    /**
     * Passes the flag on to the shared slideCallback's onSlideStateChanged.
     */
    fun setSlideEnabled(isEnabled:Boolean){
        slideCallback.onSlideStateChanged(isEnabled)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_film_list
    }

    private fun openVideoDetail(item: LikeVideoBean, view: View) {
        ARouter.getInstance().build("/player/detail")
            .withString("video_id",item.vodId.toString())
            .navigation(context)
    }
}

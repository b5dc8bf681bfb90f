/*
 * Binds film rows for FilmDetailActivity with a collect checkbox whose state lives in each item's
 * hasCollect (1 collected, 2 not). A checkbox tap runs checkClickListener, which updates
 * hasCollect and passes the item to checkChangeListener. The activity reports collect changes back
 * through setPosterCallback, which brings the matching row in line with them.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules.user.activity.FilmDetailActivity
import com.lanlatra.video.modules_user.R
import app.video.ext.getInfoLine
import app.video.ext.getPlayStatusLabel

class FilmDetailListAdapter(private val activity:FilmDetailActivity) : BaseListAdapter<LikeVideoBean>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: LikeVideoBean) {
        holder.loadImage(R.id.iv_cover, item.vodPic) {//图片
            reset().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_name, item.vodName)//电影名称
        holder.setText2(R.id.tv_tag,item.getInfoLine())
        holder.setText2(R.id.tv_actor,item.vodActor)//演员
        holder.setText2(R.id.tv_update_count,item.getPlayStatusLabel())
        holder.setText2(R.id.tv_score,context.getString(R.string.fraction, item.vodDoubanScore.toString()))//评分
        holder.setVisibility2(R.id.sct_intro,if (item.filmVodIntro.isNullOrEmpty()){View.GONE}else{View.VISIBLE})
        holder.setText2(R.id.tv_intro,item.filmVodIntro)//推荐语
        holder.itemView.setOnClickListener{openVideoDetailForResult(item, it)}
        // The item rides on the checkbox tag because one shared listener serves every row and
        // reads the item back from there.
        holder.setTag2(R.id.cb_coll,item)//收藏
        val viewById = holder.getView<CheckBox>(R.id.cb_coll)
        viewById.isChecked = item.hasCollect == 1//收藏状态
        viewById.setOnClickListener(checkClickListener)
        // Matches the reported id, writes 1 or 2 into hasCollect and redraws the list; an unknown
        // id changes nothing.
        activity.setPosterCallback { id, status ->//按页面回调同步收藏状态
            val data=getItems().firstOrNull { it.id == id }
            if (data!=null){
                data.hasCollect= if (status)1 else 2
                notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_film_detail_list
    }
    /**
     * A CheckBox toggles isChecked before this runs, so isChecked holds the requested state, which
     * is either kept or rolled back.
     */
    private val checkClickListener = View.OnClickListener {
        val checkBox=(it as CheckBox)
        val isLogin=User.isLogin()
        if (isLogin){
            val item = checkBox.tag as LikeVideoBean
            val isListUpdate=NetworkMonitor.getInstance().currentState.isConnected
            if (isListUpdate){
                item.hasCollect= if (checkBox.isChecked)1 else 2
                checkBox.isChecked=item.hasCollect==1//设置状态
                checkChangeListener?.invoke(item)
            }else{
                // Offline, the box is restored from the unchanged hasCollect and no change is
                // reported.
                checkBox.isChecked=item.hasCollect==1
                ToastUtils.showResourceToast(context, R.string.request_network_default_error_msg)
            }
        }else{
            // Logged out, the box is forced unchecked and the login screen opens instead of
            // recording anything.
            checkBox.isChecked=false
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * Starts the player detail page from the host activity with request code 100, so that activity
     * receives a result when the page closes.
     */
    private fun openVideoDetailForResult(item: LikeVideoBean, view: View) {
        ARouter.getInstance().build("/player/detail")
            .withString("video_id",item.vodId.toString())
            .navigation(ActivityUtils.getActivity(context),100)
    }

    /**
     * Receives the item after each accepted toggle, e.g. checking the box sets hasCollect to 1
     * before the call.
     */
    var checkChangeListener:((LikeVideoBean)->Unit)?=null


}

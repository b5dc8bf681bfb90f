/*
 * Shows an up master's published articles with time, title, like box, comment count and cover
 * image. Each row's article is kept in view tags, so the two shared listeners read the right item
 * on recycled rows. A like tap toggles hasLike and changes up locally, then passes the article to
 * onLikeClickListener. A row tap opens the article detail route by artId.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.video.modules.community.bean.UpmanArticle
import com.lanlatra.video.modules.community.util.formatCount
import com.lanlatra.video.modules_community.R

class UpmanArticleAdapter(private val onLikeClickListener: (UpmanArticle) -> Unit) :
    LoadMoreAdapter<UpmanArticle>() {

    private val onLikeCheckClick = View.OnClickListener {
        val umArticle = it.tag as UpmanArticle
        val checkBox = it as CheckBox
        val stateChange =
            NetworkMonitor.isConnected() && User.isLogin()
        // Likes change only when online and logged in. For example, up 10 with hasLike false
        // becomes hasLike true and up 11, and the text is set directly without a rebind.
        if (stateChange) {
            umArticle.hasLike = !umArticle.hasLike
            val count = if (umArticle.hasLike.not()) -1 else 1
            umArticle.up += count
            checkBox.text = formatCount(umArticle.up)
            checkBox.isChecked = umArticle.hasLike
            onLikeClickListener.invoke(umArticle)
        } else {
            // Otherwise the box goes back to hasLike. A logged-in user who is offline gets no
            // message, and a logged-out user is sent to login.
            checkBox.isChecked = umArticle.hasLike
            if (User.isLogin().not()) ActivityUtils.startLogin(context)
        }
    }

    private val onDetailClick = View.OnClickListener {
        val article = it.tag as UpmanArticle
        ARouter.getInstance().build("/community/article_detail")
            .withInt("article_id", article.artId)
            .navigation(context)
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: UpmanArticle) {
        // addTime is multiplied by 1000 before formatting, so 90 becomes 90000.
        holder.setText2(
            R.id.tv_time, TimeUtils.formatTime(
                item.addTime * 1000
            )
        )
        holder.setText2(R.id.tv_title, item.title)
        holder.getView<CheckBox>(R.id.cb_like).also {
            it.text = formatCount(item.up)
            it.isChecked = item.hasLike
            it.tag = item
            it.setOnClickListener(onLikeCheckClick)
        }
        holder.setText2(R.id.tv_comment, formatCount(item.commentNum))
        holder.loadImage(R.id.iv_img, item.artPic)
        holder.setItemTag(item)
        holder.setItemClickListener(onDetailClick)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_up_master_detail_publish
    }

}

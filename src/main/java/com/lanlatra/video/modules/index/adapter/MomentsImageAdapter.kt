/*
 * Shows a grid of moments, each cell binding a MomentsListBean's image and name. Tapping a cell
 * opens the moments detail route through ARouter, passing the whole bean as a Parcelable under
 * "moments".
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules_index.R

class MomentsImageAdapter : BaseListAdapter<MomentsListBean>() {

  override fun getLayoutRes(item: Int): Int {
    return R.layout.item_index_dynamic_cir_image
  }

  private fun openMomentsDetail(item: MomentsListBean, it: View) {
        // No context is passed to navigation, unlike the other adapters' calls.
        ARouter.getInstance().build("/community/moments_details")
            .withParcelable("moments", item)
            .navigation()
  }

  override fun onBindItem(holder: CommonViewHolder, position: Int, item: MomentsListBean) {
     holder.loadImage(R.id.image, item.image)
     holder.setText2(R.id.tv_comment, item.name)
    holder.itemView.setOnClickListener {
      openMomentsDetail(item, it)
    }
  }

}

/*
 * Binds each score-history record into an item_score_detail row of a load-more list, showing the
 * signed point change, the record type and the time it was created.
 */
package com.lanlatra.video.adapter

import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.ScoreDetailBean

class ScoreDetailAdapter : LoadMoreAdapter<ScoreDetailBean>() {

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: ScoreDetailBean) {
        // Positive amounts get an explicit plus sign, so 5 shows as +5, while zero and negative
        // amounts use toString, so 0 stays 0 and -3 stays -3.
        holder.setText2(R.id.tv_score, if (item.integral > 0) "+${item.integral}" else item.integral.toString())
        holder.setText2(R.id.tv_name, item.type.toString())
        // createdAt is multiplied by 1000 before formatting, so it is treated as seconds and
        // turned into milliseconds.
        holder.setText2(R.id.tv_time, DateUtils.format(item.createdAt * 1000, "yyyy-MM-dd HH:mm"))
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_score_detail
    }
}

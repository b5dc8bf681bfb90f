/*
 * Shows one tab's pendants from the shared `PendantMainBean.pendantList`, picking the group by the
 * position given to `newInstance`. Each row is drawn from the bean and from the shared `hangId`
 * and `selectedId`. Tapping a row stores its id as `selectedId`, rebinds this list and reports
 * type 1 with this tab's position through `notifyDataSetChangedAdapter`, so the host can update
 * the other pages.
 */
package com.lanlatra.video.dailytask

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.widget.recycler.SimpleAdapterFactory
import com.lanlatra.basic.widget.recycler.SingleTypeAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.pendant.PendantFragment
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantBean
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean

/**
 * 装饰页面[PendantFragment]
 */
class PendantListFragment : PendantFragment(R.layout.fragment_pendant_list) {

    /**
     * Falls back to group 0 when the fragment was created without arguments.
     */
    private val listPosition: Int by lazy {
        arguments?.getInt("PendantListFragment") ?: 0
    }

    companion object {
        fun newInstance(position: Int): PendantListFragment {
            return PendantListFragment().apply {
                arguments = Bundle().apply {
                    putInt("PendantListFragment", position)
                }
            }
        }
    }

    private val recyclerView: RecyclerView by bindFragmentView(R.id.rv_pendant)

    private val adapter: SingleTypeAdapter<PendantBean> =
        SimpleAdapterFactory.create<PendantBean>(R.layout.item_pendant_list) {
                _, vh, data, _, _ ->
            ImageLoadUtil.loadImage(vh.getView(R.id.iv_head_pendant), data.pendantImage)
            vh.setText2(R.id.tv_pendant_name, data.name.toString())
            // A row whose id equals `hangId` is the one being worn, and binding marks that shared
            // bean as owned (`hasOwn = 1`).
            val isHang = data.id == PendantMainBean.hangId
            if (isHang) data.hasOwn = 1
            val tvPendantScore = vh.getView<TextView>(R.id.tv_pendant_score)
            tvPendantScore.text = "${data.needScore}积分"
            // The price shows only when `needScore > 0` and `isOwned()` is true. `INVISIBLE`, not
            // `GONE`, keeps the row's layout the same.
            tvPendantScore.visibility = if (data.needScore > 0 && data.isOwned()) View.VISIBLE else View.INVISIBLE
            vh.getView<View>(R.id.bg_hang).visibility = if (isHang) View.VISIBLE else View.GONE
            vh.getView<View>(R.id.bg_hang2).visibility = if (isHang) View.VISIBLE else View.GONE
            vh.getView<View>(R.id.bg_own).visibility = if (data.id == PendantMainBean.selectedId) View.VISIBLE else View.GONE
            vh.itemView.setOnClickListener {
                PendantMainBean.selectedId = data.id
                // Rebinds this page here. The host gets this position so it can skip this page
                // when it refreshes the others.
                refresh()
                PendantMainBean.notifyDataSetChangedAdapter?.invoke(1, listPosition)
            }
        }

    private fun loadPendants() {
        val list = arrayListOf<PendantBean>()
        // A null `pendantList` or group list leaves the adapter with an empty list.
        val ten = PendantMainBean.pendantList?.get(listPosition)
        ten?.list?.let {
            list += it
        }
        adapter.data = list
    }

    fun refresh() {
        loadPendants()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the first load, so `adapter.data` is shown at once.
        recyclerView.adapter = adapter
        loadPendants()
    }

    /** 延迟加载 */
    override fun onLazyLoad() {

    }
}

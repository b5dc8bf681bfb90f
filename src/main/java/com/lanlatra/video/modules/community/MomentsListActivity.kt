/*
 * Lists moments circles in a RecyclerView wrapped by a StatusLayout that switches between loading,
 * empty, content and error views. notifyShown creates that layout showing loading, attaches the
 * adapter and asks the presenter to load. The result comes back through showMoments. Tapping an
 * item does one of two things: in select mode it returns the circle to the caller, otherwise it
 * opens the details route. An optional circle id extra is handed to the adapter.
 */
package com.lanlatra.video.modules.community

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.adapter.MomentsAdapter
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindActivityView

/**
 * @Description: 话题列表界面
 */
@BindPresenter(CommunityPresenter::class)
class MomentsListActivity : BaseActivity(), CommunityView {

    private val momentsRv by bindActivityView<RecyclerView>(R.id.momentsRv)
    /**
     * Assigned in notifyShown, so showMoments must not be called before then.
     */
    private lateinit var mSl: StatusLayout
    /**
     * The adapter is built when the activity is constructed, but the lambda reads isSelectMode
     * only on a click, when the intent is available. In select mode the circle is returned as
     * "community_circle" with RESULT_OK.
     */
    private val adapter = MomentsAdapter { moments ->
        if (isSelectMode) {
            val intent = Intent()
            intent.putExtra("community_circle", moments)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            ARouter.getInstance()
                .build("/community/moments_details")
                .withParcelable("moments", moments)
                .navigation()
        }
    }

    private val presenter: CommunityActions by createPresenter()

    /**
     * 选择模式：点击条目后把所选圈子作为结果返回
     */
    private val isSelectMode by lazyValue { intent.getBooleanExtra("circle_list_select", false) }

    /**
     * A missing extra becomes an empty string.
     */
    private val mCircleId by lazyValue {
        intent.getStringExtra("mCircleId") ?: ""
    }

    override fun getLayoutId() = R.layout.activity_moments_list

    /**
     * On failure the error view is shown whatever the list holds. An empty success shows the empty
     * view and leaves the adapter untouched. Only a non-empty success replaces the items and shows
     * the content.
     */
    override fun showMoments(success: Boolean, momentsListBean: List<MomentsListBean>) {
        if (success) {
            if (momentsListBean.isEmpty()) {
                mSl.showEmpty()
            } else {
                adapter.setItems(momentsListBean)
                mSl.showContent()
            }
        } else {
            mSl.showError()
        }
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // Retry calls the same load, and its result arrives again through showMoments.
        mSl = StatusLayout.createDefaultStatusLayout(momentsRv).apply {
            showLoading()
            setRetryOnClickListener {
                presenter.loadClassList()
            }
        }
        momentsRv.adapter = adapter
        presenter.loadClassList()
        // The circle id goes to the adapter only when it is non-empty.
        if (!TextUtils.isEmpty(mCircleId) && mCircleId != null) {
            adapter.setCircleId(mCircleId)
        }
    }
}

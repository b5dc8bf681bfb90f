/*
 * Lists areas from the user-center presenter and saves the user's pick to their profile right
 * away. notifyReady requests the list, and showAreas appends each page to AreaAdapter. Tapping a
 * row sends updateUserInfo, and onProfileUpdated then shows a toast and closes the screen.
 * onLoadError and showAreas use mSl, which is set only in notifyShown, so notifyShown must run
 * before them.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules_user.R

@BindPresenter(UserCenterPresenter::class)
class AreaActivity : BaseActivity(R.layout.acitivity_user_area), UserCenterView {

    private val mRvList: RecyclerView by bindActivityView(R.id.rv_list)

    /**
     * Because this is lateinit, reading it before notifyShown assigns it throws.
     */
    private lateinit var mSl: StatusLayout

    override fun onProfileUpdated() {
        ToastUtils.showToastResource(context, R.string.update_user_info_success)
        finish()
    }

    class AreaAdapter(private val activity: AreaActivity)
        : BaseListAdapter<AreaBean>() {

        override fun getItemViewType(i: Int): Int = R.layout.item_user_setting_area

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: CommonViewHolder, i: Int) {
            val item = getItem(i)
            holder.setText2(R.id.tv_area, item.getTitle())
            holder.setText2(R.id.tv_sub_area, item.getSubTitle())
            // The sub-area line is hidden when its text is null or empty.
            holder.setVisibility2(R.id.tv_sub_area, if (item.getSubTitle().isNullOrEmpty()) View.GONE else View.VISIBLE)
            // Only the row whose id equals the activity's selectedId shows as checked.
            holder.setSelected2(R.id.iv_checkor, activity.selectedId == item.getId())
            // This is read at bind time for the extra fields, while the other profile fields come
            // from mUser.
            val userRef = User.getCurrent()
            holder.setItemViewClickListener {
                // Tapping the row that is already selected does nothing, so no repeat update is
                // sent.
                if (activity.selectedId != item.getId()) {
                    activity.selectedId = item.getId()
                    // The request carries the new area id along with the name, gender, birthday
                    // and signature currently held in mUser.
                    activity.presenter.updateUserInfo(
                        null, activity.mUser.nickname, activity.mUser.gender,
                        activity.mUser.birthday, activity.mUser.personalSign,
                        activity.selectedId, PersonalExtraBean().apply {
                            setConstellation(userRef.constellation)
                            area = userRef.location
                        })
                    // Every row is rebound so the check mark moves from the old row to the new
                    // one.
                    notifyDataSetChanged()
                }
            }
        }
    }

    private val presenter: UserContract by PresenterFactory.create(this)
    /**
     * This default stays in use until notifyShown copies the user's areaId into it.
     */
    private var selectedId: Int = 1
    private val mUser: User by LazyUtils.create { User.getCurrent() }
    private val adapter = AreaAdapter(this)

    override fun onLoadError(throwable: Throwable?, tag: Any?) {
        // The error view shows only when nothing has loaded yet, so a failure with rows present
        // leaves the list as it is.
        if (adapter.isItemsEmpty()) mSl.showError()
    }

    override fun notifyReady() {
        presenter.getAreaList2()
    }

    override fun notifyShown() {
        selectedId = mUser.areaId
        mSl = StatusLayout.createDefaultStatusLayout(mRvList)
        mRvList.adapter = adapter
        // Retry calls notifyReady again, and addItems appends, so new rows are added after any
        // already loaded.
        mSl.setRetryOnClickListener { notifyReady() }
    }

    override fun showAreas(list: BasePageBean<AreaBean>) = with(adapter) {
        addItems(list.list)
        mSl.showContent()
        // The empty state shows only when the last page has arrived with no items at all.
        if (list.isLastPage() && adapter.isItemsEmpty()) {
            mSl.showEmpty()
        }
    }
}

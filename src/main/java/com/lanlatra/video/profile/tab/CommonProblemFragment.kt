/*
 * Loads the help question groups once when the fragment is first shown, with a loading state, and
 * a retry that repeats the same single request. The presenter delivers the result to
 * showHelpGroups or showError. There is no paging or refresh.
 */
package com.lanlatra.video.profile.tab

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.personal.adapter.HelpAdapter
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.HelpGroup
import com.lanlatra.video.modules_user.R
import app.view.lazy.binding.bindBaseView

@BindPresenter(UserCenterPresenter::class)
class CommonProblemFragment : BaseFragment(R.layout.fragment_common_problem), UserCenterView {

    private val recyclerView: BaseRecyclerView by bindBaseView(R.id.rv_list)

    private val presenter by PresenterFactory.createPresenter<UserContract>(this)

    private val statusLayout by lazyValue {
        StatusLayout.createDefaultStatusLayout(recyclerView)
    }

    /**
     * The lambda given to the adapter opens the "/user/user_tv_cast_step" route through ARouter,
     * using this fragment's context.
     */
    private val adapter = HelpAdapter {
        ARouter.getInstance().build("/user/user_tv_cast_step").navigation(context)
    }


    override fun onLazyLoad() {
        recyclerView.adapter = adapter
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        loadData()
    }

    protected open fun loadData() {
        presenter.getHelpList2()
    }

    /**
     * Replaces all groups with the delivered list, then swaps the loading or error view for the
     * list.
     */
    override fun showHelpGroups(data: List<HelpGroup>) {
        adapter.setGroups(data)
        statusLayout.showContent()
    }

    /**
     * Any failure, including one after content was shown, replaces the list with the error view.
     */
    override fun showError(throwable: Throwable?, params: Any?) {
        statusLayout.showError()
    }

}

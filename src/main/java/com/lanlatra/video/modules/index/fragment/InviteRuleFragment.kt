/*
 * Loads the invite rules when the view is prepared and lists them one row per line of the rule
 * description text. The status layout is built around the RecyclerView on first use, and retry
 * calls the same presenter request. In each row, text wrapped in "<yellow>" markers gets its
 * middle part styled with an italic 14sp text appearance in its own color.
 */
package com.lanlatra.video.modules.index.fragment

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.getColorStateList2
import com.lanlatra.basic.util.spToPx
import com.lanlatra.basic.util.toArrayList
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.presenter.InvitePresenter
import com.lanlatra.video.modules.index.presenter.InvitePresenterImpl
import com.lanlatra.video.modules.index.presenter.InviteView
import com.lanlatra.video.modules_index.R

@BindPresenter(InvitePresenterImpl::class)
class InviteRuleFragment : BaseFragment(R.layout.fragment_popularize_rule), InviteView {
    private val recyclerView by bindFragmentView<RecyclerView>(R.id.rv_list)

    private val presenter by PresenterFactory.createPresenter<InvitePresenter>(this)
    /**
     * Created on first access in onViewPrepared, after which it wraps the bound recyclerView.
     */
    private val statusLayout by unsafeLazy { StatusLayout.createDefaultStatusLayout(recyclerView) }
    private val adapter = InviteRuleAdapter()

    /**
     * Errors are shown only when no rules are listed. If rules are already displayed, a failed
     * reload leaves them in place.
     */
    override fun showError(error: Throwable?, data: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        }
    }

    override fun showInviteRule(ruleBean: InviteRuleBean) {
        statusLayout.showContent()
        // Kotlin's split always returns at least one element, so an empty desc gives one blank row
        // rather than the empty state. Only a null desc reaches showEmpty.
        val rules = ruleBean.desc?.split("\n")
        if (rules.isNullOrEmpty()) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
            adapter.setItems(rules.toArrayList())
        }
    }

    override fun onViewPrepared() {
        super.onViewPrepared()
        statusLayout.showContent()
        recyclerView.adapter = adapter
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        loadData()
    }

    protected fun loadData() {
        presenter.loadInviteRule()
    }

    class InviteRuleAdapter : BaseListAdapter<String>() {
        override fun getLayoutRes(position: Int) = R.layout.item_popularize_invite_rule

        override fun onBindItem(holder: CommonViewHolder, position: Int, item: String) {
            // The part between the <yellow> markers is shown highlighted
            val rule = item.split("<yellow>")
            if (rule.size > 1) {
                val textAppearanceSpan = TextAppearanceSpan(
                    null, Typeface.ITALIC, context.spToPx(14f),
                    context.getColorStateList2(R.color.colorPopularizeInviteItem), null
                )
                val content = SpannableStringBuilder(rule[0])
                val colorText = SpannableString(rule[1]).apply {
                    setSpan(
                        textAppearanceSpan,
                        0,
                        length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // getOrElse covers a line with a single marker. For example, "A<yellow>B" gives
                // two parts and an empty tail.
                content.append(colorText).append(rule.getOrElse(2) { "" })
                holder.setText2(R.id.tv_content, content)
            } else {
                // Lines without a marker are shown unchanged.
                holder.setText2(R.id.tv_content, item)
            }
        }
    }
}

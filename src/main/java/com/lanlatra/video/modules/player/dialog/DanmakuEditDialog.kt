/*
 * Shows a danmaku input dialog with no dim and no window animation, and posts its text through the
 * bound presenter. A submit click starts the button's loading state, turns line breaks into spaces
 * and reads two ints from processGetter. It then calls postDanmaku with the text, the first int,
 * type and the second int. onSendResult adds the returned bean to the host VideoDetailActivity and
 * closes only on success, and it always stops the loading state. show and dismiss toggle that
 * activity's "danmaku_edit" pending state.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.DanmakuBean
import com.lanlatra.video.api3.DanmakuPresenter
import com.lanlatra.video.api3.DanmakuView
import com.lanlatra.video.api3.DanmakuInteractionListener as IDanmakuPresenter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

@BindPresenter(DanmakuPresenter::class)
class DanmakuEditDialog(
    context: Context,
    processGetter: () -> Array<Int>,
    type: Int
) : InputDialog(context), LifecycleOwner, DanmakuView {
    private var submittedText: String? = null

    /**
     * Must stay above the view properties: Kotlin runs initializers in declaration order, so
     * setContentView has to run before findViewById below or those lookups find nothing.
     */
    init {
        // Assumes the dialog already has a window; a null window throws here.
        window!!.attributes.dimAmount = 0f
        window!!.setWindowAnimations(0)
        setContentView(R.layout.dialog_danmaku_edit)
    }

    private val lifecycleRegistry = PresenterFactory.createLifecycle(this)
    private val etInput: EditText = findViewById(R.id.et_input)
    private val btnSubmit: LoadableButton = findViewById(R.id.tv_submit)
    protected val presenter: IDanmakuPresenter by PresenterFactory.lazyPresenter(this)

    /**
     * Placed after btnSubmit is assigned so the listener can reach it.
     */
    init {
        btnSubmit.setOnClickListener {
            btnSubmit.startLoading()
            // Line breaks are not allowed in a danmaku
            val s = getEditText().text.toString().replace('\n', ' ')
            this.submittedText = s
            // processGetter must return at least two elements; for [a, b] the call below becomes
            // postDanmaku(s, a, type, b).
            val array = processGetter()
            presenter.postDanmaku(s, array[0], type, array[1])
        }
    }

    private fun getActivity(): VideoDetailActivity? {
        return com.lanlatra.basic.util.ActivityUtils.getActivity(context) as? VideoDetailActivity
    }

    override fun getLifecycle(): Lifecycle  = lifecycleRegistry

    override fun onSendResult(success: Boolean, bean: DanmakuBean?) {
        // On failure, or on success without a bean, the dialog stays open with its text so the
        // user can resend.
        if (success && bean != null) {
            ToastUtils.showToast(context, R.string.danmaku_submit_success)
            getActivity()?.let {
                it.addDanmakuItem(bean)
            }
            dismiss()
        }
        // Runs in every case so the button never stays stuck loading.
        btnSubmit.stopLoading()
    }

    override fun dismiss() {
        getActivity()?.setPendingState("danmaku_edit", true)
        lifecycleRegistry.destroy()
        super.dismiss()
    }

    override fun getEditText(): EditText = etInput

    override fun getConfirmView(): View = btnSubmit

    override fun show() {
        getActivity()?.setPendingState("danmaku_edit", false)
        super.show()
    }
}

/*
 * Hosts a landscape input dialog for writing and sending a danmaku with a chosen color, display
 * type and emoji. The init block wires the views, loads the color list from a cached raw JSON
 * resource, resets DanmakSetting to type 1 and the first color, and opens the keyboard.
 * ContainerView infers keyboard visibility from its measured height. When the height shrinks it
 * hides the panels; when it grows back it opens the panel requested in mShowType or dismisses the
 * dialog. Submitting may first ask for confirmation of a score cost, then calls postDanmaku;
 * onSendResult closes the dialog on success and always stops the button's loading state.
 */
package com.lanlatra.video.modules.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.danmaku.DanmakSetting
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.SimpleLifecycle as LifecycleRegistry
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.gone
import com.lanlatra.basic.util.showKeyboard
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.DanmakuBean
import com.lanlatra.bean2.EmojiBean
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api3.DanmakuInteractionListener
import com.lanlatra.video.api3.DanmakuPresenter
import com.lanlatra.video.api3.DanmakuView
import com.lanlatra.video.modules.player.activity.EmojiAdapter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.DanmakuTextColorBean
import com.lanlatra.video.modules_player.R
import kotlin.math.abs
import kotlin.math.max

/**
 * processGetter is called again on every submit, and its first two entries go to postDanmaku;
 * currentProcess is fixed when the dialog is constructed.
 */
@BindPresenter(DanmakuPresenter::class)
class DanmakuLandEditDialog(
    context: Context, processGetter: () -> Array<Int>, currentProcess: Int
) : InputDialog(context), LifecycleOwner, DanmakuView, View.OnClickListener {

    private val container: ContainerView
    private val lifecycleRegistry: LifecycleRegistry
    private lateinit var inputEditText: EditText
    private val textInput: EditText
    private val submitButton: LoadableButton
    private val danmakuList: BaseRecyclerView
    private val emojiButton: ImageView
    private val rollTypeButton: ImageView
    private val centerTypeButton: ImageView
    private val settingPanel: View
    private val textSettingButton: ImageView
    private val panelViews: List<View>

    /**
     * Replaces the current selection with the emoji. After the delete, selectionStart has
     * collapsed to the start of the removed range, so the insert lands where the selection began.
     */
    private val onEmojiSelected: (EmojiBean) -> Unit = { bean: EmojiBean ->
        val text = this.inputEditText.text
        text.delete(inputEditText.selectionStart, inputEditText.selectionEnd)
        text.insert(inputEditText.selectionStart, bean.unicodeStr)
    }
    private val emojiAdapter =
        EmojiAdapter(onEmojiSelected, background = context.getDrawableCompat(
            R.drawable.bg_danmaku_emoji_selectable
        ))
    private val emojiRecycler: RecyclerView
    private val danmakuPresenter: DanmakuInteractionListener by PresenterFactory.lazyPresenter(this)
    private var danmakuColor = DanmakSetting.danmakuColor
    /**
     * Score costs read from the config in init; each stays 0 when the config has no matching
     * entry, and a 0 cost never triggers the confirmation prompt.
     */
    private var rollScore = 0
    private var colorScore = 0

    /**
     * Each item's selected state is recomputed from danmakuColor on every bind, so redrawing the
     * whole list after a click moves the highlight to the new color.
     */
    private val colorAdapter = object : BaseListAdapter<DanmakuTextColorBean>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: DanmakuTextColorBean) {
            holder.getView<ImageView>(R.id.iv_danmaku_color).run {
                setImageResource(item.icon)
                isSelected = danmakuColor == item.colorInt
                tag = item
                setOnClickListener {
                    if (danmakuColor != item.colorInt) {
                        danmakuColor = item.colorInt
                        // The choice is written both to this dialog's field, which is sent with
                        // the post, and to the shared DanmakSetting, which confirmScoreDeduction
                        // reads.
                        DanmakSetting.danmakuColor = item.colorInt
                        updateTextColor()
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun getLayoutRes(viewType: Int): Int = R.layout.item_danmaku_text_color
    }

    /**
     * The emoji views are only hidden, but settingPanel is detached from the container;
     * isPanelShowing therefore checks the parent as well as visibility.
     */
    private fun hideAllPanels() {
        panelViews.forEach { it.gone() }
        container.removeView(settingPanel)
        textSettingButton.isSelected = false
        emojiButton.isSelected = false
    }

    init {
        // No dimming and no window animation, and FLAG_ALT_FOCUSABLE_IM is cleared so the soft
        // keyboard can serve the dialog's edit text.
        window!!.attributes.dimAmount = 0f
        window!!.setWindowAnimations(0)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setContentView(R.layout.dialog_danmaku_edit)
        container = findViewById(R.id.container)
        // Must be set before the first layout pass, because ContainerView.onMeasure calls into the
        // dialog through this lateinit field.
        container.dialog = this
        lifecycleRegistry = PresenterFactory.createLifecycle(this)
        inputEditText = findViewById(R.id.et_input)
        // textInput and inputEditText refer to the same view.
        textInput = inputEditText
        submitButton = findViewById(R.id.tv_submit)
        danmakuList = findViewById(R.id.rv_list)

        emojiButton = findViewById(R.id.iv_danmaku_emoji)
        val typeLayout: RelativeLayout = findViewById(R.id.rl_type)
        rollTypeButton = findViewById(R.id.iv_danmaku_roll)
        centerTypeButton = findViewById(R.id.iv_danmaku_center)
        val lockCenterView: ImageView = findViewById(R.id.iv_danmaku_center_lock)
        settingPanel = findViewById(R.id.ll_danmaku_setting)
        textSettingButton = findViewById(R.id.iv_danmaku_text_setting)

        // Index 0 must stay the emoji RecyclerView, because the next line casts it.
        panelViews = listOf(
            findViewById(R.id.rv_emoji), findViewById(R.id.tv_backspace)
        )
        emojiRecycler = panelViews[0] as RecyclerView

        val scoreList = ConfigBean.getInstance().scoreList
        // Picks the scoreList entries with id 7 and id 8; confirmScoreDeduction charges the first
        // for type 2 and the second for any non-default color.
        rollScore = scoreList.firstOrNull { it.id == 7 }?.score ?: 0
        colorScore = scoreList.firstOrNull { it.id == 8 }?.score ?: 0

        emojiRecycler.adapter = emojiAdapter
        emojiAdapter.addItems(context.getEmojis())

        // The parsed color list is cached under a key built from the resource id, so later dialogs
        // reuse it instead of reading and parsing the JSON again.
        val colorKey = "raw:${R.raw.danmaku_text_color}"
        @Suppress("UNCHECKED_CAST")
        val colors = (ObjectCache.getCache()[colorKey] as? List<DanmakuTextColorBean>)
            ?: context.resources.openRawResource(R.raw.danmaku_text_color)
                .reader()
                .use { reader -> GsonProvider.getDefaultGson().fromJson<List<DanmakuTextColorBean>>(reader, object : TypeToken<List<DanmakuTextColorBean>>() {}.type) }
                .also { ObjectCache.getCache()[colorKey] = it }
        colorAdapter.addItems(colors)
        danmakuList.adapter = colorAdapter

        textSettingButton.setOnClickListener(this)
        emojiButton.setOnClickListener(this)

        // 初始值
        DanmakSetting.danmakuType = 1
        // Every opening resets the color to the first list entry, which the list must contain.
        // That entry is also the free color in confirmScoreDeduction.
        DanmakSetting.danmakuColor = colorAdapter.getItems()[0].colorInt
        danmakuColor = DanmakSetting.danmakuColor
        colorAdapter.notifyDataSetChanged()
        updateTextColor()
        // Each type button's tag, set in the layout, must parse as an Int; it is the value stored
        // in DanmakSetting.danmakuType.
        rollTypeButton.isSelected = rollTypeButton.tag.toString().toInt() == DanmakSetting.danmakuType
        centerTypeButton.isSelected = centerTypeButton.tag.toString().toInt() == DanmakSetting.danmakuType
        rollTypeButton.setOnClickListener {
            rollTypeButton.isSelected = true
            centerTypeButton.isSelected = false
            DanmakSetting.danmakuType = rollTypeButton.tag.toString().toInt()
        }
        centerTypeButton.setOnClickListener {
            centerTypeButton.isSelected = true
            rollTypeButton.isSelected = false
            DanmakSetting.danmakuType = centerTypeButton.tag.toString().toInt()
        }

        submitButton.setOnClickListener {
            // When a cost applies, the send steps run only from the prompt's confirm button and
            // the handler returns. Otherwise the same steps run directly below.
            if (confirmScoreDeduction {
                    submitButton.showLoading()
                    pendingText = this.inputEditText.text.toString().replace('\n', ' ')
                    val danmakuProcess = processGetter()
                    val type = DanmakSetting.danmakuType
                    danmakuPresenter.postDanmaku(
                        pendingText!!, danmakuProcess[0], currentProcess,
                        danmakuProcess[1], danmakuColor, type
                    )
                }) {
                return@setOnClickListener
            }
            // Newlines become spaces so the danmaku is a single line. pendingText is kept for
            // onSendResult.
            submitButton.showLoading()
            pendingText = this.inputEditText.text.toString().replace('\n', ' ')
            val danmakuProcess = processGetter()
            val type = DanmakSetting.danmakuType
            danmakuPresenter.postDanmaku(
                pendingText!!, danmakuProcess[0], currentProcess,
                danmakuProcess[1], danmakuColor, type
            )
        }
        setupBackspaceTouch()
        // The dialog opens with no panel attached or visible, leaving only the keyboard.
        hideAllPanels()

        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        inputEditText.showKeyboard()
    }

    /**
     * True only when settingPanel is attached and VISIBLE, or the emoji list is attached and
     * VISIBLE. The INVISIBLE settingPanel behind the emoji panel is counted through the emoji
     * check.
     */
    private fun isPanelShowing(): Boolean {
        return settingPanel.parent == container && settingPanel.visibility == View.VISIBLE ||
            emojiRecycler.parent == container && emojiRecycler.visibility == View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackspaceTouch() {
        val backspaceView = findViewById<View>(R.id.tv_backspace)
        // A tap deletes once on release. Holding past 280 ms starts repeated deletes every 40 ms,
        // and the release then deletes nothing extra. For example, a 100 ms tap deletes one
        // character, and a 400 ms hold deletes about four.
        backspaceView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startBackspaceRepeat()
                    view.isPressed = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (repeatingDelete) {
                        repeatingDelete = false
                    } else {
                        deleteCharBeforeCursor()
                    }
                    // Cancels a repeat that has not started yet. A running repeat stops because
                    // repeatingDelete is now false.
                    container.removeCallbacks(backspaceRunnable)
                    view.isPressed = false
                }
            }
            true
        }
    }

    /**
     * Returns true when a cost prompt was shown and the caller must not send; the send then
     * happens only through onYesClickListener. Returns false when the total cost is 0.
     */
    private fun confirmScoreDeduction(onYesClickListener: () -> Unit): Boolean {
        val type = DanmakSetting.danmakuType
        val color = DanmakSetting.danmakuColor
        var needScore = 0
        if (type == 2) needScore += rollScore
        // For example, type 2 with a non-first color costs rollScore plus colorScore.
        if (color != colorAdapter.getItems()[0].colorInt) needScore += colorScore
        if (needScore > 0) {
            //弹窗提示需要多少积分
            val dialog = CommonDialog(context)
            dialog.setTitle("是否使用${needScore}积分兑换此次弹幕置顶/弹幕颜色")
            dialog.setConfirmText("是")
            dialog.setCancelText("否")
            dialog.setOnConfirmClickListener {
                onYesClickListener()
                dialog.dismiss()
            }
            dialog.setOnCancelClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return true
        }
        return false
    }

    private fun showEmojiPanel() {
        showSettingPanel()
        // settingPanel is attached but INVISIBLE, so it keeps its layout space while the emoji
        // views are shown.
        settingPanel.visibility = View.INVISIBLE
        panelViews.forEach {
            // The emoji views are added again only if something detached them.
            if (it.parent == null) {
                container.addView(it)
            }
            it.visibility = View.VISIBLE
        }
        textSettingButton.isSelected = false
        emojiButton.isSelected = true
    }

    private fun showSettingPanel() {
        panelViews.forEach { it.visibility = View.GONE }
        settingPanel.visibility = View.VISIBLE
        if (settingPanel.parent == null) {
            container.addView(settingPanel)
        }
        textSettingButton.isSelected = true
        emojiButton.isSelected = false
    }

    private fun updateTextColor() {
        textInput.setTextColor(danmakuColor)
        // An alpha of 76 out of 255 gives the hint about 30% opacity in the danmaku color.
        textInput.setHintTextColor(ColorUtils.setAlphaComponent(danmakuColor, 76))
    }

    /**
     * Returns null when the context's activity is not a VideoDetailActivity, and every activity
     * call in this class is then skipped.
     */
    private fun getActivity(): VideoDetailActivity? = ActivityUtils.getActivity(context) as? VideoDetailActivity

    private var pendingText: String? = null

    /**
     * A failed send leaves the dialog open with the text intact; loading is cleared in both cases.
     */
    override fun onSendResult(result: Boolean, data: DanmakuBean?) {
        if (result && data != null) {
            pendingText?.also {
                getActivity()?.addDanmakuItem(data)
            }
            ToastUtils.showToast(context, R.string.danmaku_submit_success)
            this.dismiss()
        }
        submitButton.hideLoading()
    }

    /**
     * Sets the "danmaku_edit" pending state to true, the opposite of show, then destroys the
     * lifecycle returned by getLifecycle before the window closes.
     */
    override fun dismiss() {
        getActivity()?.setPendingState("danmaku_edit", true)
        lifecycleRegistry.destroy()
        super.dismiss()
    }

    private var repeatingDelete = false
    /**
     * Runs once a press has lasted 280 ms. It marks the press as repeating and starts the delete
     * loop.
     */
    private val backspaceRunnable = Runnable { repeatingDelete = true; repeatDeleteIfHeld() }

    /**
     * A selection is deleted as a whole. Otherwise one code point before the cursor is removed, so
     * an emoji stored as a surrogate pair goes in one press. For example, charCount returns 2 and
     * both chars are removed.
     */
    private fun deleteCharBeforeCursor() {
        if (textInput.selectionStart != textInput.selectionEnd) {
            textInput.text.delete(textInput.selectionStart, textInput.selectionEnd)
            return
        }
        val cursorPosition = textInput.selectionStart
        if (cursorPosition > 0) {
            val codePoint = Character.codePointBefore(textInput.text, cursorPosition)
            textInput.text.delete(cursorPosition - Character.charCount(codePoint), cursorPosition)
        }
    }

    /**
     * The loop alternates between this method and repeatDeleteTick through a fresh lambda on each
     * tick. It can't be removed with removeCallbacks, so repeatingDelete alone stops it.
     */
    private fun repeatDeleteIfHeld() {
        if (repeatingDelete) {
            deleteCharBeforeCursor()
            container.postDelayed({ repeatDeleteTick() }, 40L)
        }
    }

    private fun repeatDeleteTick() {
        if (repeatingDelete) repeatDeleteIfHeld()
    }

    /**
     * Drops any earlier pending start so only one 280 ms timer is outstanding per press.
     */
    private fun startBackspaceRepeat() {
        container.removeCallbacks(backspaceRunnable)
        container.postDelayed(backspaceRunnable, 280L)
    }

    override fun getEditText(): EditText = inputEditText

    override fun getConfirmView(): View = submitButton

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * If a panel is already open, the buttons switch panels at once. If the keyboard is up, the
     * wanted panel is stored in mShowType (1 setting, 2 emoji) and the keyboard is hidden;
     * ContainerView opens that panel when the height grows back.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_danmaku_emoji -> {
                if (isPanelShowing()) {
                    showEmojiPanel()
                } else {
                    if (container.isSoftInputVisible()) {
                        container.mShowType = 2
                        hideKeyboard()
                    } else {
                        showEmojiPanel()
                    }
                }
            }
            R.id.iv_danmaku_text_setting -> {
                if (isPanelShowing()) {
                    showSettingPanel()
                } else {
                    if (container.isSoftInputVisible()) {
                        container.mShowType = 1
                        hideKeyboard()
                    } else {
                        showSettingPanel()
                    }
                }
            }
        }
    }

    // 根据软键盘显示/隐藏切换底部面板
    class ContainerView(context: Context, attr: AttributeSet) :
        ConstraintLayout(context, attr) {
        /**
         * Assigned by the dialog's init before any measure pass.
         */
        lateinit var dialog: DanmakuLandEditDialog
        /**
         * Height of the most recent measure pass; -1 until the first one.
         */
        private var lastHeight = -1
        var mShowType = 0// 0 默认全部隐藏，1，2，展开对应面板
        /**
         * Largest height seen, minus the status bar height. It serves as the keyboard-hidden
         * reference and only ever grows.
         */
        private var maxHeight = -1
        private val threshold = context.dpToPx(90f)// 高度变化数值不能少于这个才被认为展开/收起键盘
        /**
         * Updated to the latest keyboard height measured while the keyboard is open; it starts at
         * 100dp.
         */
        var mSoftInputHeight = context.dpToPx(100f)

        /**
         * Compares the last measured height with the reference. The gap must exceed the 90dp
         * threshold to count as keyboard open.
         */
        fun isSoftInputVisible(): Boolean {
            return abs(lastHeight - maxHeight) > threshold
        }

        /**
         * Example with a 270 px threshold: a 1080 px height with a 60 px status bar gives a
         * reference of 1020. A drop to 600 is below 750, so the soft input height becomes 420 and
         * the panels hide. The next 1080 is at least 1020 and follows a 600, so the height counts
         * as restored.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val h = MeasureSpec.getSize(heightMeasureSpec)
            val lh = lastHeight
            lastHeight = h
            maxHeight = max(h - ScreenUtils.getStatusBarHeight(context), maxHeight)
            // 变小了，一般是显示软键盘
            if (h < (maxHeight - threshold)) {
                // 这时距离maxHeight的差值就是软键盘高度
                mSoftInputHeight = maxHeight - h
                // Panels close whenever the keyboard opens, so the keyboard and a panel never show
                // together.
                dialog.hideAllPanels()
            } else if (h >= maxHeight && lh > 0 && lh < maxHeight - threshold){
                // 软键盘收起
                if (mShowType != 0) {
                    if (mShowType == 1) {
                        dialog.showSettingPanel()
                    } else if (mShowType == 2) {
                        dialog.showEmojiPanel()
                    }
                    mShowType = 0
                } else {
                    // Closing the keyboard without a panel request closes the whole dialog.
                    dialog.dismiss()
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Sets the "danmaku_edit" pending state to false before the window appears; dismiss sets it
     * back to true.
     */
    override fun show() {
        getActivity()?.setPendingState("danmaku_edit", false)
        super.show()
    }
}

/*
 * Screen for recommending a video: the user picks videos from a dialog, writes text spread over
 * several edit items, and publishes it through the presenter. Setup happens in notifyShown, where
 * the emoji, tag and edit adapters are wired. refreshEditContent joins every edit item into
 * contentText, which then drives the length counter, the publish button and the per-field length
 * filters. A global layout listener, registered in onCreate and removed in onDestroy, compares the
 * visible window height with a first-measured baseline to track the keyboard and to size the emoji
 * panel. Delayed posts sequence switching between the keyboard and the emoji panel, and a custom
 * backspace key repeats while held.
 */
package com.lanlatra.video.modules.square.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.share.dialog.LikeVideoDialogs
import app.video.ext.getPlayStatusLabel
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.setHeight
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.CommonLinearLayout
import com.lanlatra.basic.widget.PressedImageButton
import com.lanlatra.basic.widget.SimplePathView
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules.player.dialog.EmojiLoader
import com.lanlatra.video.modules.square.bean.SquareRecommendEditBean
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.square.comment.EmojiAdapter
import com.lanlatra.video.square.comment.RecommendEditAdapter
import com.lanlatra.video.square.comment.RecommendTagAdapter
import com.lanlatra.video.square.comment2.SquareCommentPresenter2
import com.lanlatra.video.square.comment2.SquareCommentView
import com.lanlatra.video.square.comment2.SquareCommentView2

@Marker
@BindPresenter(SquareCommentPresenter2::class)
class SquareRecommendVideoActivity : BaseActivity(R.layout.activity_square_recommend_video), SquareCommentView2 {
    private lateinit var mEmojiRvAdapter: EmojiAdapter
    private val emojiButton: PressedImageButton by bindActivityView(R.id.iv_emoji)
    private val emojiPanel: FrameLayout by bindActivityView(R.id.fl_emoji)
    private val emojiRecyclerView: BaseRecyclerView by bindActivityView(R.id.rv_emoji)
    private val bottomArrowView: SimplePathView by bindActivityView(R.id.spv_bottom_arrow)
    private val tagRecyclerView: BaseRecyclerView by bindActivityView(R.id.rv_tag)
    private val editRecyclerView: BaseRecyclerView by bindActivityView(R.id.rv_edit)
    private val bottomButtonLayout: RelativeLayout by bindActivityView(R.id.rl_bottom_btn)
    private val bottomView: View by bindActivityView(R.id.bottom_view)
    private val addLayout: CommonLinearLayout by bindActivityView(R.id.ll_add_recommend_video)
    private val recommendLayout: CommonLinearLayout by bindActivityView(R.id.ll_recommend_video)
    private val videoNameText: TextView by bindActivityView(R.id.tv_video_name)
    private val updateCountText: TextView by bindActivityView(R.id.tv_update_count)
    private val actorText: TextView by bindActivityView(R.id.tv_actor)
    private val coverImage: ImageView by bindActivityView(R.id.iv_cover)
    private val deleteVideoButton: PressedImageButton by bindActivityView(R.id.iv_delete_video)
    private val publishText: TextView by bindActivityView(R.id.tv_publish)
    private val limitText: TextView by bindActivityView(R.id.tv_limit)

    private val tagAdapter = RecommendTagAdapter()
    private val editAdapter = RecommendEditAdapter()
    /**
     * Starting list for editAdapter, seeded in notifyShown with one placeholder item that has id 0
     * and a hint.
     */
    private val editList = mutableListOf<SquareRecommendEditBean>()
    /**
     * Replaced by the add-video dialog result. Its emptiness gates publishing and the discard
     * prompt, and only its first element is displayed.
     */
    private var videoList: MutableList<LikeVideoBean> = mutableListOf()

    private val publishPresenter: SquareCommentView by createPresenter()

    /**
     * Loaded once from the string-array resource, on first use.
     */
    private val tagList: List<String> by LazyUtils.create {
        context.resources.getStringArray(R.array.square_recommend_tag)
            .map { it }
            .toList()
    }

    /**
     * The field editAdapter most recently bound or focused. Emoji insertion and the backspace key
     * act on it, and they do nothing while it is null.
     */
    private var editText: EditText? = null
    /**
     * Written both by the layout listener and, immediately and ahead of the listener, by
     * showKeyboard and hideKeyboard.
     */
    private var keyboardVisible = false
    private var emojiPanelShown = false
    /**
     * Zero means not yet measured. The first layout pass stores the keyboard-closed visible height
     * here.
     */
    private var windowHeight = 0
    /**
     * Starts at 200dp in onCreate and is replaced by the measured keyboard height, so the panel
     * matches the keyboard's size.
     */
    private var emojiPanelHeight = 0
    private var contentText = ""
    /**
     * Stays -1 until a video is chosen, then holds the first chosen video's vodId and is sent on
     * publish.
     */
    private var videoId = -1
    private val maxLength = 800

    /**
     * Set once repeat deletion has begun, so that releasing the key does not delete one extra
     * character.
     */
    private var backspaceLongPressed = false

    // The first measured height is kept as the keyboard-closed baseline
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()

        if (windowHeight == 0) {
            windowHeight = visibleHeight
        } else if (windowHeight != visibleHeight) {
            //只要键盘弹出就关闭表情面板
            emojiPanelHeight = windowHeight - visibleHeight
            hideEmojiPanel()
            keyboardVisible = true
            bottomView.isGone = true
        } else {
            keyboardVisible = false
            bottomView.isVisible = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyShown() {
        addLayout.isVisible = true
        recommendLayout.isGone = true

        emojiPanelShown = false

        mEmojiRvAdapter = EmojiAdapter()
        emojiRecyclerView.adapter = mEmojiRvAdapter
        mEmojiRvAdapter.setItems(EmojiLoader.getEmojis(context))
        mEmojiRvAdapter.onItemClickListener = { emojiBean ->
            editText?.let { editText ->
                val editable = editText.text
                // Replaces any selection first. After the delete, selectionStart is the collapsed
                // cursor, so the emoji is inserted where the selection began.
                editable.delete(editText.selectionStart, editText.selectionEnd)
                editable.insert(editText.selectionStart, emojiBean.unicodeStr)
            }
        }

        tagRecyclerView.adapter = tagAdapter
        tagAdapter.setItems(tagList)
        tagAdapter.onTagClickListener = tagClick@{ position, tag ->
            val currentTextLength = contentText.length + tag.length
            // A tag adds its text plus one "：" character, so the total must stay below maxLength.
            // With contentText at 790, an 8-character tag gives 799 and is accepted, while a
            // 9-character tag gives 800 and is ignored silently.
            if (currentTextLength + 1 >= maxLength) { return@tagClick }
            // Items that come from tags store the tag's list position in id, so a tag that is
            // already present is found by matching id.
            val repeat = editAdapter.getItems().filter { it.id == position }
            if (repeat.isNullOrEmpty()) {
                // An empty first item is reused for the tag instead of appending a new item beside
                // it.
                val queEdit = editAdapter.getItems()[0]
                if (queEdit.content.isNullOrEmpty()) {
                    queEdit.content = "$tag："
                    queEdit.id = position
                    editAdapter.notifyDataSetChanged()
                } else {
                    SquareRecommendEditBean().apply {
                        this.content = "$tag："
                        this.id = position
                        editAdapter.addItem(this)
                        editAdapter.clearSelectedPosition()
                    }
                }
                refreshEditContent()
            } else {
                ToastUtils.makeAndShowToast(context, "标签已添加，请勿重复添加")
            }
        }

        editRecyclerView.adapter = editAdapter
        editList.add(SquareRecommendEditBean().apply {
            id = 0
            hint = "来向大家推荐好剧吧，走心的推荐理由，更能拯救大家的剧荒"
        })
        editAdapter.setItems(editList)
        // Opens the keyboard on focus only when neither the emoji panel nor the keyboard is
        // already up.
        editAdapter.onFocusEditText = {
            editText = it
            if (!emojiPanelShown && !keyboardVisible) {
                showKeyboard()
            }
        }
        // While the emoji panel is shown, focusing the field must not raise the soft keyboard. The
        // filter allows this field's own length plus the remaining room: with 700 characters in
        // total, 100 of them in this field, the cap is 800 - 700 + 100 = 200.
        editAdapter.onBindEditText = {
            editText = it
            editText?.showSoftInputOnFocus = !emojiPanelShown
            editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength - contentText.length + it.text.length))
        }
        editAdapter.textChangedCallback = {
            refreshEditContent()
        }
        refreshEditContent()

        setupListeners()
    }

    private fun setupListeners() {
        // The arrow collapses whichever input is open: the panel, the keyboard, or both.
        bottomArrowView.setOnClickListener {
            if (emojiPanelShown) {
                hideEmojiPanel()
            }
            if (keyboardVisible) {
                hideKeyboard()
            }
        }
        emojiButton.setOnClickListener {
            onInputToggle()
        }
        addLayout.setOnClickListener {
            // Nothing is shown if the service is not registered. bindVideos passes the current
            // selection to the dialog before it is shown.
            ServiceLocator.getService(LikeVideoDialogs::class.java)?.showAddVideoDialog(
                context, "添加推荐影片", true
            ) {
                // An empty pick leaves the current selection and layout unchanged.
                if (it.isEmpty()) {
                    return@showAddVideoDialog
                }
                addLayout.isGone = true
                recommendLayout.isVisible = true
                videoList.clear()
                videoList.addAll(it)
                ImageLoadUtil.load(coverImage, it[0].vodPic, PlaceholderImageLoader(this@SquareRecommendVideoActivity))
                videoId = it[0].vodId
                videoNameText.text = it[0].vodName
                updateCountText.text = it[0].getPlayStatusLabel()
                actorText.text = it[0].vodActor
                refreshEditContent()
            }?.apply { bindVideos(videoList) }?.show()
        }
        // Returns to the add layout, and the refresh disables publishing because the list is now
        // empty.
        deleteVideoButton.setOnClickListener {
            videoList.clear()
            addLayout.isVisible = true
            recommendLayout.isGone = true
            refreshEditContent()
        }
        publishText.setOnClickListener {
            // On success, sets result code 0x0E for the caller and closes the screen.
            publishPresenter.replyWithContent(videoId, contentText) {
                setResult(0x0E)
                finish()
            }
        }
        setClickListenerById(R.id.iv_push_play) {
            // Opens the push-play page in the web browser route, passing the URL and baseParams
            // set to false.
            WebPageUrls.getPushPlayUrl().apply {
                ARouter.getInstance().build("/webbrowser/main")
                    .withBoolean("baseParams", false)
                    .withString("url", this)
                    .navigation(context)
            }
        }

        setupBackspaceTouch()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackspaceTouch() {
        // Press schedules repeat deletion after 280 ms. Release or cancel performs a single delete
        // only if repeating never started, and it removes any pending first repeat. Returning true
        // consumes every event on the key.
        findViewById<View>(R.id.tv_backspace).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startBackspaceRepeat()
                    v.isPressed = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (backspaceLongPressed) {
                        backspaceLongPressed = false
                    } else {
                        deleteCharBeforeCursor()
                    }
                    bottomButtonLayout.removeCallbacks(backspaceRunnable)
                    v.isPressed = false
                }
            }
            true
        }
    }

    /**
     * Runs 280 ms after press. It marks the press as long and starts the repeat loop.
     */
    private val backspaceRunnable = Runnable {
        backspaceLongPressed = true
        repeatBackspace()
    }

    /**
     * Removing the runnable first keeps a second press from queuing a second start.
     */
    private fun startBackspaceRepeat() {
        bottomButtonLayout.removeCallbacks(backspaceRunnable)
        bottomButtonLayout.postDelayed(backspaceRunnable, 280L)
    }

    /**
     * Deletes one unit every 40 ms. Each posted step checks the flag again, so clearing the flag
     * on release stops the loop even though those posts are never removed.
     */
    private fun repeatBackspace() {
        if (backspaceLongPressed) {
            deleteCharBeforeCursor()
            bottomButtonLayout.postDelayed({
                if (backspaceLongPressed) {
                    repeatBackspace()
                }
            }, 40)
        }
    }

    /**
     * A non-empty selection is deleted as a whole. Otherwise one code point before the cursor is
     * removed, and a cursor at 0 does nothing.
     */
    private fun deleteCharBeforeCursor() {
        editText?.let { editText ->
            if (editText.selectionStart != editText.selectionEnd) {
                editText.text.delete(editText.selectionStart, editText.selectionEnd)
                return
            }
            val cursor = editText.selectionStart
            if (cursor > 0) {
                // 正确删除 emoji（支持 surrogate pair）
                val codePoint = Character.codePointBefore(editText.text, cursor)
                val charCount = Character.charCount(codePoint)
                editText.text.delete(cursor - charCount, cursor)
            }
        }
    }

    /**
     * Also lets the current field raise the soft keyboard on focus again, undoing what
     * onBindEditText set while the panel was shown.
     */
    private fun hideEmojiPanel() {
        emojiPanelShown = false
        emojiRecyclerView.setHeight(emojiPanelHeight)
        emojiButton.isSelected = emojiPanelShown
        emojiPanel.isGone = !emojiPanelShown
        editText?.showSoftInputOnFocus = !emojiPanelShown
    }

    private fun showEmojiPanel() {
        emojiPanelShown = true
        emojiRecyclerView.setHeight(emojiPanelHeight)
        emojiButton.isSelected = emojiPanelShown
        emojiPanel.isVisible = emojiPanelShown
    }

    /**
     * When the panel closes while the field still has focus, the keyboard is reopened 200 ms later
     * so that the input area is not left empty.
     */
    private fun toggleEmojiPanel() {
        if (emojiPanelShown) {
            hideEmojiPanel()
            if (editText?.hasFocus() == true) {
                postRunnableDelayed({ showKeyboard() }, 200)
            }
        } else {
            showEmojiPanel()
        }
    }

    /**
     * If the keyboard is up, it is hidden first, and the panel toggles 200 ms later, after the
     * keyboard has had time to retract.
     */
    private fun onInputToggle() {
        if (keyboardVisible) {
            hideKeyboard()
            postRunnableDelayed({ toggleEmojiPanel() }, 200)
        } else {
            toggleEmojiPanel()
        }
    }

    private fun showKeyboard() {
        keyboardVisible = true
        editText?.let {
            KeyboardUtils.show(it)
        }
    }

    private fun hideKeyboard() {
        keyboardVisible = false
        editText?.let {
            KeyboardUtils.hide(it)
        }
    }

    /**
     * Dismisses the dialog on either button, and runs onConfirm only for the positive one.
     */
    private fun confirmDiscard(onConfirm: () -> Unit) {
        CommonDialog(context).apply {
            setTitle("是否放弃本次编辑？")
            setPositiveText("退出编辑")
            setPositiveListener {
                dismiss()
                onConfirm()
            }
            setNegativeListener {
                dismiss()
            }
        }.show()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshEditContent() {
        contentText = editAdapter.getItems().joinToString("\n") {
            it.content.toString()
        }
        if (contentText.isEmpty()) {
            editAdapter.getItems()[0].hint = "来向大家推荐好剧吧，走心的推荐理由，更能拯救大家的剧荒"
            editAdapter.getItems()[0].id = 0
            editAdapter.notifyDataSetChanged()
        }
        publishText.isEnabled = videoList.isNotEmpty() && contentText.isNotEmpty()
        limitText.text = "${contentText.length}/$maxLength"
    }

    override fun onBackPressed() {
        // Leaves directly only when there is neither a video nor any text. Otherwise the user must
        // confirm discarding the edit.
        if (videoList.isEmpty() && contentText.isEmpty()) {
            super.onBackPressed()
        } else {
            confirmDiscard {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Default panel height, used until a keyboard has been measured.
        emojiPanelHeight = dpToPx(200f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onCreate so that the decor view stops calling into a
        // destroyed activity.
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}

/*
 * Drives a screen that creates or edits a film list made of a title, an intro, labels and an
 * ordered set of videos. notifyShown reads the intent extras, attaches both adapters, and then
 * calls initFromFilm. initFromFilm fills the fields and appends the add-label entry as the last
 * label item, which is why label counts subtract one. Text edits, label changes, video selection,
 * reordering and deletions each call updateSubmitState, which keeps the submit button in step.
 * submitFilm sends the data through the presenter, and onFilmListSaved reports the outcome with a
 * result code and closes the screen.
 */
package com.lanlatra.video.modules.user.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.LikeVideoDialogs
import app.view.lazy.binding.bindActivityView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.component.getService
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.CommonSimpleTextView
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.film.api.FilmActionApi
import com.lanlatra.video.film.api.FilmListPresenter
import com.lanlatra.video.film.api.FilmListView
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules.user.bean.SubmitFilmBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.FilmListAdapter
import com.lanlatra.video.user.dialog.AddLabelDialog
import com.lanlatra.video.user.dialog.OrderFilmListDialog

@BindPresenter(FilmListPresenter::class)
class CreateFilmListActivity : BaseActivity(R.layout.activity_create_film_list), FilmListView,
    View.OnClickListener {

    /**
     * Null means a new list. Non-null means editing: its fields prefill the form and its id is
     * sent with the submit.
     */
    private var film: FilmBean? = null
    private val maxLabelCount = 5

    /**
     * Used only by submitFilm. Success arrives through the FilmListView callback onFilmListSaved.
     */
    private val presenter: FilmActionApi by createPresenter()

    private val titleBar by bindActivityView<DefaultTitleBar>(R.id.title_bar)
    private val labelRecyclerView by bindActivityView<RecyclerView>(R.id.rv_label)
    private val addVideoLayout by bindActivityView<LinearLayout>(R.id.ll_add_video)
    private val listRecyclerView by bindActivityView<BaseRecyclerView>(R.id.rv_list)
    private val orderView by bindActivityView<CommonSimpleTextView>(R.id.tv_order)
    private val submitView by bindActivityView<TextView>(R.id.tv_submit)
    private val titleEditText by bindActivityView<EditText>(R.id.et_title)
    private val contentEditText by bindActivityView<EditText>(R.id.et_content)


    private val filmListAdapter = FilmListAdapter()//电影列表
    //标签
    private val labelAdapter = object : BaseListAdapter<String>() {
        // Items at non-last positions are real labels, and their delete icon removes that label by
        // value. The last position is the add-label entry, which opens the label dialog.
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: String) {
            if (getItemViewType(position) == R.layout.item_create_film_list_label) {//标签
                holder.setText2(R.id.tv_label, item)
                holder.setTag2(R.id.iv_delete_label, item)
                holder.getView<ImageView>(R.id.iv_delete_label).setOnClickListener {
                    removeItem(item)
                    updateSubmitState()
                }
            } else { //添加
                holder.setText2(R.id.tv_label, item)
                holder.itemView.setOnClickListener {
                    // The size includes the add-label entry. With 5 labels the size is 6 and the
                    // toast shows. With 4 labels the size is 5 and the dialog opens, so at most 5
                    // labels can be added here.
                    if (getItems().size > maxLabelCount) {
                        makeAndShowToast(context, "最多添加5个标签")
                    } else {
                        showLabelDialog()
                    }
                }
            }
        }


        // The layout id doubles as the view type, and the last position is always treated as the
        // add-label entry.
        override fun getItemViewType(position: Int): Int {
            if (position == getItems().size - 1) {
                //最后一项为添加标签
                return R.layout.item_create_film_list_add_label
            }
            return R.layout.item_create_film_list_label
        }
    }

    //初始化修改电影列表信息
    private fun initFromFilm() {
        // In edit mode the film's title, intro and tags fill the form. Tags are only set when
        // present, so the adapter can stay empty.
        film?.apply {
            submitView.text = "更新"
            titleEditText.setText(title)
            contentEditText.setText(intro)
            if (!tag.isNullOrEmpty()) {
                labelAdapter.setItems(tag)
            }
        } ?: let {
            submitView.text = "发表"
        }

        // Appended after setItems so the add-label entry ends up last. Calling setItems later
        // would replace it.
        labelAdapter.addItem("添加标签")
        updateSubmitState()
    }

    //显示标签对话框
    private fun showLabelDialog() {
        // Removes focus from whichever EditText is active before the dialog appears.
        window.currentFocus?.clearFocus()
        AddLabelDialog(context).run {
            setSubTitle("添加标签")
            setTitle("最多添加6个字符")
            setCancelable(true)
            setOnCancelClickListener {
                dismiss()
            }
            setOnConfirmClickListener {
                // Empty input adds nothing, but the dialog is dismissed either way.
                if (getLabelText().isNotEmpty()) {
                    val text = getLabelText()
                    val list = labelAdapter.getItems()
                    // Inserting at size-1 keeps the add-label entry last. For [a, b, add] the size
                    // is 3, so the new label goes to index 2 and the entry moves to 3.
                    val index = list.size - 1
                    list.add(index, text)
                    labelAdapter.notifyItemInserted(index)
                    updateSubmitState()
                }

                dismiss()
            }
            if (!isShowing) show()
        }
    }

    /**
     * 添加视频
     */
    private fun showAddVideoDialog() {
        window.currentFocus?.clearFocus()
        // If no service is registered, nothing is shown. An empty selection is ignored, so the
        // current videos are kept. Otherwise the selection replaces the list.
        getService(LikeVideoDialogs::class.java)
            ?.showAddVideoDialog(context, "添加电影剧集") {
                if (it.isEmpty()) return@showAddVideoDialog
                filmListAdapter.run {
                    clearItems()
                    setItems(it)
                    orderView.visibility = if (getItems().isEmpty()) View.GONE else View.VISIBLE
                    updateSubmitState()
                }
            }?.apply {
                // Passes the current videos to the dialog before it is shown.
                bindVideos(filmListAdapter.getItems())
                show()
            }
    }

    //退出确认
    private fun showExitConfirm(onExit: () -> Unit) {
        // onExit runs only after the user confirms. Cancel just closes the dialog.
        val commonDialog = CommonDialog(context).apply {
            setTitle("是否放弃本次编辑？")
            setSubTitle("退出编辑")
            setOnConfirmClickListener {
                dismiss()
                onExit.invoke()
            }

            setOnCancelClickListener {
                dismiss()
            }
        }
        commonDialog.show()
    }

    //展示对话框
    private fun showOrderDialog() {
        // The dialog receives the current videos. The returned list replaces the adapter contents
        // in the new order, and an empty result is ignored.
        OrderFilmListDialog(context).apply {
            setSelectedListener {
                if (it.isEmpty()) return@setSelectedListener
                filmListAdapter.run {
                    clearItems()
                    setItems(it)
                    orderView.visibility = if (getItems().isEmpty()) View.GONE else View.VISIBLE
                    updateSubmitState()
                }
            }
            setItems(filmListAdapter.getItems())
            show()
        }
    }

    private fun updateSubmitState() {
        // The button is enabled only with a title, an intro, at least one real label (size > 1
        // because of the add-label entry) and at least one video. These checks do not trim, so a
        // title of only spaces enables the button, and submitFilm then rejects it with a toast.
        val isNotEmpty =
            titleEditText.text.isNullOrEmpty().not() && contentEditText.text.isNullOrEmpty()
                .not() && labelAdapter.getItems().size > 1 && filmListAdapter.getItems().isNullOrEmpty()
                .not()
        submitView.isEnabled = isNotEmpty
    }

    /**
     * 提交
     */
    fun submitFilm() {
        val title = titleEditText.text.trim().toString()
        if (title.isEmpty()) return makeAndShowToast(context, "请输入片单标题")
        val intro = contentEditText.text.trim().toString()
        // dropLast removes the add-label entry. For [a, b, add] the result is "a,b".
        val labels = labelAdapter.getItems().dropLast(1)
        val labelsStr = labels.joinToString(",") { it }
        //片单集合
        val platSelectedList = filmListAdapter.getItems()
        val submitFilmList = ArrayList<SubmitFilmBean>()
        // Positions are sent 1-based in adapter order, so the first video gets index 1.
        platSelectedList.forEachIndexed { index, like ->
            val submitFilmBean = SubmitFilmBean()
            submitFilmBean.intro = like.filmVodIntro
            submitFilmBean.index = index + 1
            submitFilmBean.vodId = like.vodId
            submitFilmList.add(submitFilmBean)
        }
        // film?.id is null when creating a new list.
        presenter.submitFilm(film?.id, intro, labelsStr, title, submitFilmList)
    }

    override fun onBackPressed() {
        val title = titleEditText.text.trim().toString()
        val desc = contentEditText.text.trim().toString()
        // Any trimmed text, any real label or any video counts as a change. In edit mode,
        // prefilled data therefore also triggers the confirmation.
        val isChanged = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc) ||
                labelAdapter.getItems().size > 1 || filmListAdapter.getItems().size > 0
        if (!isChanged) {
            return super.onBackPressed()
        }
        // The default back handling runs only once the exit dialog is confirmed.
        showExitConfirm { super.onBackPressed() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_add_video -> { //添加电影剧集
                // Sliding is turned off on the film adapter before either dialog opens.
                filmListAdapter.setSlideEnabled(false)
                showAddVideoDialog()
            }
            R.id.tv_order -> { //更改影片顺序
                filmListAdapter.setSlideEnabled(false)
                showOrderDialog()
            }
            R.id.tv_submit -> { //片单提交
                submitFilm()
            }
        }
    }

    override fun notifyShown() {
        // Both extras may be absent. film_list supplies the initial videos, for example when
        // editing.
        film = intent.getParcelableExtra("film_detail")
        val likeVideoBeans =
            intent.getParcelableArrayListExtra<LikeVideoBean>("film_list")

        // Lays the labels out as horizontally flowing chips with scrolling disabled.
        val layoutManager =
            ChipsLayoutManager.newBuilder(context).run {
                setOrientation(ChipsLayoutManager.HORIZONTAL)
                setScrollingEnabled(false)
                build()
            }
        labelRecyclerView.layoutManager = layoutManager
        labelRecyclerView.adapter = labelAdapter

        //初始化电影片单
        listRecyclerView.adapter = filmListAdapter
        // Videos are set before initFromFilm so that its updateSubmitState call already sees them.
        filmListAdapter.setItems(likeVideoBeans)
        // The order button only appears when there is something to reorder.
        orderView.visibility = if (likeVideoBeans.isNullOrEmpty()) View.GONE else View.VISIBLE
        //根据状态改变ui
        initFromFilm()
        // All three clicks go through onClick.
        addVideoLayout.setOnClickListener(this)
        orderView.setOnClickListener(this)
        submitView.setOnClickListener(this)

        // Re-evaluates the submit button on every keystroke in the title and the intro.
        titleEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }
        })
        contentEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }
        })

        // Deleting a video from the list also re-evaluates the submit button.
        filmListAdapter.deleteListener = {
            updateSubmitState()
        }
        // The title bar's back button reuses onBackPressed, so it gets the same exit confirmation.
        titleBar.backView.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onFilmListSaved() {
        // The result code is 12 after editing an existing list and 14 after creating a new one.
        if (film != null) { //有修改记录
            makeAndShowToast(context, "修改片单成功")
            setResult(12)
        } else {
            makeAndShowToast(context, "已创建片单，可前往主页->片单查看")
            setResult(14)
        }
        finish()

    }


}

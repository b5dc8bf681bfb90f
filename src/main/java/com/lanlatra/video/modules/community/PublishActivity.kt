/*
 * Lets the user write a community topic: pick a circle through a routed list screen, attach up to
 * three pictures, and enter a title and body before publishing. The chosen circle and the
 * compressed pictures come back through onActivityResult under two request codes. The circle is
 * kept in selectedCircle and mirrored into the launch intent, while pictures accumulate in
 * pictureAdapter. notifyShown wires the views and reads any preselected circle, submitPublish
 * validates the input and hands it to the presenter, and showEmpty is the success path that
 * returns the circle to the caller and closes the screen.
 */
package com.lanlatra.video.modules.community

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.donkingliang.imageselector.utils.ImageSelector
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.ToastUtils.makeAndShowToast
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.adapter.PublishPictureAdapter
import com.lanlatra.video.modules.community.bean.Picture
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules.community.widget.PublishEditText
import com.lanlatra.video.modules_community.R
import com.tencent.bugly.crashreport.CrashReport
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.view.lazy.binding.bindActivityView
import java.io.File

@BindPresenter(CommunityPresenter::class)
class PublishActivity : BaseActivity(), CommunityView {

    companion object {
        val maxPictureCount = 3
        private const val REQUEST_CODY_SELECT_PHOTO = 101
        private const val REQUEST_CODE_SELECT_MOMENTS = 105
    }

    private val circleSelectView by bindActivityView<TextView>(R.id.tv_cir_select)
    private val pictureListView by bindActivityView<RecyclerView>(R.id.rv_picture_select)
    /**
     * Invoked by the adapter's add action; the selector's limit is whatever is left of
     * maxPictureCount, so with one picture already attached the user may pick two more.
     */
    private val pictureAdapter = PublishPictureAdapter {
        val builder = ImageSelector.builder()
        builder.setMaxSelectCount(maxPictureCount - it.getDataSize())
        builder.start(this@PublishActivity, REQUEST_CODY_SELECT_PHOTO)
    }
    private val titleEditView by bindActivityView<PublishEditText>(R.id.et_title)
    private val contentEditView by bindActivityView<PublishEditText>(R.id.et_content)
    private val presenter: CommunityActions by createPresenter()
    private var selectedCircle: MomentsListBean? = null

    private fun openCircleList(view: View) {
        // Opens the circle list in selection mode, passing the current circle id (null if none
        // chosen); the pick comes back through REQUEST_CODE_SELECT_MOMENTS.
        val postcard = ARouter.getInstance().build("/community/moments_list")
        postcard.withBoolean("circle_list_select", true)
        postcard.withString("mCircleId", this.selectedCircle?.id)
        postcard.navigation(this, REQUEST_CODE_SELECT_MOMENTS)
    }

    /**
     * Checks circle, then title, then content, stopping with a toast at the first one missing;
     * blank text counts as missing. Pictures are optional, so an empty adapter sends an empty
     * list.
     */
    private fun submitPublish(view: View) {
        val selectedCircle = this.selectedCircle ?: let {
            makeAndShowToast(this, "请选择圈子哦～")
            return
        }
        val title = titleEditView.text.toString()
        val content = contentEditView.text.toString()
        if (title.isBlank()) {
            makeAndShowToast(this, "请输入话题标题哦～")
            return
        }
        if (content.isBlank()) {
            makeAndShowToast(this, "请输入话题内容哦～")
            return
        }
        val momentId = selectedCircle.id
        val imageList = pictureAdapter.getItems().map { picture -> picture.path }
        presenter.publishTopic(momentId, title, content, imageList)
    }

    private fun isNotGif(path: String): Boolean {
        return !path.endsWith(".gif")
    }

    @SuppressLint("SetTextI18n")
    private fun updateCircleText() {
        // The label's selected state tracks whether a circle is chosen, so its styling can differ
        // between the prompt and the chosen name.
        if (selectedCircle == null) {
            circleSelectView.text = "去选择圈子"
            circleSelectView.isSelected = false
        } else {
            circleSelectView.text = "已选${selectedCircle!!.name}"
            circleSelectView.isSelected = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_pubish
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Selected image paths are compressed into the cache directory before they are shown;
        // paths ending in .gif are screened by the filter rather than compressed, and
        // ignoreBy(100) sets Luban's threshold of 100 KB, below which files are left as they are.
        if (requestCode == REQUEST_CODY_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            val list = data?.getStringArrayListExtra("select_result")
            if (!list.isNullOrEmpty()) {
                Luban.with(this)
                    .filter { path ->
                        isNotGif(path)
                    }.load(list).setTargetDir(StorageUtil.getCacheDir().absolutePath)
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        // Runs once for each finished file, and each file becomes a new Picture
                        // appended to the list; the isFinishing check avoids touching the adapter
                        // once the screen has begun closing.
                        override fun onSuccess(file: File) {
                            if (isFinishing) {
                                return
                            }
                            val picture = Picture()
                            picture.path = file
                            pictureAdapter.addItem(picture)
                            pictureAdapter.notifyDataSetChanged()
                        }

                        override fun onError(e: Throwable) {
                            // A file that fails to compress is reported to Bugly and is not added
                            // to the list.
                            CrashReport.postCatchedException(e)
                        }

                    }).launch()
            }
        } else if (requestCode == REQUEST_CODE_SELECT_MOMENTS && resultCode == Activity.RESULT_OK) {
            // Also written back into the activity's own intent, which is where notifyShown reads
            // the circle, so a later notifyShown keeps this choice rather than the original one.
            val circle = data?.getParcelableExtra<MomentsListBean>("community_circle")
            circle?.also {
                this.selectedCircle = it
                intent.putExtra("community_circle", it)
                updateCircleText()
            }
        }

    }

    /**
     * Serves as the publish-success callback: the chosen circle is returned with RESULT_OK so the
     * caller can use it, and then the screen closes.
     */
    override fun showEmpty() {
        makeAndShowToast(context, "发布成功!")
        val data = Intent()
        data.putExtra("community_circle", selectedCircle)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // A caller may preselect a circle through the same community_circle extra; null leaves the
        // label prompting for a choice.
        selectedCircle = intent.getParcelableExtra("community_circle")
        pictureListView.adapter = pictureAdapter
        updateCircleText()
        circleSelectView.setOnClickListener(this::openCircleList)
        setClickListenerById(R.id.tv_publish, this::submitPublish)
    }

}

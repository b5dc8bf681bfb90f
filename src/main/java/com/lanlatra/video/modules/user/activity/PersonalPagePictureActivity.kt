/*
 * Shows one profile picture full screen and lets its owner replace it or anyone save it. The
 * picture type extra picks the branch: 1 gets the page-top background placeholders and a
 * crop-ratio gallery pick, 2 gets the default head image placeholder and a camera-or-gallery
 * dialog, and any other value follows the non-1 paths. notifyShown loads the image and wires the
 * clicks, tv_change opens ImageSelector under request 1002, and onActivityResult compresses the
 * first picked path with Luban and sends it to the presenter. onProfileUpdated then closes the
 * screen. resId is set in notifyShown and reused as the error drawable for the download.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.donkingliang.imageselector.utils.ImageSelector
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.widget.ScaleImageView
import com.lanlatra.basic.widget.adapter.AppContextHolder
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.user.dialog.AvatarSourceDialog
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

@BindPresenter(UserCenterPresenter::class)
class PersonalPagePictureActivity : BaseActivity(R.layout.activity_personal_page_picture), View.OnClickListener,
    UserCenterView {
    /**
     * Placeholder drawable chosen in notifyShown; the download branch passes it to Glide as the
     * error drawable, so it stays 0 until notifyShown has run.
     */
    private var resId: Int = 0

    private val pictureView: ScaleImageView by bindActivityView(R.id.iv_picture)
    private val changeView: TextView by bindActivityView(R.id.tv_change)
    private val pendantView: TextView by bindActivityView(R.id.tv_avatar_pendant)
    private val downloadView: ImageView by bindActivityView(R.id.iv_download)
    private val presenter: UserContract by PresenterFactory.createPresenter(this)

    /**
     * 用户id
     */
    @get:JvmName("userIdValue")
    private val userId: Int by LazyUtils.lazy {
        // Defaults to 0 when the extra is missing; it is only used by isSelf.
        intent.getIntExtra("user_id", 0)
    }


    private val pictureUrl: String? by LazyUtils.lazy {
        intent.getStringExtra("personal_page_see_big_pircture_type_url")
    }
    private val pictureType: Int by LazyUtils.lazy {
        intent.getIntExtra("personal_page_see_big_pircture_type", 0)
    }

    /**
     * (个人主页)是否是自己在看
     */
    private val isSelf: Boolean
        get() {
            // With no current user the safe call gives null, which never equals an Int, so the
            // viewer is treated as someone else.
            return userId == User.getCurrent()?.id
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1002 is the request code passed by every ImageSelector.start call in onClick; the result
        // code is not checked, and a result with no data does nothing.
        if (requestCode == 1002) {
            if (data != null) {
                // Only the first entry of the select_result list is used, even when the selector
                // allowed several pictures.
                val path = ListUtils.getOrNull(data.getStringArrayListExtra("select_result"), 0)
                Luban.with(context)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(StorageUtil.getCacheDir().absolutePath)
                    .filter { path ->
                        !TextUtils.isEmpty(path) && path.lowercase(Locale.getDefault()).let {
                            !it.endsWith(".gif")
                        }
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File) {
                            // The new picture is shown at once, before the server answers.
                            pictureView.loadImage(file) {
                                placeholder(R.drawable.bg_me_personal_night_page_top)
                            }
                            val user = User.getCurrent()
                            // Type 2 goes in the first file argument and type 1 in the second; any
                            // other type sends both as null.
                            val file1 = if (pictureType == 2) file else null
                            val file2 = if (pictureType == 1) file else null
                            // The remaining profile fields are read from the current user, so the
                            // request carries the user's existing values alongside the new
                            // picture.
                            val nickname = user.nickname
                            val gender = user.gender
                            val birthday = user.birthday
                            val personalSign = user.personalSign
                            val bean = PersonalExtraBean()
                            bean.constellation = user.constellation
                            bean.area = user.location
                            presenter.updateUserInfoWithCover(file1, file2, nickname, gender, birthday, personalSign, bean)
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils.makeAndShowToast(context, "上传失败")
                        }
                    })
                    .launch()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_avatar_pendant -> {
                //挂件
                ARouter.getInstance().build("/common/skin_change2")
                    .withInt("action", 1)
                    .navigation(AppContextHolder.getAppContext())
            }
            // Tapping the picture or its container closes the screen.
            R.id.iv_picture,R.id.cl_container -> {
                onBackPressed()

            }
            R.id.tv_change -> {
                // Type 2 shows AvatarSourceDialog: choice 1 opens a camera-only capture with crop,
                // and any other choice opens a single-pick gallery with crop and preview.
                if (pictureType == 2) {
                    AvatarSourceDialog(this@PersonalPagePictureActivity, {
                        if (it == 1) {
                            val dialogBuilder = ImageSelector.builder()
                            dialogBuilder.onlyTakePhoto(true)
                            dialogBuilder.setCrop(true)
                            dialogBuilder.start(this@PersonalPagePictureActivity, 1002)
                        } else {
                            val dialogBuilder = ImageSelector.builder()
                            dialogBuilder.useCamera(false)
                            dialogBuilder.setSingle(true)
                            dialogBuilder.setCrop(true)
                            dialogBuilder.canPreview(true)
                            dialogBuilder.start(this@PersonalPagePictureActivity, 1002)
                        }
                    }).show()
                } else {
                    // This branch allows multi-select and a fixed crop ratio, but onActivityResult
                    // keeps only the first path.
                    val dialogBuilder = ImageSelector.builder()
                    dialogBuilder.setCropRatio(0.45F)
                    dialogBuilder.useCamera(false)
                    dialogBuilder.setSingle(false)
                    dialogBuilder.setCrop(true)
                    dialogBuilder.canPreview(true)
                    dialogBuilder.start(this@PersonalPagePictureActivity, 1002)
                }
            }
            R.id.iv_download -> {
                // Saving downloads the picture again as a Bitmap from the formatted URL instead of
                // reading the view.
                GlideApp.with(this)
                    .asBitmap()
                    .load(UrlUtils.format(pictureUrl))
                    .error(resId)
                    .into(object : CustomTarget<Bitmap>() {

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            ToastUtils.makeAndShowToast(context, "保存失败")
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }


                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {

                            // The file name is the app name, an underscore and the current time in
                            // milliseconds plus ".jpg", so repeated saves don't collide.
                            if (StorageUtil.saveBitmap(
                                    context,
                                    Apps.getAppName(context) + "_" + System.currentTimeMillis() + ".jpg",
                                    bitmap
                                ).equals(true)
                            )
                                ToastUtils.makeAndShowToast(context, "保存成功")
                            else
                                ToastUtils.makeAndShowToast(context, "保存失败")
                        }
                    })
            }
        }

    }

    /**
     * Sets visibility, transition name and image before attaching any click listener.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun notifyShown() {
        if (!isSelf) {
            // Only the owner may change the picture.
            changeView.visibility = View.GONE
        }
        // The pendant entry is shown only to the owner, and only when the type is not 1.
        pendantView.visibility = if (pictureType == 1 || !isSelf) View.GONE else View.VISIBLE
        if (pictureType == 1) {
            // Each branch sets a different transitionName, so a shared-element transition only
            // pairs with a source view of the same name.
            pictureView.transitionName = "personal_page_top_image"
            // In night mode the type-1 placeholder is the night variant; resId is set here so a
            // later download uses the same image as its error drawable.
            if (ActivityUtils.isNightMode(context)) {
                resId = R.drawable.bg_me_personal_night_page_top
                pictureView.loadImage(UrlUtils.format(pictureUrl)) {
                    placeholder(resId)
                }
            } else {
                resId = R.drawable.bg_me_personal_page_top
                pictureView.loadImage(UrlUtils.format(pictureUrl)) {
                    placeholder(resId)
                }
            }
        } else {
            pictureView.transitionName = "personal_page_image"
            resId = R.drawable.ic_default_head_img
            pictureView.loadImage(UrlUtils.format(pictureUrl)) {
                placeholder(resId)
            }
        }
        pendantView.setOnClickListener(this)
        changeView.setOnClickListener(this)
        downloadView.setOnClickListener(this)
        pictureView.setOnClickListener(this)
        setClickListenerById(R.id.cl_container, this)
    }

    /**
     * Runs after the picture update is reported; it shows the success string and closes the
     * screen.
     */
    override fun onProfileUpdated() {
        ToastUtils.showToastResource(context, R.string.update_user_info_success)
        finish()
    }


}

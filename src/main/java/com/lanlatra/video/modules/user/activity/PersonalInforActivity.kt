/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, area,
 * constellation and signature. The screen can also log the user out. notifyShown wires the click
 * listeners and asks one presenter to load the profile, which comes back through showUserInfo to
 * fill the fields. Pickers, the image selector and the area screen write their results back into
 * the fields and into avatarFile and birthday. The complete button reads those values back and
 * hands them to the other presenter for saving. Success callbacks show a toast and close the
 * screen.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.storage.data.local.kv.core.KeyValueStore
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.bean.ext.UserExt
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenterAt
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.getCharSequence
import com.lanlatra.basic.util.getItem
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.widget.ClearableEditText
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.adapter.AppContextHolder
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.user.dialog.AvatarSourceDialog
import com.lanlatra.video.user.dialog.DatePickerDialog
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules.user.utils.ConstellationUtil
import com.lanlatra.video.modules_user.R
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The two presenters bound here are read through one lazy helper imported under two aliases:
 * savePresenter asks without an index, and userInfoPresenter asks for index 1.
 */
@BindPresenter(UserCenterPresenter::class, UserPresenter::class)
class PersonalInforActivity : BaseActivity(R.layout.activity_setting), View.OnClickListener,
    UserCenterView, UserPageView, OnOptionPickedListener, OnDatePickedListener {

    private val userHeaderLayout: RelativeLayout by bindActivityView(R.id.rly_user_header)//用户头像layout
    private val headerImage: ImageView by bindActivityView(R.id.iv_header)
    private val userNameEdit: ClearableEditText by bindActivityView(R.id.tv_user_name)
    private val genderLayout: LinearLayout by bindActivityView(R.id.lly_gender)
    private val birthdayLayout: LinearLayout by bindActivityView(R.id.lly_birthday)
    private val logoutButton: TextView by bindActivityView(R.id.btn_out_login)
    private val genderText: TextView by bindActivityView(R.id.tv_gender)
    private val phoneText: TextView by bindActivityView(R.id.tv_phone)
    private val birthdayText: TextView by bindActivityView(R.id.tv_birthday)
    private val limitText: TextView by bindActivityView(R.id.tv_limit)
    private val signEdit: EditText by bindActivityView(R.id.ed_sign)
    private val completeText: TextView by bindActivityView(R.id.tv_complete)
    private val personalPageText: TextView by bindActivityView(R.id.tv_personal_page)
    private val titleBar: DefaultTitleBar by bindActivityView(R.id.df_title)
    private val personalPageLayout: LinearLayout by bindActivityView(R.id.ll_personal_page)

    private val savePresenter by createPresenter<UserContract>()
    private val userInfoPresenter by createPresenterAt<UserAction>(1)

    /**
     * Stays null unless a compressed image arrives from the selector. It is passed to
     * updateUserInfo either way.
     */
    private var avatarFile: File? = null
    private val growUpText: TextView by bindActivityView(R.id.tv_grow_up)
    private val areaText: TextView by bindActivityView(R.id.tv_area)
    private val constellationText: TextView by bindActivityView(R.id.tv_constellation)
    /**
     * Chooses whether the personal page button closes this screen or opens the personal page. When
     * this screen was opened from that page, it closes instead, so the two screens do not stack on
     * top of each other.
     */
    private val fromPersonalPage: Boolean by LazyUtils.lazy {
        intent.getBooleanExtra("personal_page_to_personal_info", false)
    }
    /**
     * Holds a yyyy-MM-dd string taken from the loaded profile or the date picker. It stays empty
     * when neither has supplied one, and is submitted as is.
     */
    private var birthday = ""
    private var memberId = 1

    //签名最大长度
    val maxSignLength = 400

    /**
     * Logout has gone through, so the screen closes after the toast.
     */
    override fun onLogoutSuccess() {
        ToastUtils.showToastResource(context, R.string.logout_success)
        finish()
    }

    /**
     * Reached after updateUserInfo succeeds, so a successful save also closes the screen.
     */
    override fun onProfileUpdated() {
        ToastUtils.showToastResource(context, R.string.update_user_info_success)
        finish()
    }

    /**
     * Copies the profile into the views. Gender 1 and 2 become the same two literal labels that
     * the complete button later maps back to 1 and 2. Any other value leaves the text untouched
     * and sets only a hint, so on save it maps to 0.
     */
    override fun showUserInfo(memberInfoBean: User) {
        memberId = memberInfoBean.getId()
        headerImage.loadImage(memberInfoBean.getAvatar()) {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        }
        userNameEdit.setText(memberInfoBean.getNickname())
        ViewUtil.moveCursorToEnd(userNameEdit)
        phoneText.text = memberInfoBean.getMobile()
        when (memberInfoBean.getGender()) {
            1 -> genderText.text = "\u7537"
            2 -> genderText.text = "\u5973"
            else -> genderText.hint = "\u5b8c\u5584\u6027\u522b\u4fe1\u606f"
        }
        val birthday = memberInfoBean.getBirthday()
        if (birthday.isNullOrEmpty()) {
            birthdayText.hint = "\u5b8c\u5584\u751f\u65e5\u4fe1\u606f"
        } else {
            birthdayText.text = memberInfoBean.getBirthday()
            // The loaded birthday is kept in the field as well as shown, so saving without opening
            // the date picker resubmits the same date.
            this.birthday = birthday
        }
        growUpText.text = memberInfoBean.getGrow().toString()
        val area = memberInfoBean.getLocation()
        if (!area.isNullOrEmpty()) {
            areaText.text = memberInfoBean.getLocation()
        }
        val constellation = memberInfoBean.getConstellation()
        if (!constellation.isNullOrEmpty()) {
            constellationText.text = memberInfoBean.getConstellation()
        }
        // The check uses the trimmed signature, so a whitespace-only signature, such as the single
        // space sent on save, shows as empty with the hint. Non-blank signatures are shown
        // untrimmed.
        val signature = memberInfoBean.getPersonalSign()?.trim()
        if (signature.isNullOrEmpty()) {
            signEdit.hint = "\u7528\u51e0\u53e5\u8bdd\u4ecb\u7ecd\u81ea\u5df1\u5427\uff5e"
            signEdit.setText("")
        } else {
            signEdit.setText(memberInfoBean.getPersonalSign())
        }
    }


    /**
     * Index 0 of the two picker entries means the first label and any other index means the
     * second.
     */
    override fun onOptionPicked(i: Int, data: Any?) {

        genderText.text = getCharSequence(
            if (i == 0) R.string.male else R.string.female)
    }

    /**
     * Request code 100 matches both selector.start calls in onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //头像回调
        if (requestCode == 100 && data != null) {
            val selectResultFiles =
                data.getStringArrayListExtra("select_result")
            //禁用“完成更改"
            completeText.isEnabled = false
            // Only the first returned path is used, since the gallery branch asks for a single
            // image.
            val headPortraitImgPath = selectResultFiles.getItem(0)
            // Compresses into the app cache dir. Luban skips files under 100 KB, and the filter
            // keeps GIFs from being compressed. The complete button stays disabled until one of
            // the callbacks runs, so a save cannot submit an outdated avatarFile.
            Luban.with(context)
                .load(headPortraitImgPath)
                .ignoreBy(100)
                .setTargetDir(StorageUtil.cacheDir().absolutePath)
                .filter { path: String? ->
                    !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    // The compressed file becomes the avatar that will be uploaded, and it is
                    // previewed right away.
                    override fun onSuccess(file: File) {
                        avatarFile = file
                        headerImage.loadImage(file) {
                            centerCrop().placeholder(R.drawable.ic_default_head_img)
                        }
                        //启用“完成更改"
                        completeText.isEnabled = true
                    }

                    // On failure avatarFile keeps its earlier value, either null or a previous
                    // pick, and saving is allowed again.
                    override fun onError(e: Throwable) {
                        //启用“完成更改"
                        completeText.isEnabled = true
                    }
                })
                .launch()

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The area picker's result comes back through KeyValueStore and is read in onResume,
            // not through an activity result.
            R.id.lly_area -> ARouter.getInstance().build("/user/user_pick_area").navigation(
                AppContextHolder.getAppContext())
            // Choice 1 opens the camera only. Any other choice opens the gallery for a single
            // image with preview. Both paths crop and use request code 100.
            R.id.rly_user_header -> AvatarSourceDialog(this) { which: Int ->
                if (which == 1) {
                    val selector = com.donkingliang.imageselector.utils.ImageSelector.builder()
                    selector.onlyTakePhoto(true)
                    selector.setCrop(true)
                    selector.start(this@PersonalInforActivity, 100)
                } else {
                    val selector = com.donkingliang.imageselector.utils.ImageSelector.builder()
                    selector.useCamera(false)
                    selector.setSingle(true)
                    selector.setCrop(true)
                    selector.canPreview(true)
                    selector.start(this@PersonalInforActivity, 100)
                }
            }.show()
            R.id.lly_gender -> {
                showGenderPicker()
            }
            R.id.btn_out_login -> {
                // Logout runs only after the dialog is confirmed. Cancelling just dismisses the
                // dialog.
                CommonDialog(this).run {
                    setTitle(R.string.quit_login_dialog_hint)
                    setPositiveClickListener {
                        savePresenter.logout()
                        dismiss()
                    }
                    setNegativeClickListener {
                        dismiss()
                    }
                    show()
                }
            }
            R.id.tv_complete -> {
                // Gender is recovered from the label on screen. The first literal gives 1, the
                // second gives 2, and a hint-only field gives 0.
                var gender = 0
                if (genderText.text.toString() == "\u7537") {
                    gender = 1
                } else if (genderText.text.toString() == "\u5973") {
                    gender = 2
                }
                val name = userNameEdit.text.toString()
                //用户介绍留空时提交空格
                val sign = signEdit.text.toString().ifEmpty { " " }
                // The area id comes from the User singleton, while the extra bean carries the area
                // and constellation text exactly as shown.
                savePresenter.updateUserInfo(
                    avatarFile,
                    name, gender,
                    birthday,
                    sign,
                    User.getInstance().areaId,
                    PersonalExtraBean().apply {
                        constellation = constellationText.text.toString()
                        area = areaText.text.toString()
                    }
                )
            }

            R.id.lly_birthday, R.id.tv_birthday -> showBirthdayPicker()

            // With the flag set, this screen finishes and returns to the page below it. Otherwise
            // it opens the page for the current user, marked as coming from here.
            R.id.tv_personal_page -> {
                if (fromPersonalPage) {
                    finish()
                } else {
                    ARouter.getInstance().build("/user/personal_page").apply {
                        withInt("user_id", User.getInstance().getId())
                        withBoolean("personal_info_to_personal_page", true)
                    }.navigation(context)
                }
            }
        }
    }

    /**
     * Clears the flag that notifyShown sets, so it is true only while this screen exists.
     */
    override fun onDestroy() {
        UserExt.isGoInInFoEdit = false
        super.onDestroy()
    }

    /**
     * Runs each time the screen comes back, including after the area picker, and shows any area
     * name that was stored.
     */
    override fun onResume() {
        super.onResume()
        takeAreaNameLocation()?.let {
            areaText.text = it
        }
    }

    /**
     * Reads the stored name and clears it, so it is applied once. For example, with "X" stored,
     * the first resume returns "X" and writes an empty string. The next resume finds the empty
     * string and returns null, which leaves areaText alone.
     */
    private fun takeAreaNameLocation(): String? {
        val nameLocation = KeyValueStore.getString("area_name_location")
            ?: return null
        KeyValueStore.putString("area_name_location", "")
        return nameLocation.takeIf { it.isNotEmpty()}
    }

    /**
     * When the config notice flag is set, the screen switches to the settings-center style: the
     * personal page row is hidden and the logout button is shown. The load request is sent here,
     * so showUserInfo fills the views only after they exist.
     */
    override fun notifyShown() {
        super.notifyShown()
        UserExt.isGoInInFoEdit = true
        if (ConfigBean.getInstance().isNotice) {
            //显示设置中心样式
            titleBar.setTitle("\u8bbe\u7f6e\u4e2d\u5fc3")
            personalPageLayout.visibility = View.GONE
            logoutButton.visibility = View.VISIBLE
        }
        setBackPressViewById(R.id.ib_back)
        userHeaderLayout.setOnClickListener(this)
        genderLayout.setOnClickListener(this)
        birthdayLayout.setOnClickListener(this)
        logoutButton.setOnClickListener(this)
        setClickListenerById(R.id.lly_area, this)
        userInfoPresenter.loadUserInfo(User.getInstance().getId())
        completeText.setOnClickListener(this)
        birthdayText.setOnClickListener(this)
        personalPageText.setOnClickListener(this)
        // Updates the counter on every edit, counting characters including spaces. lastText is the
        // text reported by onTextChanged, which is the same content afterTextChanged receives.
        signEdit.addTextChangedListener(object : TextWatcher {
            private var lastText: CharSequence = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastText = s
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                limitText.text = lastText.length.toString() + "/" + maxSignLength
            }
        })
    }

    /**
     * 选择性别
     */
    fun showGenderPicker() {
        val genderPicker = SexPicker(this, true)
        genderPicker.setBodyHeight(140)
        genderPicker.setOnOptionPickedListener(this)
        // Mirrors the item under the wheel into the picker title while the user scrolls.
        genderPicker.wheelLayout.setOnOptionSelectedListener { index, _ ->
            genderPicker.titleView.text = genderPicker.wheelView.formatItem(index)
        }

        genderPicker.setData(listOf("\u7537", "\u5973"))
        val memberInfoBean = User.getInstance()
        // The preselected item follows the saved gender on the User singleton, not the label on
        // screen. An unsaved pick is therefore not preselected, and an unknown gender preselects
        // the second label.
        when (memberInfoBean.getGender()) {
            1 -> {
                genderPicker.setDefaultPosition(0)
            }
            2 -> {
                genderPicker.setDefaultPosition(1)
            }
            else -> {
                genderPicker.setDefaultValue("\u5973")
            }
        }
        genderPicker.show()
    }

    /**
     * 选择生日
     */
    fun showBirthdayPicker() {
        //显示时间选择器
        val datePicker = DatePickerDialog(this)
        datePicker.setOnDatePickedListener(this)
        // An empty field, showing only the hint, leaves the picker at its own default. Calendar
        // months start at 0, hence the +1; for example, 1995-03-08 parses to month index 2 and
        // becomes 3.
        val birthdayStr = birthdayText.text.toString()
        if (birthdayStr.isNotEmpty()) {
            val birthdayDate = SimpleDateFormat("yyyy-MM-dd").parse(birthdayStr)
            val calendar = Calendar.getInstance()
            calendar.time = birthdayDate
            val date = com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DATE]
            )
            datePicker.wheelLayout.setDefaultValue(date)
        }
        datePicker.show()
    }

    /**
     * Pads month and day to two digits, so 2001, 3, 7 gives 2001-03-07. The constellation is
     * recomputed from that same string, so it always follows the picked birthday.
     */
    override fun onDatePicked(year: Int, month: Int, day: Int) {
        birthday = year.toString() + "-" + (if (month >= 10) month else "0$month") +
                "-" + (if (day >= 10) day else "0$day")
        birthdayText.text = birthday

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.parse(birthday)
        constellationText.text = ConstellationUtil.getConstellation(date)
    }
}

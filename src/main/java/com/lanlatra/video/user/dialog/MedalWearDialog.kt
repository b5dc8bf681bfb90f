/*
 * Shows the user's medals in a list and lets them wear, replace or take off one medal. It tracks
 * the worn medal (currentWear*) separately from the medal the next tap on tvWear acts on (wear*)
 * and from the pending action. updateMedals seeds this state from the user, and a click in the
 * list picks a target and chooses the action. tvWear posts the action through the presenter, and
 * the result returns in refreshMedal, which updates the state, the adapter highlight and the host
 * activity. The dialog is its own LifecycleOwner, driving a LifecycleRegistry from onCreate, show
 * and dismiss, so lifecycle-aware objects bound to it see its lifetime.
 */
package com.lanlatra.video.user.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.medal.image.MedalImageHelper
import app.view.lazy.binding.bindDialogView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.video.film.api.MedalApi
import com.lanlatra.video.film.api.MedalListPresenter
import com.lanlatra.video.film.api.MedalView
import com.lanlatra.video.modules.user.activity.MeHonorActivity
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.MedalAdapter

@SuppressLint("SetTextI18n")
@BindPresenter(MedalListPresenter::class)
class MedalWearDialog(context: Context) : BaseDialog(context), LifecycleOwner, MedalView,
  View.OnClickListener {

  /**
   * Advanced by onCreate (CREATE), show (START, RESUME) and dismiss (PAUSE, STOP, DESTROY);
   * getLifecycle returns it.
   */
  private val lifecycleOwner = LifecycleRegistry(this)

  /**
   * 当前佩戴的勋章
   */
  private var currentWearMedalId = 0
  /**
   * A medal is identified by id and level together; an id of 0 means nothing is worn.
   */
  private var currentWearMedalLevel = 0

  /**
   * 将要戴的勋章
   */
  private var wearMedalId = 0
  /**
   * Level paired with wearMedalId; while that id is 0, a tap on tvWear does nothing.
   */
  private var wearMedalLevel = 0

  /**
   * 动作：0未佩戴 1佩戴 2取消佩戴
   */
  private var action = 0

  // the medal last picked in the list
  private var selectedMedal: MedalBean? = null
  private val notWearLayout: LinearLayout by bindDialogView(R.id.ll_not_wear_medal)
  private val notWearTipsView: TextView by bindDialogView(R.id.tv_not_wear_tips)

  private val currentWearLayout: LinearLayout by bindDialogView(R.id.ll_wear_medal)
  private val ivSmallMedal: ImageView by bindDialogView(R.id.iv_small_medal)
  private val tvMedalName: TextView by bindDialogView(R.id.tv_medal_name)
  private val tvWear: TextView by bindDialogView(R.id.tv_wear)
  private val ivClose: View by bindDialogView(R.id.iv_close)
  private val rvList: BaseRecyclerView by bindDialogView(R.id.rv_list)

  private val medalAdapter = MedalAdapter()

  private val presenter by PresenterFactory.create<MedalApi>(this)

  /**
   * Sizes the window to 85% of the screen height (a 2000 px screen gives 1700 px) before inflating
   * the layout. The dialog starts in the not-worn state until updateMedals or a list click changes
   * it.
   */
  init {
    val attributes = window!!.attributes
    attributes.height = (ScreenUtils.getScreenHeight(context) * 0.85).toInt()
    window!!.attributes = attributes
    setContentView(R.layout.dialog_wear_medal)
    LifeHandler(this)
    showNotWearLayout()
    hideCurrentWearLayout()
    ivClose.setOnClickListener(this)
    tvWear.setOnClickListener(this)
    rvList.adapter = medalAdapter
    // Picking a medal makes it the target and chooses the action. If nothing is worn, the action
    // is wear (1). If it has the same id and level as the worn medal, the action is take off (2).
    // Anything else is a replace, which also uses action 1.
    medalAdapter.medalClickListener = {
      selectedMedal = it
      tvMedalName.text = it.ruleName
      ImageLoadUtil.loadImage(ivSmallMedal, it.light1Pic)
      wearMedalId = it.medalId
      wearMedalLevel = it.level
      when {
        currentWearMedalId == 0 -> {
          action = 1
          tvWear.text = "佩戴"
        }
        wearMedalId == currentWearMedalId && wearMedalLevel == currentWearMedalLevel -> {
          tvWear.text = "取消佩戴"
          action = 2
        }
        else -> {
          tvWear.text = "更换"
          action = 1
        }
      }
      hideNotWearLayout()
      showCurrentWearLayout()
      tvMedalName.setTextColor(
        this.context.getColorCompat(
          when {
            // Level colors: 1–2 blue, 3–4 orange, 5 and up red. Level 3 fails the first test and
            // gets orange. updateMedals repeats this mapping, so the two must change together.
            it.level <= 2 -> {
              R.color.colorMedalLevelTextBlue
            }
            it.level <= 4 -> {
              R.color.colorMedalLevelTextOrange
            }
            else -> {
              R.color.colorMedalLevelTextRed
            }
          }
        )
      )
    }
  }

  override fun getLifecycle(): Lifecycle {
    return lifecycleOwner
  }


  private fun hideNotWearLayout() {
    notWearLayout.visibility = View.GONE
    notWearTipsView.visibility = View.GONE
  }

  private fun hideCurrentWearLayout() {
    currentWearLayout.visibility = View.GONE
    tvWear.visibility = View.GONE
  }

  private fun showNotWearLayout() {
    notWearLayout.visibility = View.VISIBLE
    notWearTipsView.visibility = View.VISIBLE
  }

  private fun showCurrentWearLayout() {
    currentWearLayout.visibility = View.VISIBLE
    tvWear.visibility = View.VISIBLE
  }

  /**
   * Result of postMedalRecord. On success with action 1, the target becomes the worn medal and the
   * button turns into take-off (action 2). Any other successful action clears both medals to 0 and
   * shows the not-worn layout. In either case a hosting MeHonorActivity is told to refresh.
   */
  override fun refreshMedal(medalId: Int, level: Int, action: Int, isSuccess: Boolean) {
    if (isSuccess) {
      if (action == 1) {
        currentWearMedalId = medalId
        currentWearMedalLevel = level
        medalAdapter.setCurrentMedal(medalId, level)
        wearMedalId = medalId
        wearMedalLevel = level
        this.action = 2
        ToastUtils.makeAndShowToast(context, "佩戴成功")
        tvWear.text = "取消佩戴"
      } else {
        currentWearMedalId = 0
        currentWearMedalLevel = 0
        // Zeroing wearMedalId means tvWear does nothing until another medal is picked from the
        // list.
        wearMedalId = 0
        wearMedalLevel = 0
        medalAdapter.setCurrentMedal(0, 0)
        this.action = 1
        showNotWearLayout()
        hideCurrentWearLayout()
        ToastUtils.makeAndShowToast(context, "已取消佩戴")
      }
      (ActivityUtils.getActivity(context) as? MeHonorActivity)?.notifyHonorChanged()
    } else {
      // The failure message follows this dialog's own action field, not the action parameter
      // passed in.
      if (this.action == 1) {
        ToastUtils.makeAndShowToast(context, "佩戴失败")
      } else {
        ToastUtils.makeAndShowToast(context, "取消佩戴失败")
      }
    }
  }

  /**
   * Loads the list and reads the worn medal from the user. A null user only shows the not-worn
   * layout and leaves the ids untouched. A non-zero medalId shows that medal as worn, with its
   * light1 image, and sets up take-off (action 2). A medalId of 0 shows the not-worn layout and
   * sets action 1.
   */
  @SuppressLint("SetTextI18n")
  fun updateMedals(list: List<MedalBean>, currentUser: User?) {
    medalAdapter.setItems(list)
    if (currentUser == null) {
      showNotWearLayout()
      hideCurrentWearLayout()
      return
    }
    currentWearMedalId = currentUser.medalId
    currentWearMedalLevel = currentUser.medalLevel
    medalAdapter.setCurrentMedal(currentWearMedalId, currentWearMedalLevel)
    if (currentWearMedalId != 0) {
      hideNotWearLayout()
      showCurrentWearLayout()
      action = 2
      wearMedalId = currentUser.medalId
      wearMedalLevel = currentUser.medalLevel
      tvMedalName.text = currentUser.medalName
      tvMedalName.setTextColor(
        context.getColorCompat(
          when {
            currentUser.medalLevel <= 2 -> {
              R.color.colorMedalLevelTextBlue
            }
            currentUser.medalLevel <= 4 -> {
              R.color.colorMedalLevelTextOrange
            }
            else -> {
              R.color.colorMedalLevelTextRed
            }
          }
        )
      )
      ImageLoadUtil.loadImage(ivSmallMedal, MedalImageHelper.getMedalImage(currentWearMedalId, currentUser.medalLevel, "light1"))
      tvWear.text = "取消佩戴"
    } else {
      showNotWearLayout()
      hideCurrentWearLayout()
      action = 1
    }
  }

  /**
   * Moves the registry through to DESTROYED before the base dismiss closes the dialog, so
   * observers are notified first.
   */
  override fun dismiss() {
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    super.dismiss()
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.iv_close -> {
        dismiss()
      }
      R.id.tv_wear -> {
        // Without a target (id 0) the tap is ignored. Otherwise the pending target, level and
        // action are posted with the id from User.getInstance().
        if (wearMedalId != 0) {
          val userId = User.getInstance().id
          presenter.postMedalRecord(userId, wearMedalId, wearMedalLevel, action)

        }
      }
    }
  }

  override fun onComplete(o: Any?) {
  }

  override fun onError(e: Throwable?, o: Any?) {
  }

  /**
   * ON_CREATE is delivered only after the base onCreate has run.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  /**
   * START and RESUME follow super.show(), so they are sent once the dialog is displayed.
   */
  override fun show() {
    super.show()
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
    lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  override fun onStart(o: Any?) {
  }

  override fun onFinish(o: Any?) {
  }
}

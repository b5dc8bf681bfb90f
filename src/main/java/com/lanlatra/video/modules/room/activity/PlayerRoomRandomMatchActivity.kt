/*
 * Random room matching screen. A tap on the match button spins an avatar mask and asks the
 * presenter for a room id, and that id is turned into an invite request. The outcome then opens
 * the room detail page, shows a no-match dialog or toasts an error. Every outcome goes through
 * runAfterMinDelay, so the spinning lasts at least two seconds from the tap, and hideLoading
 * afterwards resets the button, the animator and the matching flag. The animator exists only after
 * notifyShown, so earlier calls skip it.
 */
package com.lanlatra.video.modules.room.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.getStatusBarHeight
import com.lanlatra.basic.util.getTop
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.setTop
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.api3.RoomActions
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.RoomView
import com.lanlatra.video.modules_player.R

@Marker
@BindPresenter(RoomPresenter::class)
class PlayerRoomRandomMatchActivity : BaseActivity(R.layout.activity_player_room_random_match),
    View.OnClickListener, RoomView {

    private val headImage: ImageView by bindActivityView(R.id.iv_head_img)
    private val maskView1: View by bindActivityView(R.id.iv_mask1)
    private val maskView2: ImageView by bindActivityView(R.id.iv_mask2)
    private val maskView3: View by bindActivityView(R.id.iv_mask3)

    /**
     * Created in notifyShown and null before that, so the safe calls do nothing until then.
     */
    private var rotateAnimator: Animator? = null
    /**
     * True from the tap until hideLoading; onResume uses it to decide whether to restart the spin.
     */
    private var matching = false

    private val api: RoomActions by createPresenter()
    private val matchButton: TextView by bindActivityView(R.id.tv_match)

    private var matchStartTime = 0L

    // 匹配动画至少展示 2 秒后再执行结果回调
    private fun runAfterMinDelay(runnable: Runnable) {
        // Example: a tap at 10000 ms with a result at 10500 ms gives a 1500 ms wait, while a
        // result at 12300 ms gives -300 and runs at once. After hideLoading stores -1, the gap is
        // uptime plus one, so the callback runs at once except within two seconds of boot.
        val minDelay = 2000L - (SystemClock.elapsedRealtime() - matchStartTime)
        if (minDelay > 0L) {
            postRunnableDelayed(runnable, minDelay)
            return
        }
        runnable.run()
    }

    private fun showNoMatchDialog() {
        hideLoading()
        CommonDialog(context).apply {
            setMessage(null)
            setTitle("当前无可匹配的小伙伴，快去创建放 映厅吧")
            // Not cancelable, so the dialog closes only through its buttons; the positive button
            // opens the room list and finishes this screen.
            setCancelable(false)
            setNegativeListener {
                dismiss()
            }
            setPositiveText("创建")
            setPositiveListener {
                dismiss()
                ARouter.getInstance().build("/player/room_video_list").navigation(context)
                this@PlayerRoomRandomMatchActivity.finish()
            }
            show()
        }
    }

    override fun onLoadError(e: Throwable?, onRetry: Any?) {
        runAfterMinDelay { showNoMatchDialog() }
    }

    override fun hideLoading(onCancel: Any?) {
        matchStartTime = -1
        rotateAnimator?.cancel()
        matching = false
        matchButton.isEnabled = true
        matchButton.text = "开始匹配"
    }

    override fun showInviteResult(success: Boolean, arg: InviteVideoChatRoomBean?) {
        if (success) {
            // The invite bean is passed under the key that the detail screen reads as inviteRoom.
            runAfterMinDelay {
                ARouter.getInstance().build("/player/room_detail")
                    .withParcelable("player_video_invite_room", arg)
                    .navigation(context)
                hideLoading()
                finish()
            }
        } else {
            // A failed invite is handled like a load error and ends in the no-match dialog.
            onLoadError(null, null)
        }
    }

    override fun showRoomError(code: Int, errorMsg: String) {
        runAfterMinDelay {
            hideLoading()
            ToastUtils.showToast(context, errorMsg)
        }
    }

    override fun showRoomId(roomId: String) {
        api.inviteVideoChat(roomId, null, null)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_match) {
            matching = true
            rotateAnimator?.start()
            matchButton.text = "正在匹配…"
            matchButton.isEnabled = false
            api.fetchRoomId()
            matchStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onPause() {
        super.onPause()
        rotateAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (matching) {
            // start runs the spin again from 0 degrees, since onPause cancelled it.
            rotateAnimator?.start()
        }
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        findViewById<View>(R.id.fl_toolbar).let {
            // Moves the toolbar down by the status bar height.
            setTop(
                it,
                getTop(it) + getStatusBarHeight(context)
            )
        }
        matchButton.setOnClickListener(this)
        headImage.loadImage(User.getInstance().getAvatar()) {
            circleCrop().placeholder(R.drawable.ic_default_head_img)
        }
        // Goes from 0 to 360 degrees linearly in 1000 ms and repeats without end, giving one full
        // turn of maskView2 per second.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 1000L
            addUpdateListener {
                val value = it.animatedValue as Float
                maskView2.rotation = value
            }
        }
    }
}

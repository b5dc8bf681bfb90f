/*
 * Lists screen-casting devices so the user can pick one for the video detail activity.
 * Construction sets up the casting library and starts a device search. Between show and dismiss
 * the dialog subscribes to EventBus, and each DeviceEvent rebuilds the list from the device
 * manager's current devices.
 */
package com.lanlatra.video.modules.player.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.getActivityByContext
import com.lanlatra.basic.util.getApplication
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.HorizontalBottomController
import com.lanlatra.video.widget.TitleVideoController
import com.yanbo.lib_screen.VApplication
import com.yanbo.lib_screen.entity.ClingDevice
import com.yanbo.lib_screen.event.DeviceEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.DeviceManager
import com.yanbo.lib_screen.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CastScreenDialog(
    private val controllerView: TitleVideoController,
    bottomVideoControllerView: HorizontalBottomController
) :
    BottomSlideDialog(controllerView.context) {

    /**
     * Runs before the property initializers below so that findViewById finds the views. Any error
     * from the device search is swallowed, so the dialog still opens.
     */
    init {
        setContentView(R.layout.dialog_case_screen)
        LogUtils.init(context)
        VApplication.init(context.getApplication())
        try {
            ClingManager.getInstance().searchDevices()
        } catch (e: Throwable) {
        }
    }

    private val btnFind: LoadableButton = findViewById(R.id.lb)
    private val rvDevice: RecyclerView = findViewById(R.id.rv)
    private val deviceAdapter = object : BaseListAdapter<ClingDevice>() {
        override fun getLayoutRes(viewType: Int) = R.layout.item_case_screen_device

        // Picking a new device makes it current and switches the activity to casting. Both
        // branches close the dialog.
        private val itemClickListener = View.OnClickListener {
            val clingDevice = it.tag as ClingDevice
            if (DeviceManager.getInstance().currClingDevice != clingDevice) {
                DeviceManager.getInstance().currClingDevice = clingDevice
                context.getActivityByContext<VideoDetailActivity>().setCaseScreening(true)
            } else {
                // the device already in use was picked again
                context.getActivityByContext<VideoDetailActivity>().refreshPlayer()
            }
            dismiss()
        }


        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            getItem(position).apply {
                holder.setText2(R.id.tv_text, device.details.friendlyName)
                // The row tag holds the ClingDevice that the click listener reads back.
                holder.setItemTag(this)
                holder.setItemClickListener(itemClickListener)
            }
        }
    }

    init {
        // The button's tag works as a layout marker. Any value other than "land" sizes the window
        // to the controller's height and pins it top-end.
        if (btnFind.tag != "land") {
            window.attributes.run {
                this.height = (controllerView.height)
                this.gravity = Gravity.END or Gravity.TOP
            }
        }
        rvDevice.adapter = deviceAdapter
        refreshDevices()
    }

    /**
     * A null or empty list shows the button's empty state. Otherwise the button shows its content.
     */
    private fun refreshDevices() {
        val devices = DeviceManager.getInstance().clingDeviceList
        deviceAdapter.setItems(devices)
        if (devices.isNullOrEmpty()) {
            btnFind.showEmpty()
        } else {
            btnFind.showContent()
        }
    }

    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    /**
     * Runs on the main thread and ignores the event's payload; every event triggers a full reload
     * of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceEvent(event: DeviceEvent) {
        refreshDevices()
    }

    /**
     * The subscription is active only between show and dismiss.
     */
    override fun show() {
        EventBus.getDefault().register(this)
        super.show()
    }
}

// Stand-in for lib_screen's ClingManager: the UPnP search (finds one renderer on the network) and the item being cast.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.DeviceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * searchDevices only adds one fixed device to an empty list, unlike the library's UPnP network
 * search.
 */
public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private RemoteItem mRemoteItem;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void searchDevices() {
        java.util.List<ClingDevice> devices = DeviceManager.getInstance().getClingDeviceList();
        if (devices.isEmpty()) {
            devices.add(new ClingDevice(new ClingDevice.Device(new ClingDevice.DeviceDetails("Living Room TV"))));
            EventBus.getDefault().post(new DeviceEvent());
        }
    }

    public RemoteItem getRemoteItem() {
        return mRemoteItem;
    }

    public void setRemoteItem(RemoteItem item) {
        mRemoteItem = item;
    }
}

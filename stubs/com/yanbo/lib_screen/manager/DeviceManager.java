// Stand-in for lib_screen's DeviceManager: the found cast devices (none here) and the chosen one.
package com.yanbo.lib_screen.manager;

import java.util.ArrayList;
import java.util.List;

import com.yanbo.lib_screen.entity.ClingDevice;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    /**
     * In this stub, only ClingManager.searchDevices fills this list; there is no network
     * discovery.
     */
    private final List<ClingDevice> mDevices = new ArrayList<>();
    private ClingDevice mCurrClingDevice;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public List<ClingDevice> getClingDeviceList() {
        return mDevices;
    }

    public ClingDevice getCurrClingDevice() {
        return mCurrClingDevice;
    }

    public void setCurrClingDevice(ClingDevice device) {
        mCurrClingDevice = device;
    }
}

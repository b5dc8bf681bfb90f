// Stand-in for lib_screen's ClingManager: the UPnP search (finds no device here) and the item being cast.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.RemoteItem;

public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private RemoteItem mRemoteItem;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void searchDevices() {
    }

    public RemoteItem getRemoteItem() {
        return mRemoteItem;
    }

    public void setRemoteItem(RemoteItem item) {
        mRemoteItem = item;
    }
}

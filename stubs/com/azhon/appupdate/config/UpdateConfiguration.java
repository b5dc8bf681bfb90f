// Stand-in for AppUpdate's UpdateConfiguration: the download listener and notification choice.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;
    private boolean showNotification = true;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}

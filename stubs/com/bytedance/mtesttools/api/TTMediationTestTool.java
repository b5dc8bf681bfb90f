// Stand-in for Pangle's mediation test tool (ad SDK debugging): not available, so nothing opens.
package com.bytedance.mtesttools.api;

import android.app.Activity;
import android.widget.ImageView;

public class TTMediationTestTool {
    public interface ImageCallBack {
        void loadImage(ImageView imageView, String url);
    }

    public static void launchTestTools(Activity activity, ImageCallBack callBack) {
    }
}

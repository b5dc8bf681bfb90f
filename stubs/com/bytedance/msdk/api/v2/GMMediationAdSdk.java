// Stand-in for Pangle's GroMore GMMediationAdSdk (ad SDK): no ads, so no permission is asked for.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    public static void requestPermissionIfNecessary(Context context) {
    }
}

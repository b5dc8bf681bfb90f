// Stand-in for the bundled third-party SDK initialiser: there is no SDK to start here.
package thirdparty.sdk.core;

import android.content.Context;

public final class SdkInitializer {
    public static void init(Context context, boolean debug) {
    }
}

/*
 * Turns the monitor's network type name into NetworkInfo2's numeric code and pairs it with the SIM
 * operator code read from TelephonyManager.
 */
package app.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanlatra.basic.net.NetworkMonitor;

public final class NetworkUtils {

    public static NetworkInfo2 getNetworkInfo(Context context) {
        String name = NetworkMonitor.getNetworkType(context);
        int type;
        // Names other than the five listed map to -1.
        switch (name) {
            case "WIFI": type = 0; break;
            case "2G": type = 1; break;
            case "3G": type = 2; break;
            case "4G": type = 3; break;
            case "5G": type = 4; break;
            default: type = -1; break;
        }
        // Stays empty when the telephony service is missing, reports no operator, or throws.
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimOperator() != null) {
                operator = tm.getSimOperator();
            }
        } catch (Throwable ignored) {
        }
        return new NetworkInfo2(type, operator);
    }
}

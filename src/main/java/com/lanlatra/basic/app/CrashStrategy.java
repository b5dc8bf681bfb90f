/*
 * Bugly user strategy with no settings of its own, passed to initCrashReport in App.
 */
package com.lanlatra.basic.app;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashStrategy extends CrashReport.UserStrategy {

    public CrashStrategy(Context context) {
        super(context);
    }

}

package com.lanlatra.basic.util;

import android.app.Activity;
import android.os.Parcelable;

/**
 * An action run by a host activity (e.g. /common/transparent, which names the action's class):
 * execute hands the activity and its argument to invoke.
 */
public interface Action extends ArgsCallback {

    default void execute(Activity activity, Parcelable arg) {
        invoke(activity, arg);
    }
}

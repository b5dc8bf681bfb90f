// Stand-in for lib_screen's ControlCallback: the outcome of a cast command.
package com.yanbo.lib_screen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int code, String msg);
}

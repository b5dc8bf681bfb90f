// Stand-in for the Tencent QQ SDK's IUiListener: the result of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object value);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

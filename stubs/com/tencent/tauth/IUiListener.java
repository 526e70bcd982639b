// Stand-in for the Tencent QQ SDK (com.tencent.tauth), which cannot be had here: the result of a
// QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

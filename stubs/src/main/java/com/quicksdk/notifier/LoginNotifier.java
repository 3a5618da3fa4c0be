// Stand-in for QuickSDK's LoginNotifier (the sign-in SDK is not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error, String msg);

    void onCancel();
}

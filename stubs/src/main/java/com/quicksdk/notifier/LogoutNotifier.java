// Stand-in for QuickSDK's LogoutNotifier (the sign-in SDK is not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}

// Stand-in for QuickSDK's ExitNotifier (the sign-in SDK is not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}

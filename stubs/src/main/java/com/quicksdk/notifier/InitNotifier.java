// Stand-in for QuickSDK's InitNotifier (the sign-in SDK is not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}

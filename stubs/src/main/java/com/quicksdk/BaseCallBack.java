// Stand-in for QuickSDK's callback (the SDK is not rebuilt): what the privacy consent reports.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}

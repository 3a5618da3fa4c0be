// Stand-in for QuickSDK's Sdk (the sign-in SDK is not rebuilt): init reports to the InitNotifier,
// the lifecycle calls are logged, and the privacy consent is a small dialog.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {

    static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK sdk = QuickSDK.getInstance();
        Log.i(TAG, "init " + productCode + " " + productKey + (sdk.isLandScape ? " landscape" : " portrait"));
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            sdk.initNotifier.onFailed("-1", "product code or key missing");
        } else {
            sdk.initNotifier.onSuccess();
        }
    }

    /**
     * The lifecycle calls only log in this stub, while the QuickSDK library forwards them to the
     * channel SDK.
     */
    public void onCreate(Activity activity) { lifecycle("onCreate", activity); }
    public void onStart(Activity activity) { lifecycle("onStart", activity); }
    public void onPause(Activity activity) { lifecycle("onPause", activity); }
    public void onResume(Activity activity) { lifecycle("onResume", activity); }
    public void onStop(Activity activity) { lifecycle("onStop", activity); }
    public void onDestroy(Activity activity) { lifecycle("onDestroy", activity); }
    public void onRestart(Activity activity) { lifecycle("onRestart", activity); }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    private void lifecycle(String name, Activity activity) {
        Log.i(TAG, name + " " + activity.getClass().getSimpleName());
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        Log.i(TAG, "showPrivace");
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Agree to the privacy policy to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("Refuse", (dialog, which) -> callBack.onFailed())
                .show();
    }
}

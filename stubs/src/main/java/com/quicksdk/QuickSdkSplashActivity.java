// Stand-in for QuickSDK's splash (the SDK is not rebuilt): a plain full-screen view in the
// subclass's colour for about a second, then onSplashStop.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        Log.i(Sdk.TAG, "splash shown");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i(Sdk.TAG, "splash stop");
            onSplashStop();
        }, 1000);
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}

// Stand-in for the U8 framework's GUtils (the framework is not in this project): the device's ANDROID_ID.
package com.u8.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class GUtils {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

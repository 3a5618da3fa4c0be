// Stand-in for the U8 framework's log (the framework is not in this project): hands on to
// android.util.Log.
package com.u8.sdk.log;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}

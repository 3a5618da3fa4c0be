// Stand-in for the Unity engine's player view (the engine is not rebuilt): a plain FrameLayout,
// and UnitySendMessage logs the object, method and message it would hand to the game's C#.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + ": " + msg);
    }
}

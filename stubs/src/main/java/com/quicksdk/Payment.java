// Stand-in for QuickSDK's billing (not rebuilt): logs the order and role it got and answers
// unpaid; nothing is charged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " role " + gameRoleInfo + ": unpaid, nothing is charged");
    }
}

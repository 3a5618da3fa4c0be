/*
 * Launch splash screen: once the SDK splash ends, it shows the privacy agreement. On acceptance it
 * checks the permissions in mPermissionlist and either opens GameMainActivity or requests them.
 * Refusing the agreement ends the process.
 */
package com.gardabex.androidu3d;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

/**
 *
 * 闪屏页面
 */
public class SplashActivity extends QuickSdkSplashActivity {


    /**
     * Empty, so checkGamePermission returns true and the game opens right after acceptance. Adding
     * entries enables the request path.
     */
    private String[] mPermissionlist = new String[]{};

    /**
     * 闪屏结束后显示隐私协议
     */
    @Override
    public void onSplashStop() {
        //获取隐私协议

            Sdk.getInstance().showPrivace(this, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    // 静态权限申请
                    if (checkGamePermission()) {
                        //如果权限已经授权，则进入游戏
                        startGameActivity();
                    } else {//去授权
                        requestGamePermission();
                    }
                }

                @Override
                public void onFailed(Object... objects) {
                    //拒绝退出游戏
                    System.exit(0);

                }
            });


    }

    /**
     * 开启游戏activity
     */
    public void startGameActivity() {
        try {
            Intent intent = new Intent(SplashActivity.this, GameMainActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so pressing back in the game doesn't
            // return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测静态申请权限
     *
     * @return 全部已授权时为 true
     */
    public boolean checkGamePermission() {
        boolean permissionGranted = true;
        // Checks every entry without stopping at the first refusal, logging each refused one.
        for (int i = 0; i < mPermissionlist.length; i++) {
            if (ContextCompat.checkSelfPermission(this, mPermissionlist[i]) != PackageManager.PERMISSION_GRANTED) {
                Log.e("--------mole----------", mPermissionlist[i] + "  拒绝授权");
                permissionGranted = false;
            }
        }
        return permissionGranted;
    }

    /**
     * 进行权限申请
     *
     * @return 已全部授权时为 true
     */
    public boolean requestGamePermission() {
        if (checkGamePermission()) {
            return true;
        } else {
            // Uses request code 1; the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, mPermissionlist, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is inspected; if it is granted, all permissions are rechecked
        // before the game starts. Otherwise the first permission alone is requested again, which
        // repeats while it is denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (checkGamePermission()) {
                startGameActivity();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permissions[0]}, 1);
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}

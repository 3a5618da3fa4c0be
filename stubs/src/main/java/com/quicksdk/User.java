// Stand-in for QuickSDK's User (the sign-in service is not rebuilt): a small sign-in dialog with
// one account field; the signed-in account gets a fresh random token.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();
    private UserInfo current;

    public static User getInstance() {
        return instance;
    }

    /**
     * This stub signs in any non-blank typed account with a random 32-hex token and checks
     * nothing, while the QuickSDK library signs in through the channel's own login.
     */
    public void login(Activity activity) {
        final boolean switching = current != null;
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> signIn(account.getText().toString().trim(), switching))
                .setNegativeButton("Cancel", (dialog, which) -> {
                    Log.i(Sdk.TAG, "login cancelled");
                    if (switching) {
                        QuickSDK.getInstance().switchAccountNotifier.onCancel();
                    } else {
                        QuickSDK.getInstance().loginNotifier.onCancel();
                    }
                })
                .show();
    }

    private void signIn(String uid, boolean switching) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (uid.isEmpty()) {
            Log.i(Sdk.TAG, "login failed: blank account");
            if (switching) {
                sdk.switchAccountNotifier.onFailed("-1", "blank account");
            } else {
                sdk.loginNotifier.onFailed("-1", "blank account");
            }
            return;
        }
        current = new UserInfo(uid, UUID.randomUUID().toString().replace("-", ""));
        Log.i(Sdk.TAG, "signed in " + uid);
        if (switching) {
            sdk.switchAccountNotifier.onSuccess(current);
        } else {
            sdk.loginNotifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        if (current == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("-1", "nobody is signed in");
        } else {
            Log.i(Sdk.TAG, "signed out " + current.getUID());
            current = null;
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    /**
     * This stub only logs the role, while the library passes it on to the channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + gameRoleInfo + " isCreate=" + isCreate);
    }
}

/*
 * Checks how SplashActivity hands over to GameMainActivity in two cases. One is after the splash
 * ends and the privacy consent is agreed. The other is after a camera permission result, where a
 * denial asks again and a grant starts the game.
 */
package com.gardabex.androidu3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Each test builds its own splash, and the consent dialog is found as the latest AlertDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashThenConsentStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onSplashStop is posted 1000 ms after onCreate, so one second of looper time reaches the
        // consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the Agree click queued before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GameMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has started the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionResultStartsTheGameOrAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        // A denied camera permission is requested again, with the same request code 1 and the same
        // permission list.
        splash.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(camera, request.requestedPermissions);

        // A granted result starts the game instead of asking again.
        splash.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(GameMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

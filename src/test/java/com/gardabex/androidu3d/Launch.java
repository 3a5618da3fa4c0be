/*
 * Walks through the app's start as one printed run with no assertions: the splash, the privacy
 * consent agreed, then GameMainActivity started with the intent the splash sent. Every log line is
 * echoed, so the output shows the order of the SDK calls.
 */
package com.gardabex.androidu3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as a person would: splash, privacy consent agreed, then the game. Run with mvn -B test -Dtest=Launch. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Echo every log line to standard output.
        ShadowLog.stream = System.out;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash posts onSplashStop 1000 ms after onCreate, so one second of looper time
        // brings up the consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash started " + next.getComponent().getClassName() + ", splash finishing: " + splash.isFinishing());
        // Builds the game with the very intent the splash started, as Android would.
        Robolectric.buildActivity(GameMainActivity.class, next).setup();
    }
}

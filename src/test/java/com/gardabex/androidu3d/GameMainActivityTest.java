/*
 * Robolectric tests that call GameMainActivity the way the game does and read back two logs: what
 * the QuickSDK classes record under tag "QuickSDK", and the messages the activity sends to Unity
 * under tag "Unity". Each test gets a freshly set-up activity from start(). That method also signs
 * out any account left in the User singleton and clears the log. Dialogs are answered by idling
 * the paused main looper and then clicking a button of the latest AlertDialog. Delays are checked
 * by moving the looper clock with idleFor.
 */
package com.gardabex.androidu3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;

import com.quicksdk.utility.AppConfig;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/** The game's calls into GameMainActivity, answered through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * Built anew before each test; lifecycleReachesSdk drives it through the later lifecycle
     * steps.
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
        game.CallSdkLogout(); // nobody signed in from an earlier test
        idle();
        // Drops the setup's init and lifecycle lines, and the LogoutFail that the logout above
        // sends when nobody is signed in, so each test reads only its own output.
        ShadowLog.clear();
    }

    /**
     * Main-looper tasks wait until idled, so dialogs, delayed messages and anything the activity
     * posts appear only after this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages logged under the given tag, oldest first.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * The Unity-tagged lines with the "_AppRoot.OnNativeMessage: " prefix cut off, leaving the
     * bare message, such as "AuthSuccess#bob|...".
     */
    private static List<String> sent() {
        return log("Unity").stream().map(m -> m.replace("_AppRoot.OnNativeMessage: ", "")).collect(Collectors.toList());
    }

    /**
     * Joined into one string so a check can find a call by substring anywhere in the log.
     */
    private static String sdk() {
        return String.join("\n", log("QuickSDK"));
    }

    /**
     * Idles first so the posted dialog exists. It types the account into the dialog's view (the
     * sign-in box) unless account is null, as for the quit dialog, then clicks the given button.
     */
    private static void answerDialog(String account, int button) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (account != null) {
            ((EditText) shadowOf(dialog).getView()).setText(account);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the click's message only: idle() also moves the clock on
    }

    /**
     * Overrides AppConfig's properties: a blank product_code falls back to YOUR_PRODUCT_CODE,
     * while "k1 " reaches Sdk.init untrimmed, giving two spaces in "init YOUR_PRODUCT_CODE k1
     * landscape".
     */
    @Test
    public void startInitsSdkWithConfigOverDefaults() throws Exception {
        ShadowLog.clear();
        Properties config = (Properties) field(AppConfig.class, "config").get(AppConfig.getInstance());
        config.setProperty("product_code", "  ");
        config.setProperty("product_key", "k1 ");
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            assertEquals(List.of("init YOUR_PRODUCT_CODE k1  landscape", "onCreate GameMainActivity", "onStart GameMainActivity",
                    "onResume GameMainActivity"), log("QuickSDK"));
            assertEquals(List.of("quick oncreate", "初始化成功"), log("quicksdk"));
        } finally {
            // Clearing the config and restoring the static QUICK_PRODUCT_KEY keeps "k1 " out of
            // later tests, such as loginSendsAuthSuccess, which expects YOUR_PRODUCT_KEY.
            config.clear();
            field(GameMainActivity.class, "QUICK_PRODUCT_KEY").set(null, "YOUR_PRODUCT_KEY");
        }
    }

    /**
     * Opens a private field, static or not, for get and set through reflection.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void lifecycleReachesSdk() {
        // restart() runs onRestart and then onStart, so both must show up. The onNewIntent line
        // carries the intent's toString, which begins "Intent { act=again".
        controller.newIntent(new Intent("again")).pause().stop().restart().destroy();
        String sdk = sdk();
        for (String call : new String[]{"onNewIntent Intent { act=again", "onPause", "onStop", "onRestart", "onStart", "onDestroy"}) {
            assertTrue(call, sdk.contains(call));
        }
    }

    @Test
    public void loginSendsAuthSuccess() {
        game.CallSdkLogin();
        answerDialog("bob", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, sent().size());
        // Expected, joined by "|": the account; a 32-hex token (a UUID's 36 characters without its
        // 4 dashes); a ten-digit number; then the product code, the account again, the product
        // code and the key.
        assertTrue(sent().get(0), sent().get(0).matches(
                "AuthSuccess#bob\\|[0-9a-f]{32}\\|\\d{10}\\|YOUR_PRODUCT_CODE\\|bob\\|YOUR_PRODUCT_CODE\\|YOUR_PRODUCT_KEY"));
    }

    @Test
    public void loginCancelSendsNothingFailureAndNullUserSendLoginFail() throws Exception {
        // Cancel goes to the login notifier's onCancel, and nothing is sent.
        game.CallSdkLogin();
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(), sent());
        game.CallSdkLogin();
        answerDialog(" ", AlertDialog.BUTTON_POSITIVE); // the SDK refuses a blank account
        // User.signIn trims " " to an empty account and calls onFailed, which the activity turns
        // into LoginFail.
        assertEquals(List.of("LoginFail"), sent());

        // Calls the private sender with a null UserInfo, which must also come out as LoginFail
        // rather than throw.
        Method send = GameMainActivity.class.getDeclaredMethod("sendQuickAuthSuccess", com.quicksdk.entity.UserInfo.class);
        send.setAccessible(true);
        send.invoke(game, (Object) null);
        assertEquals(List.of("LoginFail", "LoginFail"), sent());
    }

    @Test
    public void switchSendsSwitchAccountThenAuthSuccessLater() {
        game.CallSdkLogin();
        answerDialog("bob", AlertDialog.BUTTON_POSITIVE);
        // Clears bob's AuthSuccess so that sent() counts only the switch.
        ShadowLog.clear();
        // With bob still signed in, User.login takes the switching path and answers through the
        // switch-account notifier.
        game.CallSdkSwitchLogin();
        answerDialog("ann", AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("SwitchAccount"), sent());
        // AuthSuccess for ann follows SwitchAccount after 300 ms: at 299 ms there is one message,
        // and at 300 ms there are two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(1, sent().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(sent().get(1).startsWith("AuthSuccess#ann|"));
    }

    @Test
    public void logoutSucceedsOnlyWhenSignedIn() {
        game.CallSdkLogin();
        answerDialog("bob", AlertDialog.BUTTON_POSITIVE);
        game.CallSdkLogout();
        idle();
        game.CallSdkLogout();
        idle();
        // Index 0 is bob's AuthSuccess. The first logout finds someone signed in and succeeds; the
        // second finds nobody and fails.
        assertEquals(List.of("LogoutSuccess", "LogoutFail"), sent().subList(1, 3));
    }

    @Test
    public void roleReportsReachSdkWithCreateFlag() {
        // CallSetRoleInfo reports with isCreate false. CallSdkSendData reports with isCreate true
        // when its first argument is 1, and false when it is 2. The regexes rely on GameRoleInfo
        // printing fields in the order the activity set them.
        game.CallSetRoleInfo(7, "S7", "r1", "Ann", "12");
        game.CallSdkSendData(1, 8, "S8", "r2", "Bo", "3", 0, 0, 0, "v0", "g");
        game.CallSdkSendData(2, 9, "S9", "r3", "Cy", "4", 0, 0, 0, "v0", "g");
        List<String> roles = log("QuickSDK");
        assertTrue(roles.get(0), roles.get(0).matches(".*serverID=7, serverName=S7, gameRoleName=Ann, gameRoleID=r1,.*gameUserLevel=12,.* isCreate=false"));
        assertTrue(roles.get(1), roles.get(1).matches(".*serverID=8, .*gameRoleID=r2,.* isCreate=true"));
        assertTrue(roles.get(2), roles.get(2).matches(".*serverID=9, .*gameRoleID=r3,.* isCreate=false"));
    }

    @Test
    public void payHandsTheOrderToBillingUnpaid() {
        // A price of 648 becomes amount and price 6.48, that is, divided by 100. A null extension
        // gives extrasParams "7|r1|p9|a3|t5": server, role, goods, first argument and order id.
        // "x1" passes through, and a blank extension with order id " t5 " gives "t5".
        game.CallSdkPay("a3", "p9", "Gem", "Shiny", 648, 0, 2, 0, "7", "S7", "r1", "Ann", 12, "1", "t5", null, "");
        game.CallSdkPay("a3", "p9", "Gem", "Shiny", 648, 0, 2, 0, "7", "S7", "r1", "Ann", 12, "1", "t5", "x1", "");
        game.CallSdkPay("a3", "p9", "Gem", "Shiny", 648, 0, 2, 0, "7", "S7", "r1", "Ann", 12, "1", " t5 ", "  ", "");
        // Lets any pay work the activity posted run before the log is read.
        idle();
        List<String> pays = log("QuickSDK");
        assertTrue(pays.get(0), pays.get(0).startsWith("pay {cpOrderID=t5, goodsName=Gem, count=2, amount=6.48, goodsID=p9, "
                + "goodsDesc=Shiny, price=6.48, extrasParams=7|r1|p9|a3|t5} role {serverID=7, serverName=S7, gameRoleName=Ann, "
                + "gameRoleID=r1, roleCreateTime="));
        assertTrue(pays.get(0).endsWith("unpaid, nothing is charged"));
        assertTrue(pays.get(1).contains("extrasParams=x1}"));
        assertTrue(pays.get(2).contains("extrasParams=t5}"));
    }

    @Test
    public void quitDialogSendsQuitGameOnlyFromQuit() {
        // On the quit dialog, the positive button and a back press send nothing; only the negative
        // button sends QuitGame.
        game.CallSdkExit();
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        game.CallSdkExit();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertEquals(List.of(), sent());
        game.CallSdkExit();
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("QuitGame"), sent());
    }

    @Test
    public void engineLoadedFadesOutSplashOverlay() {
        // The splash background sits inside the UnityPlayer view, and the splash image sits inside
        // the background.
        UnityPlayer player = (UnityPlayer) game._splashBg.getParent();
        assertSame(game._splashImage.getParent(), game._splashBg);
        game.OnUnityEngineLoaded();
        idle();
        // 400 ms of looper time lets the fade finish, after which both views are removed and their
        // fields nulled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(game._splashBg);
        assertNull(game._splashImage);
        assertEquals(0, player.getChildCount());
        // A second call, with both fields already null, must run without throwing.
        game.OnUnityEngineLoaded();
        idle();
    }

    @Test
    public void photoFromCameraOrGalleryIsCroppedAndSaved() throws Exception {
        ShadowActivity shadow = shadowOf(game);
        game.TakePhoto();
        assertNull(shadow.getNextStartedActivity()); // no storage mounted
        // With storage mounted, TakePhoto starts the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        game.TakePhoto();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri temp = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(), temp.getPath());
        // An OK camera result starts the crop on the same temp.jpg URI, with 320 pixels as
        // outputX.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(temp, crop.intent.getData());
        assertEquals(320, crop.intent.getIntExtra("outputX", 0));

        // Crop data holding a bitmap is saved under DCIM, and its path is sent as
        // "PhotoGraph#<path>".
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        String path = sent().get(0).replace("PhotoGraph#", "");
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory().getPath() + "/DCIM/"));
        assertTrue(new File(path).length() > 0);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent()); // a crop that returns no bitmap
        File dcim = new File(path).getParentFile();
        assertTrue(new File(path).delete() && dcim.delete() && dcim.createNewFile()); // DCIM can't be opened as a folder
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        // Neither the crop without a bitmap nor the save into a DCIM that is a plain file sends a
        // message, so only the first photo was sent.
        assertEquals(1, sent().size());

        game.OpenGallery();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick starts no crop; an OK pick crops the picked URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://media/1")));
        assertNull(shadow.getNextStartedActivityForResult());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), shadow.getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void queriesAnswerTheGame() {
        assertEquals("hj", game.GetSdkTag());
        // The activity answers "" for the IMEI under Robolectric.
        assertEquals("", game.GetImei());
        // Without a brightness setting the answer is 0.5; with one, it is the setting over 255, so
        // 128 gives about 0.502.
        assertEquals(0.5f, game.GetScreenBrightness(), 0f);
        Settings.System.putInt(game.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        assertEquals(128 / 255f, game.GetScreenBrightness(), 0.0001f);
    }
}

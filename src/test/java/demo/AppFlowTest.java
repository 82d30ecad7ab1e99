/*
 * Walks the app's screens and the static state behind them under Robolectric. The path runs from
 * splash to the agreement screen, then StartGame, then MainActivity, followed by the ad, login,
 * exit and network paths the game reaches through ADMgr, JSBridge and MyApplication. MainActivity
 * and ADMgr keep static fields that outlive a single test, so setup resets them first. Calls
 * toward the game's script side are checked through log lines under ExportJavaFunction's tag.
 * Process exits are caught by a temporary security manager, so they can be asserted instead of
 * ending the run.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qmhd.game.protocol.ProtocolActivity;
import com.qmhd.game.protocol.SharedInfoService;
import com.qmhd.kbdmm3.huawei.R;

import demo.activity.ExitActivity;
import layaair.game.browser.ExportJavaFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void resetAppState() {
        // Setting the app.log system property sends Robolectric's log output to standard output.
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
        }
        // These statics survive from one test to the next, so each test starts offline, logged out
        // and with no banner time recorded.
        MainActivity.haveInternet = false;
        MainActivity.islogin = false;
        ADMgr.mLastBannerTime = 0;
    }

    private static void idle() {
        // Runs every main-looper task due within the next five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String lastCallToJs() {
        // Returns the most recent message logged under that tag, or null when none was logged.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ExportJavaFunction.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static MainActivity startMain() {
        return launchMain().get();
    }

    private static ActivityController<MainActivity> launchMain() {
        // Grants both runtime permissions before launch, so MainActivity's permission checks pass
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** Runs the action with exits trapped; gives the exit status, or null when it did not exit. */
    private static Integer exitStatusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission check but turns an exit into a SecurityException
        // whose message is the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("" + status);
            }
        });
        try {
            action.run();
            return null;
        } catch (SecurityException exited) {
            // Parses the status back out of the message; for example, an exit with 0 gives the
            // message 0 and returns 0.
            return Integer.valueOf(exited.getMessage());
        } finally {
            // Restores the previous manager even when the action throws something else.
            System.setSecurityManager(previous);
        }
    }

    /** Also the README's start command: the launcher through to the game, a login and a banner. */
    @Test
    public void launchChainReachesTheGame() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent protocol = null;
        // Waits in real time instead of advancing the looper, polling every 100 ms for at most ten
        // seconds; if nothing starts, protocol stays null and the next assertion fails.
        for (int waited = 0; protocol == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            protocol = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());

        ProtocolActivity agreement = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        // Agreeing stores today's date in the shared LoginTime and then launches StartGame.
        agreement.findViewById(R.id.protocol_agree).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SharedInfoService.LoginTime);
        Intent startGame = shadowOf(agreement).getNextStartedActivity();
        assertEquals(StartGame.class.getName(), startGame.getComponent().getClassName());

        StartGame start = Robolectric.buildActivity(StartGame.class, startGame).setup().get();
        Intent game = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // StartGame only forwards to the game: it launches MainActivity and finishes itself.
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        // Delivers an empty permission result for request code 1024 by hand; after this and an
        // idle, the network flag must be set.
        main.onRequestPermissionsResult(1024, new String[0], new int[0]);
        idle();
        assertTrue(MainActivity.haveInternet);
        ADMgr.login();
        // Login reports true to the script side.
        assertEquals("ADMgr.login(true)", lastCallToJs());
        MainActivity.showbanner(3);
        idle();
        // showbanner(3) puts one banner into ADMgr's container once the looper has run.
        assertEquals(1, ADMgr.bannerContainer.getChildCount());
    }

    @Test
    public void disagreeFinishesWithoutStartingTheGame() {
        ProtocolActivity agreement = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Disagreeing only finishes the agreement screen; no next activity is started.
        agreement.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(agreement.isFinishing());
        assertEquals(null, shadowOf(agreement).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheDialogAndOnlineDismissesItAndStarts() {
        // netType 1 is the value the app treats as offline, so the launch must show the network
        // dialog and leave the flag false.
        MyApplication.Instance.netType = 1;
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(MainActivity.haveInternet);

        // checkNetwork(0) reports a connection: the dialog is dismissed and the flag is set, with
        // no idle needed.
        main.checkNetwork(0);
        assertFalse(dialog.isShowing());
        assertTrue(MainActivity.haveInternet);
    }

    @Test
    public void backKeyOpensTheExitDialog() {
        MainActivity main = startMain();
        // The back key does not leave the game; it opens an alert dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void exitScreenCancelsOrEndsTheGame() {
        ExitActivity cancel = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The cancel button only finishes the exit screen.
        cancel.findViewById(R.id.btn_chanelExit).performClick();
        assertTrue(cancel.isFinishing());

        startMain();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // With the game running, the exit button must call exit with status 0, finish the screen
        // and leave the same toast as finishgame.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> exit.findViewById(R.id.btn_exitGame).performClick()));
        assertTrue(exit.isFinishing());
        assertEquals("需要网络才可进行游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishgameExitsOnlyAfterItsToastHasShown() {
        startMain();
        // finishgame shows its toast but does not exit right away; the exit with status 0 happens
        // only when the looper next runs.
        assertEquals(null, exitStatusOf(JSBridge::finishgame));
        assertEquals("需要网络才可进行游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(0), exitStatusOf(AppFlowTest::idle));
    }

    @Test
    public void offlineDialogConfirmClosesItAndALaterOfflineLaunchShowsItAgain() {
        MyApplication.Instance.netType = 1;
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the offline dialog dismisses it and finishes the game.
        dialog.findViewById(R.id.dialog_desc_text_determine).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());

        startMain();
        Dialog again = ShadowDialog.getLatestDialog();
        // A later offline launch must build a new dialog rather than reuse the dismissed one.
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void aRecreatedGameAttachesTheEngineAgain() {
        ActivityController<MainActivity> main = launchMain();
        assertTrue(main.get().isLoad);
        // After recreation the new MainActivity must load the engine again rather than rely on the
        // first instance.
        main.recreate();
        idle();
        assertTrue(main.get().isLoad);
    }

    @Test
    public void identifierFallsBackToAndroidIdWhenThePhoneIdIsRefused() {
        startMain();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With phone-state reading refused, both identifier calls must fall back to the ANDROID_ID
        // value.
        shadowOf(phone).setReadPhoneStatePermission(false);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", ADMgr.sendIMei());
        assertEquals("a1b2c3", JSBridge.sendIMei());
    }

    @Test
    public void oldDeviceWithoutMobileRadioIsReportedOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the mobile network info and fakes API level 19 while the connectivity broadcast
        // is handled. The real level is restored in finally so later tests see it.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The broadcast handler must record netType 1, the offline value.
        assertEquals(1, MyApplication.Instance.netType);
    }

    @Test
    public void bannerRequestsAreThrottled() {
        startMain();
        ADMgr.createBannerAd();
        // The second request comes straight after the first and is refused, reporting false to the
        // script side. The first request still places one banner once the looper runs.
        ADMgr.createBannerAd();
        assertEquals("ADMgr.createBannerAd(false)", lastCallToJs());
        idle();
        assertEquals(1, ADMgr.bannerContainer.getChildCount());
    }

    @Test
    public void topBannerContainerIsSizedFromTheScreen() {
        MainActivity main = startMain();
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = ADMgrTop.bannerContainer.getLayoutParams();
        assertTrue(params.width > 0 && params.height > 0);
        // The top container is twice the screen width and a fifth of the screen height, truncated;
        // for example, a 480x800 screen gives 960 by 160.
        assertEquals(dm.widthPixels * 2, params.width);
        assertEquals((int) (dm.heightPixels * 0.2d), params.height);
        ViewGroup.MarginLayoutParams right = (ViewGroup.MarginLayoutParams) ADMgrTopRight.bannerContainer.getLayoutParams();
        // The top-right container must end within the screen width.
        assertTrue(right.leftMargin + right.width <= dm.widthPixels);
    }

    @Test
    public void loginSucceedsThenReportsFalseWhenOffline() {
        startMain();
        ADMgr.login();
        // An online login reports true and sets islogin.
        assertEquals("ADMgr.login(true)", lastCallToJs());
        assertTrue(MainActivity.islogin);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a second login reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
        ADMgr.login();
        assertEquals("ADMgr.login(false)", lastCallToJs());
    }

    @Test
    public void ingameUserLoadsThePolicyPage() {
        MainActivity main = startMain();
        ADMgr.ingameUser();
        WebView web = (WebView) main.findViewById(R.id.web_view);
        // ingameUser loads the policy page into the web_view WebView, whose shadow records the
        // last URL loaded.
        assertEquals("http://privacy.example/policy.html", shadowOf(web).getLastLoadedUrl());
    }
}

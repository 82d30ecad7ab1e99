/*
 * Drives the merge SDK's public entry points on a plain activity under Robolectric. Each test
 * calls SdkManager, or an agent taken from AgentBridge, lets the main looper run, and then checks
 * the views placed in containers and the callback events recorded. Setup initialises the SDK
 * before every test and idles the looper, so work posted during initialisation has already run.
 * Both callbacks write to one shared events list, so the assertions check the order of show,
 * click, close and fail across ad types.
 */
package com.obnorex.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.minigame.lib_huawei.R;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.huawei.activityh.NativeInterstitialActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Host activity built fresh for each test; SdkManager.init receives it, and ad screens it
     * starts are read back from its shadow.
     */
    private Activity activity;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty and holds
     * only the current test's events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void initSdk() {
        // setup() takes the activity through create, start and resume, so it has a content frame
        // that ads can be added to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.init(activity, "app", "huawei");
        // Runs the work that initialisation posted to the main thread before the test body begins.
        idle();
    }

    private static void idle() {
        // Moves the paused main looper's clock forward one second and runs every task due within
        // that time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Turns each interstitial event into one word in events; the ecpm passed to onAdShow is
     * ignored.
     */
    private final InterstitialCallback interstitial = new InterstitialCallback() {
        @Override
        public void onAdShow(double ecpm) {
            events.add("show");
        }

        @Override
        public void onAdClicked() {
            events.add("click");
        }

        @Override
        public void onAdClosed() {
            events.add("close");
        }

        @Override
        public void onFail(String error) {
            events.add("fail");
        }
    };

    /**
     * Uses the same words as the interstitial callback, so the events list does not show which
     * callback produced an entry.
     */
    private final MessageCallback message = new MessageCallback() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClicked() {
            events.add("click");
        }

        @Override
        public void onAdClosed() {
            events.add("close");
        }

        @Override
        public void onFail(String error) {
            events.add("fail");
        }
    };

    @Test
    public void interstitialIsShownClickedOnceAndClosed() {
        // The interstitial is not drawn in place: the call starts an activity, and the intent
        // carries the position name that is checked next.
        SdkManager.showInterstitial("awaken", interstitial);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("awaken", intent.getStringExtra("positionName"));
        // The shadow only records launches, so the captured intent is started by hand to bring the
        // ad screen up.
        NativeInterstitialActivity ad = Robolectric.buildActivity(NativeInterstitialActivity.class, intent).setup().get();
        idle();
        FrameLayout container = (FrameLayout) ad.findViewById(R.id.interstitial_ad_container);
        assertEquals(1, container.getChildCount());
        // The ad view is clicked twice, but the expected list holds click only once, so repeated
        // clicks must report a single click.
        container.getChildAt(0).performClick();
        container.getChildAt(0).performClick();
        // Closing must report close after the click and must also finish the ad activity.
        ad.findViewById(R.id.interstitial_close).performClick();
        assertEquals(List.of("show", "click", "close"), events);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void unknownPositionsFailThroughTheirCallbacks() {
        // Unknown position names fail at once through each type's own callback, with no looper
        // idle needed, and no ad screen is started.
        SdkManager.showInterstitial("nowhere", interstitial);
        SdkManager.showMessageAdWithDPOnBottom("nowhere", message);
        assertEquals(List.of("fail", "fail"), events);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerIsShownIntoItsContainerAndHidden() {
        // The test owns this container; showBanner fills it only after the looper runs, while
        // hideBanner empties it at once.
        FrameLayout container = new FrameLayout(activity);
        SdkManager.showBanner("banner", container);
        idle();
        assertEquals(1, container.getChildCount());
        SdkManager.hideBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedBannerFallsThroughAndStopsWhenNoNetworkIsLeft() throws Exception {
        // Takes the first agent that AgentBridge holds and drives it directly instead of going
        // through SdkManager.
        CacheAdUtil agent = AgentBridge.getAgents().iterator().next();
        FrameLayout container = new FrameLayout(activity);
        // Sets the try-show flag first, so the test can see it cleared once the load fails.
        agent.setTryShow(true);
        // The load with an empty codeId is expected to fail; the same container is passed for both
        // view arguments.
        agent.showBanner(new JSONObject().put("positionName", "banner").put("codeId", ""), container, container);
        idle();
        assertEquals(0, container.getChildCount());
        // After the failure the container stays empty and the flag is cleared rather than left
        // set.
        assertFalse(agent.getTryShow());

        // A normal show into the same container must still work, so the failed attempt left no
        // blocking state behind.
        SdkManager.showBanner("banner", container);
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void failedMessageCacheStopsAndALaterCacheStillWorks() throws Exception {
        CacheAdUtil agent = AgentBridge.getAgents().iterator().next();
        // Same pattern as the banner test: set the try-cache flag, cache with an empty codeId, and
        // expect the flag cleared.
        agent.setTryCache(true);
        agent.cacheMessageAd(new JSONObject().put("codeId", ""));
        idle();
        assertFalse(agent.getTryCache());

        // The message ad still shows after the failed cache, and afterwards the agent holds no
        // message cache.
        SdkManager.showMessageAdWithDPOnBottom("msg_tm", message);
        assertEquals(List.of("show"), events);
        assertFalse(agent.hasMessageCache());
    }

    @Test
    public void messageAdIsShownThenHiddenAndRecachedAfterClose() {
        SdkManager.showMessageAdWithDPOnBottom("msg_tm", message);
        assertEquals(List.of("show"), events);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The message ad's area is the last child added to the activity's content frame.
        FrameLayout area = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, area.getChildCount());
        // The close button empties the area at once and reports close.
        area.findViewById(R.id.close_btn).performClick();
        assertEquals(0, area.getChildCount());
        assertEquals(List.of("show", "close"), events);
        // Lets the work that follows the close run before the next show.
        idle();

        // Shows a message button for another position; its first child in the area is clicked
        // next.
        SdkManager.showMessageButton("msg_an", message, com.qmhd.kbdmm3.huawei.R.drawable.booox_1, 1);
        area.getChildAt(0).performClick();
        // The click reports click and is followed by another show, giving five events in this
        // exact order.
        assertEquals(List.of("show", "close", "show", "click", "show"), events);
        // Hiding removes the button from the area.
        SdkManager.hideMessageAd();
        assertEquals(0, area.getChildCount());
    }

    @Test
    public void loginReportsThePlayerId() {
        // Slot 0 gets the player id on success and slot 1 the message on failure; a slot that is
        // never written stays null.
        final String[] result = new String[2];
        SdkManager.channelLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(int code, String playerId) {
                result[0] = playerId;
            }

            @Override
            public void onFail(int code, String msg) {
                result[1] = msg;
            }
        });
        // Login completes without any looper idle. It must store a non-empty openId in the private
        // hms_account preferences, pass that same value to onSuccess, and never call onFail.
        String stored = activity.getSharedPreferences("hms_account", Context.MODE_PRIVATE).getString("openId", null);
        assertTrue(stored != null && !stored.isEmpty());
        assertEquals(stored, result[0]);
        assertEquals(null, result[1]);
    }
}

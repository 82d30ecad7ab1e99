/*
 * Tests the Huawei channel pieces directly, without SdkManager: native-ad rendering and banner
 * refresh, the channel's pay and login paths, and HttpUtil's order notification. Each test builds
 * its own activity and registers it with SdkInfo wherever the agent needs one. The notification
 * test runs a local HTTP server on a free port and reads the request back through a one-slot
 * queue. The banner test counts request log lines to see how many refresh loops are running.
 */
package com.obnorex.merge.agent.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.MediaContent;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.iap.IapClient;
import com.minigame.lib_huawei.R;
import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.PayCallback;
import com.obnorex.merge.agent.huawei.util.HttpUtil;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HuaweiAgentTest {

    @Test
    public void eachMappedCreativeTypeGivesABoundViewAndOthersNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The agent gets its activity through SdkInfo, so this must be set before it shows
        // anything.
        SdkInfo.setActivity(activity);
        CacheHuaweiNativeUtil agent = new CacheHuaweiNativeUtil();
        // Every type in this list except 1 is expected to render a view; 1 is the one type that
        // must leave the container empty.
        int[] types = {7, 107, 3, 6, 2, 102, 8, 108, 103, 106, 1};
        for (int type : types) {
            // Puts a ready ad straight into the agent's cache field instead of loading one; its ad
            // source is null and its media colour is 0.
            agent.mMessageNativeAd = new NativeAd("ad " + type, type, new MediaContent(0), null, "go");
            FrameLayout container = new FrameLayout(activity);
            // Passes a null callback, so rendering must not depend on having one.
            agent.showMessageAd(new JSONObject(), container, (MessageCallback) null);
            if (type == 1) {
                assertEquals(0, container.getChildCount());
                continue;
            }
            LinearLayout adContainer = (LinearLayout) container.findViewById(R.id.native_ad_container);
            // The rendered NativeView is the first child of the ad container, and its title view
            // must show the ad's title.
            NativeView view = (NativeView) adContainer.getChildAt(0);
            assertEquals("ad " + type, ((TextView) view.getTitleView()).getText().toString());
            // With a null ad source, the source view is expected to be invisible rather than gone
            // or visible.
            assertEquals(android.view.View.INVISIBLE, view.getAdSourceView().getVisibility());
            // Each show uses up the cached ad, so the cache is empty after every render.
            assertFalse(agent.hasMessageCache());
        }
    }

    @Test
    public void payAgainstTheBillingStandInReportsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous callback store results that the test reads once pay
        // returns.
        final int[] failCode = {0};
        final boolean[] paid = {false};
        // Pays 600 for order-1 and expects the call to finish before returning.
        new ChannelUtilHuawei().pay(activity, "order-1", 600, "gold", "600 gold", "gold", new PayCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                paid[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                failCode[0] = code;
            }
        });
        // The failure must carry IapClient.ORDER_STATE_FAILED as its code, and onSuccess must
        // never run.
        assertEquals(IapClient.ORDER_STATE_FAILED, failCode[0]);
        assertFalse(paid[0]);
    }

    @Test
    public void orderNotifyIsPostedToTheServer() throws Exception {
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        // Port 0 asks the system for any free port; the real port is read from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Stores the method and body as one string. The queue holds a single entry, so a second
        // request would make add throw inside the handler.
        server.createContext("/pay/notify", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(exchange.getRequestMethod() + " " + out.toString("UTF-8"));
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpUtil.post("http://127.0.0.1:" + server.getAddress().getPort() + "/pay/notify", "order-42", "{\"a\":1}", "sig");
            // The handler runs on the server's own thread, so this waits up to ten seconds; on
            // timeout it returns null and the assertion fails.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            // The body is form-encoded in the order orderNo, data, signature; the data {"a":1}
            // becomes %7B%22a%22%3A1%7D.
            assertEquals("POST orderNo=order-42&data=%7B%22a%22%3A1%7D&signature=sig", body);
        } finally {
            // Stopping with no delay frees the port even when the assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void showingTheBannerAgainKeepsOneRefreshLoop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInfo.setActivity(activity);
        CacheHuaweiNativeUtil agent = new CacheHuaweiNativeUtil();
        // A unique adSid means only this banner's request log lines start with the counted prefix.
        JSONObject config = new JSONObject().put("codeId", "unit-b").put("adSid", "sid-refresh");
        agent.showBanner(config, new FrameLayout(activity), new FrameLayout(activity));
        // Five seconds of looper time pass before the same banner is shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        agent.showBanner(config, new FrameLayout(activity), new FrameLayout(activity));
        // The test expects three request lines in total after this window. A second refresh loop
        // left running by the repeated show would push the count higher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogInfo.TAG)) {
            if (item.msg.startsWith("ad request sid sid-refresh")) {
                requests++;
            }
        }
        assertEquals(3, requests);
    }

    @Test
    public void loginWithoutNetworkReportsTheFailedInitOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the login.
        shadowOf(cm).setActiveNetworkInfo(null);
        final List<String> failures = new ArrayList<>();
        new ChannelUtilHuawei().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(int code, String message) {
                // Throwing here makes any success fail the test.
                throw new AssertionError("logged in without network");
            }

            @Override
            public void onFail(int code, String message) {
                failures.add(message);
            }
        });
        // Exactly one entry: an offline login must report its failed init once, not once per retry
        // or listener.
        assertEquals(1, failures.size());
    }
}

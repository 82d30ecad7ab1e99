/*
 * Each public call goes either to the channel object made in applicationInit or, for ads, to
 * AgentBridge, which maps a position name in the settings to its ordered list of networks. The
 * calls have an order: applicationInit comes before any channel method, and init comes before any
 * ad method. init stores the activity that message ads attach to, and it registers the native
 * network before the first cacheAd. Interstitial and message shows use the first network that has
 * a cache; when none has one, they fail and start a new cache round. Banner containers and the one
 * message container are kept statically so the hide methods can empty them.
 */
package com.obnorex.merge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.ChannelUtil;
import com.obnorex.merge.agent.huawei.CacheHuaweiNativeUtil;
import com.obnorex.merge.agent.huawei.ChannelUtilHuawei;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one entry to the channel (login, exit, float window) and to the ads. applicationInit
 * creates the Huawei channel; init records the game activity, registers the Huawei native ad
 * network and caches the interstitial and message ads of the ad settings. A position that the
 * settings lack fails through its callback.
 */
public class SdkManager {
    /**
     * This is the registry key of the native network; a position's networks array must name it, or
     * agentsOf will not return this network.
     */
    public static final String HUAWEI_NATIVE = "huaweiNative";
    /**
     * Only applicationInit sets this, and every channel method below dereferences it, so a channel
     * call made before applicationInit throws NullPointerException.
     */
    private static ChannelUtil channelUtil;
    /**
     * Holds each container ever passed to showBanner, so hideBanner can empty them all.
     */
    private static final List<ViewGroup> bannerContainers = new ArrayList<>();
    /**
     * Built lazily by messageContainer() and rebuilt when the game activity changes; it stays null
     * until the first message ad or button.
     */
    private static FrameLayout messageContainer;

    public static void applicationInit(Context context, JSONObject config) {
        channelUtil = new ChannelUtilHuawei();
        channelUtil.applicationInit(context, config);
    }

    public static void init(Activity activity, String appId, String channel) {
        LogInfo.info("init app " + appId + " channel " + channel);
        SdkInfo.setActivity(activity);
        CacheAdUtil agent = new CacheHuaweiNativeUtil();
        // The agent gets the whole settings object, not a single position's config.
        agent.init(AgentBridge.getSettings());
        AgentBridge.register(HUAWEI_NATIVE, agent);
        // The agent is registered first so that this cache round can find the network through
        // agentsOf.
        AgentBridge.cacheAd();
    }

    /**
     * Does not depend on any other state in this class; it only starts the analytics library.
     */
    public static void initUM(Context context, String appKey, String channel) {
        UMConfigure.init(context, appKey, channel);
    }

    public static void showSplash(String position) {
        JSONObject config = AgentBridge.getPosition(position);
        if (config == null) {
            LogInfo.error("no ad position " + position);
            return;
        }
        List<CacheAdUtil> agents = AgentBridge.agentsOf(config);
        // Only the first registered network of the position shows the splash, with no fallback to
        // a later network and no try flag.
        if (!agents.isEmpty()) {
            agents.get(0).showSplash(config);
        }
    }

    public static void showInterstitial(String position, InterstitialCallback callback) {
        JSONObject config = AgentBridge.getPosition(position);
        if (config == null) {
            callback.onFail("no ad position " + position);
            return;
        }
        // Networks are checked in the order of the position's networks array; the try flags play
        // no part in interstitial shows.
        for (CacheAdUtil agent : AgentBridge.agentsOf(config)) {
            if (agent.hasInterstitialCache()) {
                agent.showInterstitial(position, callback);
                return;
            }
        }
        // The failure is reported first, then a cache round starts so that a later call may find
        // an ad.
        callback.onFail("no interstitial cached for " + position);
        AgentBridge.cacheAd();
    }

    public static void showBanner(String position, ViewGroup container) {
        // ArrayList.contains uses equals, which for views means identity, so the same container is
        // stored once.
        if (!bannerContainers.contains(container)) {
            bannerContainers.add(container);
        }
        AgentBridge.showBanner(position, container);
    }

    public static void hideBanner() {
        // Every registered agent destroys its banner, whatever position it served, and then every
        // remembered container is emptied.
        for (CacheAdUtil agent : AgentBridge.getAgents()) {
            agent.destroyBanner();
        }
        for (ViewGroup container : bannerContainers) {
            container.removeAllViews();
        }
    }

    public static void showMessageAdWithDPOnBottom(String position, MessageCallback callback) {
        // 1 means bottom in showMessage's topOrBottom convention; no button is involved here.
        showMessage(position, callback, 1);
    }

    /**
     * Shows the drawable as a button in the message area; a click on it shows the cached message
     * ad of the position, at the top (0) or bottom (1).
     */
    public static void showMessageButton(final String position, final MessageCallback callback, int drawableRes, final int topOrBottom) {
        // The position is checked before any view is built, so an unknown position adds no button.
        if (AgentBridge.getPosition(position) == null) {
            callback.onFail("no ad position " + position);
            return;
        }
        final FrameLayout container = messageContainer();
        final ImageView button = new ImageView(container.getContext());
        button.setImageResource(drawableRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button removes itself first, so it reacts to one click only; then the click
                // is reported and the ad is shown at the chosen edge.
                container.removeView(button);
                callback.onAdClicked();
                showMessage(position, callback, topOrBottom);
            }
        });
        // Any topOrBottom other than 0 puts the button at the bottom, always against the
        // container's end edge.
        container.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | (topOrBottom == 0 ? Gravity.TOP : Gravity.BOTTOM)));
        // This onAdShow reports the button; showMessage later reports onAdShow or onFail a second
        // time, for the ad itself.
        callback.onAdShow();
    }

    private static void showMessage(String position, MessageCallback callback, int topOrBottom) {
        JSONObject config = AgentBridge.getPosition(position);
        if (config == null) {
            callback.onFail("no ad position " + position);
            return;
        }
        for (CacheAdUtil agent : AgentBridge.agentsOf(config)) {
            if (agent.hasMessageCache()) {
                FrameLayout container = messageContainer();
                int before = container.getChildCount();
                try {
                    // The config is copied through its JSON text, so adding topOrBottom leaves the
                    // shared settings object unchanged.
                    agent.showMessageAd(new JSONObject(config.toString()).put("topOrBottom", topOrBottom), container, callback);
                } catch (JSONException e) {
                    LogInfo.error("message config: " + e);
                }
                // showMessageAd returns nothing, so success is judged by whether a child view was
                // added; a JSONException also leaves the count unchanged and ends in onFail.
                if (container.getChildCount() > before) {
                    callback.onAdShow();
                } else {
                    callback.onFail("message ad of " + position + " could not be shown");
                }
                // Only the first network that has a cache is tried, whether or not its show added
                // a view.
                return;
            }
        }
        callback.onFail("no message ad cached for " + position);
        AgentBridge.cacheAd();
    }

    /** A full-height area over the game, as wide as the message width percent of the screen. */
    private static FrameLayout messageContainer() {
        Activity activity = SdkInfo.getActivity();
        // The container is rebuilt whenever the stored activity differs, so the returned container
        // belongs to the current activity's content view.
        if (messageContainer == null || messageContainer.getContext() != activity) {
            messageContainer = new FrameLayout(activity);
            // Example: a screen 1080 pixels wide at 0.8 gives 864; the cast truncates, and the
            // default percent of 1 gives the full width.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * SdkInfo.getMessageAdSizeWidthPercent());
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(messageContainer,
                    new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        }
        return messageContainer;
    }

    public static void hideMessageAd() {
        for (CacheAdUtil agent : AgentBridge.getAgents()) {
            agent.destroyMessageAd();
        }
        // The container is null until a message ad or button has been shown, and then there is
        // nothing to clear.
        if (messageContainer != null) {
            messageContainer.removeAllViews();
        }
    }

    public static void channelLogin(Activity activity, LoginCallback callback) {
        // This method and the channel methods below pass straight to the object created in
        // applicationInit.
        channelUtil.login(activity, callback);
    }

    public static void exitGame(Activity activity) {
        channelUtil.exitGame(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channelUtil.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void showFloatWindow(Activity activity) {
        channelUtil.showFloatWindow(activity);
    }

    public static void hideFloatWindow(Activity activity) {
        channelUtil.hideFloatWindow(activity);
    }
}

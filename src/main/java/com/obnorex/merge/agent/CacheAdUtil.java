package com.obnorex.merge.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;

import org.json.JSONObject;

/**
 * One ad network's caching and showing of each ad format. The config objects are the positions
 * of the ad settings. The try flags mark that AgentBridge has already tried this network for the
 * current request.
 */
public interface CacheAdUtil {
    void init(JSONObject config);

    void showSplash(JSONObject config);

    void cacheBanner(JSONObject config);

    boolean hasBannerCache();

    void cacheRewardVideo(JSONObject config);

    boolean hasRewardVideoCache();

    void showRewardVideo(String positionName, RewardVideoCallback rewardVideoCallback);

    void cacheInterstitialAd(JSONObject config);

    void showInterstitial(String posName, InterstitialCallback interstitialCallback);

    boolean hasInterstitialCache();

    void showBanner(JSONObject config, ViewGroup frameLayout, FrameLayout expressContainer);

    void cacheMessageAd(JSONObject config);

    boolean hasMessageCache();

    void showMessageAd(JSONObject config, FrameLayout frameLayout, MessageCallback messageCallback);

    void destroyMessageAd();

    void destroyBanner();

    boolean getTryCache();

    void setTryCache(boolean tryCache);

    boolean getTryShow();

    void setTryShow(boolean tryShow);

    double getInterstitialEcpm();

    double getRewardVideoEcpm();
}

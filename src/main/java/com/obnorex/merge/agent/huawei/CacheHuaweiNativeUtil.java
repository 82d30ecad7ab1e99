/*
 * Adapts native ads from the HMS ads library to the CacheAdUtil interface for three formats. For
 * banners, showBanner stores config and containers, creates a main-looper handler and loads an ad;
 * each loaded ad is placed in the express container and schedules message 1 thirty seconds later,
 * whose handling loads the next ad, so banners keep refreshing until the close button or
 * destroyBanner removes that message. For message ads, cacheMessageAd loads one ad into
 * mMessageNativeAd and showMessageAd renders it once, then clears it. For interstitials,
 * cacheInterstitialAd only records config, while showInterstitial launches
 * NativeInterstitialActivity and hands it state through static fields and getters.
 */
package com.obnorex.merge.agent.huawei;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.minigame.lib_huawei.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.huawei.activityh.NativeInterstitialActivity;
import com.obnorex.merge.agent.huawei.util.NativeViewFactory;
import com.obnorex.merge.manager.AdOperateManager;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public class CacheHuaweiNativeUtil implements CacheAdUtil {
    /**
     * Only stored and returned through setTryCache/getTryCache; this class never reads it itself.
     */
    private boolean mTryCache;
    private boolean mTryShow;
    /**
     * Used only on a banner load failure, when it is passed back to AgentBridge.showBanner; loaded
     * banners go into mExpressContainer instead.
     */
    ViewGroup mFrameLayout;        // Banner广告容器
    FrameLayout mExpressContainer;

    // Message
    String mMessageAdCodeId;
    String mMessageAdSid;
    /**
     * The single cached message ad: set when a load succeeds, replaced by any later load, and
     * cleared after one render attempt.
     */
    NativeAd mMessageNativeAd;
    String mMessagePositionName;
    FrameLayout mMessageContainer;
    /**
     * Comes from the show config: 0 anchors the message ad to the top of its container, and any
     * other value anchors it to the bottom.
     */
    int topOrBottom;

    MessageCallback messageCallback;


    // Banner
    String mBannerCodeId;
    String mBannerPositionName;
    String mBannerAdSid;
    /**
     * Runs on the main looper and reloads the banner on any message it receives; message what 1 is
     * the pending refresh. It is null before showBanner and after destroyBanner, which is why each
     * use checks for null.
     */
    Handler bannerHandler;

    // Interstitial
    boolean hasInterstitialCacheConfig = false;
    String mInterstitialPositionName;
    String mInterstitialCodeId;
    String mInterstitialAdSid;

    /**
     * Static so the interstitial activity and dialog code can reach this state without an instance
     * of this class.
     */
    static Dialog mAdDialog;
    static NativeAd nativeInterstitialAd;
    static InterstitialCallback mInterstitialCallback;


    @Override
    public void init(JSONObject config) {

    }

    @Override
    public void showSplash(JSONObject config) {

    }

    @Override
    public void cacheBanner(JSONObject config) {

    }

    @Override
    public boolean hasBannerCache() {
        // Always true: banners are requested at show time, so there is nothing to wait for.
        return true;
    }

    @Override
    public void cacheRewardVideo(JSONObject config) {

    }

    @Override
    public boolean hasRewardVideoCache() {
        return false;
    }

    @Override
    public void showRewardVideo(String positionName, RewardVideoCallback rewardVideoCallback) {

    }

    @Override
    public void cacheInterstitialAd(JSONObject config) {
        LogInfo.info("huawei native config");
        // optString yields an empty string when a key is missing, so a missing id reaches the
        // activity as empty rather than null.
        mInterstitialCodeId = config.optString("codeId");
        mInterstitialAdSid = config.optString("adSid");
        hasInterstitialCacheConfig = true;

        NativeInterstitialActivity.getControlClick();
        NativeInterstitialActivity.getMaxClick();
    }

    /**
     * Hands the stored ad over once: it returns the current value and clears the static field, so
     * a second call returns null until a new ad is stored.
     */
    public static NativeAd getInterstitialNativeAd() {
        NativeAd ad = nativeInterstitialAd;
        nativeInterstitialAd = null;
        return ad;
    }

    /**
     * Same take-once behaviour as getInterstitialNativeAd.
     */
    public static NativeAd getInterstitialAd() {
        NativeAd ad = nativeInterstitialAd;
        nativeInterstitialAd = null;
        return ad;

    }

    /**
     * Not cleared here; it keeps the callback from the most recent showInterstitial call.
     */
    public static InterstitialCallback getInterstitialCallback() {
        return mInterstitialCallback;
    }

    @Override
    public void showInterstitial(String posName, InterstitialCallback interstitialCallback) {
        // The callback is stored statically before the activity starts so the activity can fetch
        // it with getInterstitialCallback.
        mInterstitialPositionName = posName;
        mInterstitialCallback = interstitialCallback;

        // Needs SdkInfo.getActivity() to be non-null; the activity gets the position name, ad sid
        // and code id as the extras positionName, adSid and pos_id.
        Intent intent = new Intent(SdkInfo.getActivity(), NativeInterstitialActivity.class);
        intent.putExtra("positionName", mInterstitialPositionName);
        intent.putExtra("adSid", mInterstitialAdSid);
        intent.putExtra("pos_id", mInterstitialCodeId);
        SdkInfo.getActivity().startActivity(intent);
    }

    @Override
    public boolean hasInterstitialCache() {
        return hasInterstitialCacheConfig;
    }


    /**
     * Does nothing when no interstitial ad is stored; it clears the dialog and ad only if the
     * dialog is actually showing, and otherwise leaves both fields as they are.
     */
    public static void dismissDialog() {
        if (nativeInterstitialAd == null) {
            return;
        }
        if (mAdDialog != null && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
            mAdDialog = null;
            nativeInterstitialAd = null;
        }
    }

    /**
     * Clears both static fields unconditionally, without dismissing anything.
     */
    public static void nullDialog() {
        mAdDialog = null;
        nativeInterstitialAd = null;
    }


    /**
     * Called from bannerHandler for each refresh, reusing the code id stored by the last
     * showBanner.
     */
    public void updateBanner() {
        loadBannerAD(mBannerCodeId);
    }

    /*
     * 展示Banner广告
     */
    @Override
    public void showBanner(JSONObject config, ViewGroup frameLayout, FrameLayout expressContainer) {
        mBannerCodeId = config.optString("codeId");
        mBannerPositionName = config.optString("positionName");
        mBannerAdSid = config.optString("adSid");
        mFrameLayout = frameLayout;
        mExpressContainer = expressContainer;

        // A new handler replaces the old one on each showBanner; the refresh still pending on the
        // old handler is removed first, so only one refresh loop runs.
        if (bannerHandler != null) {
            bannerHandler.removeMessages(1);
        }
        bannerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                updateBanner();
            }
        };

        loadBannerAD(mBannerCodeId);
    }

    /**
     * Fill is counted and resetTryShow is sent only when an ad arrives; on failure control goes
     * back to AgentBridge.showBanner with the stored position and layout. The request is counted
     * right after loadAd is called, so it is counted whether or not the ad fills.
     */
    private void loadBannerAD(String adUnitId) {
        LogInfo.info("cache native banner ad:" + adUnitId);
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(SdkInfo.getActivity(), adUnitId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                LogInfo.error("huawei native banner onNativeAdLoaded:" + "");
                addBannerAdView(nativeAd);

                AdOperateManager.getInstance().countFill(mBannerAdSid);
                AgentBridge.resetTryShow("huaweiNative", "Banner");
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                LogInfo.error("huawei native banner onAdFailed:" + errorCode);
                AgentBridge.showBanner(mBannerPositionName, mFrameLayout);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
                AdOperateManager.getInstance().countClick(mBannerPositionName, mBannerAdSid);
            }
        });
        // Video creatives start muted, and multiple images are requested so multi-image layouts
        // can be filled.
        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        NativeAdConfiguration mNativeAdConfiguration = new NativeAdConfiguration.Builder().setChoicesPosition(2).setVideoConfiguration(mVideoConfiguration).setRequestMultiImages(true).build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(mNativeAdConfiguration).build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());

        AdOperateManager.getInstance().countRequest(mBannerAdSid);
    }

    /**
     * Builds the banner view from the native_banner layout, binds the ad's title, media, source
     * and call-to-action, shows it in mExpressContainer, counts a show and schedules the next
     * refresh.
     */
    private void addBannerAdView(final NativeAd nativeAd) {
        if (nativeAd == null) {
            LogInfo.info("addBannerAdView, nativeAd is empty");
            return;
        }
        final View smallAdView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.native_banner, null);
        NativeView nativeView = smallAdView.findViewById(R.id.native_small_view);
        nativeView.setTitleView(smallAdView.findViewById(R.id.ad_title));
        nativeView.setMediaView(smallAdView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(smallAdView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(smallAdView.findViewById(R.id.ad_call_to_action));

        Button closeBtn = smallAdView.findViewById(R.id.close_btn);
        // Removing message 1 stops the pending refresh, so a hidden banner is not reloaded 30
        // seconds later.
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bannerHandler != null) {
                    bannerHandler.removeMessages(1);
                }

                SdkManager.hideBanner();
            }
        });

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }

        // INVISIBLE rather than GONE keeps the source label's space, so the layout does not shift
        // when an ad has no source.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // Binds the ad to the view after its asset views have been set and filled.
        nativeView.setNativeAd(nativeAd);

        // Banner width follows the shorter screen side
        DisplayMetrics displayMetrics = SdkInfo.getActivity().getResources().getDisplayMetrics();
        // Uses the shorter screen side so the banner fits in both orientations: 1080x2340 portrait
        // gives 1080, and 2340x1080 landscape also gives 1080.
        int width;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            width = displayMetrics.heightPixels;
        } else {
            width = displayMetrics.widthPixels;
        }
        LogInfo.info("width:" + width);
        RelativeLayout mBackgroundLayout = smallAdView.findViewById(R.id.background);
        mBackgroundLayout.getLayoutParams().width = width;

        // Clearing first means each refresh replaces the previous banner instead of stacking a
        // second one.
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(smallAdView);

        AdOperateManager.getInstance().countShow(mBannerPositionName, mBannerAdSid);

        if (bannerHandler != null) {
            // The delay is 30000 ms, i.e. 30 seconds. This closes the refresh loop of load, add
            // view, schedule, handleMessage and updateBanner, which repeats until message 1 is
            // removed or the handler is set to null.
            bannerHandler.sendEmptyMessageDelayed(1, 30000);
        }
    }

    /*
     * 缓存Message广告
     */
    @Override
    public void cacheMessageAd(JSONObject config) {
        // Each call starts a new request and overwrites any cached ad when it loads. A failed load
        // calls AgentBridge.cacheAd with this network and type, and a success calls resetTryCache.
        mMessageAdCodeId = config.optString("codeId");
        mMessageAdSid = config.optString("adSid");

        LogInfo.info("cache native message ad:" + mMessageAdCodeId);

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(SdkInfo.getActivity(), mMessageAdCodeId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                LogInfo.info("native message onNativeAdLoaded");
                mMessageNativeAd = nativeAd;

                AdOperateManager.getInstance().countFill(mMessageAdSid);
                AgentBridge.resetTryCache("huaweiNative", "Msg");
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogInfo.info("native message onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogInfo.info("native message onAdFailed:" + errorCode);

                AgentBridge.cacheAd("huaweiNative", "Msg");
            }

            @Override
            public void onAdClicked() {
                AdOperateManager.getInstance().countClick(mMessagePositionName, mMessageAdSid);
            }
        });
        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        NativeAdConfiguration mNativeAdConfiguration = new NativeAdConfiguration.Builder().setChoicesPosition(2).setVideoConfiguration(mVideoConfiguration).setRequestMultiImages(true).build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(mNativeAdConfiguration).build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());
        AdOperateManager.getInstance().countRequest(mMessageAdSid);
    }

    @Override
    public boolean hasMessageCache() {
        // True only between a successful load and the next render attempt.
        return mMessageNativeAd != null;
    }


    /*
     * 展示Message广告
     */
    @Override
    public void showMessageAd(JSONObject config, FrameLayout frameLayout, MessageCallback messageCallback) {
        this.messageCallback = messageCallback;

        mMessagePositionName = config.optString("positionName");

        // optInt returns 0 when the key is missing, so the ad defaults to the top.
        topOrBottom = config.optInt("topOrBottom");
        mMessageContainer = frameLayout;

        // If nothing is cached, renderMessageAd does nothing: no view is added, no show is counted
        // and no callback fires.
        renderMessageAd(mMessageNativeAd);
    }

    private void renderMessageAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            LinearLayout rootView = (LinearLayout) LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.huawei_native_message, null, false);
            final LinearLayout adContainer = rootView.findViewById(R.id.native_ad_container);
            LinearLayout closeWrap = rootView.findViewById(R.id.close_btn_wrap);
            // The close wrapper and the close button run the same steps: clear the container, ask
            // AgentBridge to cache again, then report onAdClosed.
            closeWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogInfo.info("wrap click");
                    if (mMessageContainer != null) {
                        mMessageContainer.removeAllViews();
                    }
                    AgentBridge.cacheAd();

                    if (messageCallback != null) {
                        messageCallback.onAdClosed();
                    }
                }
            });

            Button closeBtn = rootView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogInfo.info("btn click");
                    if (mMessageContainer != null) {
                        mMessageContainer.removeAllViews();
                    }
                    AgentBridge.cacheAd();
                    if (messageCallback != null) {
                        messageCallback.onAdClosed();
                    }
                }
            });


            // createNativeView returns null for creative types it does not map; then nothing is
            // added and no show is counted, yet the ad is still discarded below.
            View adView = createNativeView(nativeAd, adContainer);
            if (adView != null) {
                adContainer.addView(adView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (topOrBottom == 0) {
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;//顶部居中
                } else {
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;//底部居中
                }
                // Both margins are set; in a FrameLayout the top margin offsets a top-anchored ad
                // and the bottom margin offsets a bottom-anchored one.
                params.topMargin = dip2px(SdkInfo.getActivity(), SdkInfo.getMessageTopMargin());
                params.bottomMargin = dip2px(SdkInfo.getActivity(), SdkInfo.getMessageBottomMargin());
                mMessageContainer.addView(rootView, params);

                AdOperateManager.getInstance().countShow(mMessagePositionName, mMessageAdSid);
            }

            // Cleared even when no view could be built, so each cached ad gets exactly one render
            // attempt and hasMessageCache turns false.
            mMessageNativeAd = null;
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, cast to 28. A
     * null context returns the dp value truncated, unscaled.
     */
    public int dip2px(Context context, float dpValue) {
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } else {
            return (int) dpValue;
        }
    }

    // Picks the view layout by the ad's creative type
    private View createNativeView(NativeAd nativeAd, ViewGroup parent) {
        // Maps pairs of creative type codes onto one NativeViewFactory layout each; any code not
        // listed yields null, and no view is shown.
        int createType = nativeAd.getCreativeType();
        LogInfo.error("Native ad createType is " + createType);
        switch (createType) {
            case 7:
            case 107:
                return NativeViewFactory.createSmallImageAdView(nativeAd, parent);
            case 3:
            case 6:
                return NativeViewFactory.createMediumAdView(nativeAd, parent);
            case 2:
            case 102:
                return NativeViewFactory.createImageOnlyAdView(nativeAd, parent);
            case 8:
            case 108:
                return NativeViewFactory.createThreeImagesAdView(nativeAd, parent);
            case 103:
            case 106:
                return NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parent);
            default:
                return null;
        }
    }

    /**
     * Does nothing; a shown message ad is removed only by its close controls.
     */
    @Override
    public void destroyMessageAd() {

    }

    @Override
    public void destroyBanner() {
        // The pending refresh is removed before the handler is dropped, so no reload fires after
        // the banner is destroyed.
        if (bannerHandler != null) {
            bannerHandler.removeMessages(1);
        }

        bannerHandler = null;
    }

    @Override
    public boolean getTryCache() {
        // Read by callers as a flag for this network; its meaning is set by whoever calls
        // setTryCache.
        return mTryCache;
    }

    @Override
    public void setTryCache(boolean tryCache) {
        mTryCache = tryCache;
    }

    @Override
    public boolean getTryShow() {
        return mTryShow;
    }

    @Override
    public void setTryShow(boolean tryShow) {
        mTryShow = tryShow;
    }

    @Override
    public double getInterstitialEcpm() {

        // Always 0; no eCPM is reported for interstitials from this network.
        return 0;
    }

    @Override
    public double getRewardVideoEcpm() {

        // Always 0, consistent with reward video being unsupported here.
        return 0;
    }
}

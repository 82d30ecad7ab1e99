/*
 * Both the close button and back press go through close(), which reports onAdClosed and then
 * finishes the activity. Every request, fill, show and click is counted in AdOperateManager under
 * the adSid extra, with the positionName extra added to shows and clicks. A load failure reports
 * onFail and finishes without a close event.
 */
package com.obnorex.merge.agent.huawei.activityh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.minigame.lib_huawei.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.agent.huawei.CacheHuaweiNativeUtil;
import com.obnorex.merge.agent.huawei.util.NativeViewFactory;
import com.obnorex.merge.manager.AdOperateManager;

/**
 * Shows an interstitial native ad full screen. It takes the ad stored by CacheHuaweiNativeUtil,
 * or loads one with the code id of the extra pos_id, and reports show, click and close to the
 * callback of the last showInterstitial. With click control on, only the first getMaxClick()
 * clicks of one ad are reported.
 */
public class NativeInterstitialActivity extends Activity {
    /**
     * When this is false, click() reports every click.
     */
    private static final boolean CONTROL_CLICK = true;
    /**
     * With a limit of 1 only the first click is reported; this also covers the two click paths,
     * the view's listener and the loader's onAdClicked, which both end in click().
     */
    private static final int MAX_CLICK = 1;
    private String mPositionName;
    private String mAdSid;
    private InterstitialCallback mCallback;
    private FrameLayout mAdContainer;
    /**
     * Counts the clicks reported for this activity, so it starts at zero for each shown ad.
     */
    private int mClicks;

    public static boolean getControlClick() {
        return CONTROL_CLICK;
    }

    public static int getMaxClick() {
        return MAX_CLICK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huawei_native_interstitial);
        mPositionName = getIntent().getStringExtra("positionName");
        mAdSid = getIntent().getStringExtra("adSid");
        // The callback is read from static state at creation, so it is the one set by the last
        // showInterstitial before this activity started.
        mCallback = CacheHuaweiNativeUtil.getInterstitialCallback();
        mAdContainer = findViewById(R.id.interstitial_ad_container);
        findViewById(R.id.interstitial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // A stored ad is shown at once; otherwise a new load starts with the pos_id extra.
        NativeAd nativeAd = CacheHuaweiNativeUtil.getInterstitialNativeAd();
        if (nativeAd != null) {
            showAd(nativeAd);
        } else {
            loadAd(getIntent().getStringExtra("pos_id"));
        }
    }

    private void loadAd(String codeId) {
        new NativeAdLoader.Builder(this, codeId).setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The fill is counted before the view is built, so a filled ad is counted even if
                // showAd then throws.
                AdOperateManager.getInstance().countFill(mAdSid);
                showAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                mCallback.onFail("interstitial load failed: " + errorCode);
                // The activity finishes on a load failure, so the user never sees an empty full
                // screen.
                finish();
            }

            @Override
            public void onAdClicked() {
                click();
            }
        }).setNativeAdOptions(new NativeAdConfiguration.Builder().build()).build().loadAd(new AdParam.Builder().build());
        // The request is counted after the load has been issued; the load's listeners run later.
        AdOperateManager.getInstance().countRequest(mAdSid);
    }

    private void showAd(NativeAd nativeAd) {
        View adView = NativeViewFactory.createMediumAdView(nativeAd, mAdContainer);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        mAdContainer.addView(adView);
        AdOperateManager.getInstance().countShow(mPositionName, mAdSid);
        // The eCPM is reported as 0, because this path has no price for the ad.
        mCallback.onAdShow(0);
    }

    private void click() {
        // Example: with control on and a limit of 1, the first call raises mClicks to 1 and
        // reports; later calls fail the check and are dropped.
        if (!getControlClick() || mClicks < getMaxClick()) {
            mClicks++;
            AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
            mCallback.onAdClicked();
        }
    }

    private void close() {
        mCallback.onAdClosed();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press skips the default finish and goes through close(), so onAdClosed is still
        // reported.
        close();
    }
}

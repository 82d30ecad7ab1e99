/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Loads on the main looper, as the real loader answers asynchronously: an empty unit id fails
 * with error 1 (invalid request), any other id gives a small-image ad named after the unit.
 */
public class NativeAdLoader {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int CREATIVE_TYPE_SMALL_IMAGE = 7;
    private final String adUnitId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener != null ? builder.adListener : new AdListener();
    }

    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    adListener.onAdFailed(ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                adListener.onAdLoaded();
                if (loadedListener != null) {
                    loadedListener.onNativeAdLoaded(new NativeAd("Ad " + adUnitId, CREATIVE_TYPE_SMALL_IMAGE,
                            new MediaContent(Color.rgb(0x33, 0x66, 0x99)), "HUAWEI Ads", "Open"));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}

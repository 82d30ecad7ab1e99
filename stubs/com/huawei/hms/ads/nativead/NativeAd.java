/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads.nativead;

/** One loaded native ad. */
public class NativeAd {
    private final String title;
    private final int creativeType;
    private final MediaContent mediaContent;
    private final String adSource;
    private final String callToAction;

    public NativeAd(String title, int creativeType, MediaContent mediaContent, String adSource, String callToAction) {
        this.title = title;
        this.creativeType = creativeType;
        this.mediaContent = mediaContent;
        this.adSource = adSource;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

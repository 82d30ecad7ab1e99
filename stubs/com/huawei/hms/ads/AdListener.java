/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads;

/** Ad events; every method does nothing unless overridden. */
public class AdListener {
    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}

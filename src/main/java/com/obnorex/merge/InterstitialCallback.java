package com.obnorex.merge;

/** Events of an interstitial ad. */
public interface InterstitialCallback {
    void onAdShow(double ecpm);

    void onAdClicked();

    void onAdClosed();

    void onFail(String error);
}

/*
 * Events report the ad's eCPM on show and reward, and a numeric code with the text on video error
 * and on failure.
 */
package com.obnorex.merge;

/** Events of a rewarded video ad. */
public interface RewardVideoCallback {
    void onAdShow(double ecpm);

    void onAdClose();

    void onVideoComplete();

    void onVideoError(int code, String error);

    void onReward(String name, String amount, double ecpm);

    void onAdClick();

    void onFail(int code, String error);
}

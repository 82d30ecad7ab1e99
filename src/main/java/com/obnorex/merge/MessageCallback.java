package com.obnorex.merge;

/** Events of a message (native) ad. */
public interface MessageCallback {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onFail(String error);
}

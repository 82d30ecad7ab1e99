package com.obnorex.merge;

/** Outcome of a channel payment. */
public interface PayCallback {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}

package com.obnorex.merge;

/** Outcome of a channel login. */
public interface LoginCallback {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}

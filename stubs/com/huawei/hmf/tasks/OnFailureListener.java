/*
 * Stand-in for the Huawei HMS tasks API (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

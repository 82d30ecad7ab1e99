/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

/** The floating game button; here it only logs. */
public class BuoyClient {
    public void showFloatWindow() {
        Log.i("HMS", "float window shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "float window hidden");
    }
}

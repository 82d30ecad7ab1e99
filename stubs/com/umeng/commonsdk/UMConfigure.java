/*
 * Stand-in for the Umeng analytics SDK; it only logs (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel) {
        Log.i("Umeng", "init key " + appKey + " channel " + channel);
    }
}

/*
 * Stand-in for the outside call n.r that SplashActivity makes; it does nothing (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.unity.ni;

import android.app.Activity;

public class n {
    public static void r(Activity activity) {
    }
}

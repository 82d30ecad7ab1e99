package com.obnorex.merge.util;

import android.app.Activity;
import android.content.Context;

/**
 * State shared by the SDK's parts: the game activity set by SdkManager.init, and the size and
 * margins (in dp) of message ads.
 */
public class SdkInfo {
    private static Activity activity;
    private static float messageAdSizeWidthPercent = 1f;
    private static final int MESSAGE_TOP_MARGIN = 0;
    private static final int MESSAGE_BOTTOM_MARGIN = 0;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity gameActivity) {
        activity = gameActivity;
    }

    public static void setMessageAdSizeWidthPercent(Context context, float percent) {
        messageAdSizeWidthPercent = percent;
    }

    public static float getMessageAdSizeWidthPercent() {
        return messageAdSizeWidthPercent;
    }

    public static int getMessageTopMargin() {
        return MESSAGE_TOP_MARGIN;
    }

    public static int getMessageBottomMargin() {
        return MESSAGE_BOTTOM_MARGIN;
    }
}

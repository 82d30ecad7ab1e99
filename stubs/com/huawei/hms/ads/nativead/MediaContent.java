/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads.nativead;

/** The media of a native ad: here a solid colour that MediaView shows. */
public class MediaContent {
    private final int color;

    public MediaContent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

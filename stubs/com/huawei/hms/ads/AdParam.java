/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

/*
 * Stand-in for the Huawei HMS ads kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.ads;

public class VideoConfiguration {
    private final boolean startMuted;

    private VideoConfiguration(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(startMuted);
        }
    }
}

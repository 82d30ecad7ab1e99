/*
 * Stand-in for the Huawei HMS account kit; sign-in is local to the device (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;
    private final String openId;

    public AuthAccount(String displayName, String openId) {
        this.displayName = displayName;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}

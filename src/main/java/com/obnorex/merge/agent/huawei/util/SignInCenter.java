package com.obnorex.merge.agent.huawei.util;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Keeps the account that last signed in with Huawei.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    private AuthAccount authAccount;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthAccount(AuthAccount account) {
        authAccount = account;
    }
}

/*
 * Stand-in for the Huawei HMS account kit; sign-in is local to the device (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

/**
 * Silent sign-in always succeeds with this device's account: an id made once and kept in the
 * app's preferences, which the games stand-in reads as the player id.
 */
public class AccountAuthService {
    public static final String PREFS = "hms_account";
    public static final String KEY_OPEN_ID = "openId";
    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(Intent.ACTION_MAIN);
    }

    public Task<AuthAccount> silentSignIn() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPEN_ID, openId).apply();
        }
        return Task.success(new AuthAccount("Player " + openId.substring(0, 6), openId));
    }
}

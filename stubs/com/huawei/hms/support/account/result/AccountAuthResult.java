/*
 * Stand-in for the Huawei HMS account kit; sign-in is local to the device (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a sign-in result of the form {"statusCode":0,"displayName":..,"openId":..}. */
public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getInt("statusCode"), object.optString("statusMessage"));
        account = new AuthAccount(object.optString("displayName"), object.optString("openId"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}

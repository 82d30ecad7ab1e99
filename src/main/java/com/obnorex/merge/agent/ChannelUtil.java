/*
 * SdkManager.applicationInit creates a ChannelUtilHuawei behind this interface and forwards login,
 * exit, float window and activity results to it; pay and realNameVerify are not called from
 * SdkManager.
 */
package com.obnorex.merge.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.PayCallback;

import org.json.JSONObject;

/**
 * A channel's login, pay and exit services, as SdkManager reaches them.
 */
public interface ChannelUtil {
    void applicationInit(Context context, JSONObject jsonObject);

    void login(Activity activity, LoginCallback loginCallback);

    /**
     * The result of the payment arrives through payCallback's onSuccess or onFail, each with a
     * code and a message.
     */
    void pay(Activity activity, String qmTradeNo, int money, String productId, String moneyTitle, String description, PayCallback payCallback);

    void exitGame(Activity activity);

    void realNameVerify();

    void showFloatWindow(Activity activity);

    void hideFloatWindow(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}

/*
 * Stand-in for the Huawei HMS in-app purchases kit; a billing stand-in that always answers unpaid (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a purchase from its JSON text. */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException {
        json = new JSONObject(data);
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public String getPayOrderId() {
        return json.optString("payOrderId");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}

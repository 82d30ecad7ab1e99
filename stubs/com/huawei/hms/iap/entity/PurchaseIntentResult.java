/*
 * Stand-in for the Huawei HMS in-app purchases kit; a billing stand-in that always answers unpaid (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/** Never created by the stand-in, whose purchases always fail. */
public class PurchaseIntentResult {
    public String getPaymentData() {
        return null;
    }

    public String getPaymentSignature() {
        return null;
    }

    public Status getStatus() {
        return null;
    }
}

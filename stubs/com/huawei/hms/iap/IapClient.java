/*
 * Stand-in for the Huawei HMS in-app purchases kit; a billing stand-in that always answers unpaid (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;

/** No purchase can be made: every purchase fails and nothing is owned. */
public class IapClient {
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_PRODUCT_NOT_OWNED = 60051;

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return Task.failure(new IapApiException(new Status(ORDER_STATE_FAILED, "billing unavailable: not paid")));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.success(new OwnedPurchasesResult(new ArrayList<String>(), new ArrayList<String>()));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return Task.failure(new IapApiException(new Status(ORDER_PRODUCT_NOT_OWNED, "product not owned")));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(ORDER_STATE_FAILED);
    }

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }
}

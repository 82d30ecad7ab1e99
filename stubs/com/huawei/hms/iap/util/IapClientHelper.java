/*
 * Stand-in for the Huawei HMS in-app purchases kit; a billing stand-in that always answers unpaid (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;

public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? IapClient.ORDER_STATE_FAILED : data.getIntExtra("returnCode", IapClient.ORDER_STATE_FAILED);
    }
}

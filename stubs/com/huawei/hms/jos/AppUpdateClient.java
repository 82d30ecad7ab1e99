/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** There is no app store here, so every check reports that no update exists. */
public class AppUpdateClient {
    public static final int STATUS_NO_UPGRADE = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        intent.putExtra("status", STATUS_NO_UPGRADE);
        intent.putExtra("failcause", 0);
        intent.putExtra("failreason", "no update");
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean mustUpdate) {
        Log.i("HMS", "update dialog: " + info);
    }
}

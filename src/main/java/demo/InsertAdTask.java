/*
 * Delays an interstitial: when its timer fires, the task posts to ADMgr's main-thread handler and
 * asks the SDK to show adName, with results going to an InsertAdCallback.
 */
package demo;

import android.util.Log;

import com.obnorex.merge.SdkManager;

import java.util.TimerTask;

final class InsertAdTask extends TimerTask {
    final String adName;

    public InsertAdTask(String name) {
        this.adName = name;
    }

    @Override
    public void run() {
        ADMgr.m_Handler.post(() -> {
            Log.d("InsertAd", "创建插屏广告");
            Log.d("InsertAd", "插屏广告展示广告名=+" + adName);
            SdkManager.showInterstitial(adName, new InsertAdCallback(InsertAdTask.this));
        });
    }
}

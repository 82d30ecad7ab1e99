/*
 * Receives the results of an interstitial started by InsertAdTask. Only onFail reports back to the
 * script layer, under the key "createInsertAd" with the SDK's error message; show and click log
 * and clear MainActivity.canshowAwaken.
 */
package demo;

import android.util.Log;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.util.LogInfo;

import layaair.game.browser.ExportJavaFunction;

class InsertAdCallback implements InterstitialCallback {
    final InsertAdTask task;

    public InsertAdCallback(InsertAdTask task) {
        this.task = task;
    }

    @Override
    public void onAdShow(double i) {
        LogInfo.info("interstitial onAdShow");
        MainActivity.canshowAwaken = false;
        Log.d("InsertAd", "插屏广告展示onAdShow=" + i);
    }

    @Override
    public void onAdClicked() {
        LogInfo.info("interstitial onAdClicked");
        Log.d("InsertAd", "插屏广告点击onAdClicked");
        MainActivity.canshowAwaken = false;
    }

    @Override
    public void onAdClosed() {
        // Closing sends nothing back, so the script layer hears from this callback only when the
        // ad fails.
        LogInfo.info("interstitial onADClosed");
        Log.d("InsertAd", "插屏广告关闭onAdClosed");
    }

    @Override
    public void onFail(String errMsg) {
        LogInfo.info("onFail:" + errMsg);
        Log.d("InsertAd", "插屏广告错误onFail:" + errMsg);
        ExportJavaFunction.CallBackToJS(ADMgr.class, "createInsertAd", errMsg);
    }
}

/*
 * Reports rewarded-video events to the script layer under the key "createRewardedVideoAd", with
 * the status strings onAdClose, onVideoError, onSuccess (sent on reward) and onFail. The error,
 * failure and reward paths also show a long toast through ADMgr.context, so ADMgr.init or
 * setReference must have set it beforehand.
 */
package demo;

import android.util.Log;
import android.widget.Toast;

import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.util.LogInfo;

import layaair.game.browser.ExportJavaFunction;

final class VideoAdCallback implements RewardVideoCallback {
    @Override
    public void onAdShow(double i) {
        Log.d("VideoAd", "视频广告开始播放= " + i);
        MainActivity.canshowAwaken = false;
    }

    /**
     * Sent on every close whether or not a reward was granted, so a rewarded view can produce both
     * onSuccess and onAdClose.
     */
    @Override
    public void onAdClose() {
        Log.d("VideoAd", "视频广告播放被关闭");
        ExportJavaFunction.CallBackToJS(ADMgr.class, "createRewardedVideoAd", "onAdClose");
    }

    @Override
    public void onVideoComplete() {
        LogInfo.info("reward onVideoComplete");
        Log.d("VideoAd", "视频广告播放完成");
    }

    @Override
    public void onVideoError(int i, String error) {
        LogInfo.info("reward onVideoError:" + error);
        Log.d("VideoAd", "视频广告请求失败----code=" + i + "错误信息=" + error);
        ExportJavaFunction.CallBackToJS(ADMgr.class, "createRewardedVideoAd", "onVideoError");
        Toast.makeText(ADMgr.context, "视频加载失败~请稍后重试", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReward(String s, String s1, double i) {
        LogInfo.info("reward onReward");
        Log.d("VideoAd", "视频广告发放奖励");
        ExportJavaFunction.CallBackToJS(ADMgr.class, "createRewardedVideoAd", "onSuccess");
        Toast.makeText(ADMgr.context, "成功，恭喜获得奖励", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdClick() {
        LogInfo.info("reward onAdClick");
        Log.d("VideoAd", "视频广告点击");
        MainActivity.canshowAwaken = false;
    }

    /**
     * Uses a status separate from onVideoError, so the script layer can tell an SDK failure from a
     * playback error.
     */
    @Override
    public void onFail(int i, String error) {
        Log.d("VideoAd", "视频广告失败" + i + "----错误信息=" + error);
        ExportJavaFunction.CallBackToJS(ADMgr.class, "createRewardedVideoAd", "onFail");
        Toast.makeText(ADMgr.context, "广告播放失败~请稍后重试", Toast.LENGTH_LONG).show();
    }
}

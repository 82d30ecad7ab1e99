/*
 * Receives the SDK login outcome, stores it in MainActivity.islogin and reports "true" or "false"
 * to the JS login callback. A success also closes the awaken-ad gate and starts the update check;
 * a failure ends the process.
 */
package demo;

import android.util.Log;

import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.agent.huawei.ChannelUtilHuawei;

import layaair.game.browser.ExportJavaFunction;

final class LoginResultListener implements LoginCallback {
    @Override
    public void onSuccess(int id, String s) {
        System.out.println("login success code:" + id + " s:" + s);
        MainActivity.canshowAwaken = false;
        ChannelUtilHuawei.checkUpdate(MainActivity.mainActivity);
        Log.e("登录成功","登录成功");
        MainActivity.islogin = true;
        ExportJavaFunction.CallBackToJS(MainActivity.class, "login", "true");
    }

    @Override
    public void onFail(int id, String s) {
        System.out.println("login fail:" + id + " s:" + s);
        MainActivity.islogin = false;
        ExportJavaFunction.CallBackToJS(MainActivity.class, "login", "false");
        Log.e("登录sb","登录sb");
        System.exit(0);
    }
}

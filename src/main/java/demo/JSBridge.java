/*
 * Static helpers tied to the game's JS layer: a device-identifier lookup, an exit when there is no
 * network, a login callback to JS and several empty hooks. mMainActivity must be set before
 * sendIMei can take its ANDROID_ID branch.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.obnorex.merge.util.SdkInfo;

import layaair.game.browser.ExportJavaFunction;

public class JSBridge {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static void showTextInfo(boolean b) {
    }

    public static Activity mMainActivity = null;
    public static void finishgame(){
        Toast.makeText(MainActivity.mainActivity,"需要网络才可进行游戏",Toast.LENGTH_LONG).show();
        // Exits once the long toast (3.5 s) has been shown.
        m_Handler.postDelayed(() -> System.exit(0), 3500);

    }


    public static String sendIMei() {

        Log.e("登录"," Loginfdsfsdf  = 获取安卓唯一IDddddd" );

        // The telephony service comes from SdkInfo's activity, while the fallback uses
        // mMainActivity's content resolver, so both must be available.
        TelephonyManager mTelephony = (TelephonyManager) SdkInfo.getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // getDeviceId is the null test on every API level, and only when it is non-null does
            // API 26 and later read getImei instead.
            if (mTelephony.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判断SDK版本
                    deviceId = mTelephony.getImei();  //调用api接口读取imei号
                } else {
                    deviceId = mTelephony.getDeviceId();//调用api接口读取imei号
                }
                Log.e("安卓", "LoginAccount  mTelephony.getDeviceId() = " + deviceId);
                Log.e("安卓", "走了这里");
            } else {
                // Used when getDeviceId returns null.
                deviceId = Settings.Secure.getString(mMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.e("安卓", "LoginAccount  Settings.Secure.getString = " + deviceId);
                Log.e("安卓", "走了2");

            }
        } catch (Exception e) {
            Log.e("安卓", "  Settings.Secure.getString  =   " + null + "  e  = " + e);
            Log.e("安卓", "走了3");
            // Any exception, such as the SecurityException that getDeviceId throws without
            // phone-state permission or on API 29 and later, falls back to ANDROID_ID.
            deviceId = Settings.Secure.getString(mMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        Log.e("安卓", " return  id   =  " + deviceId);

        return deviceId;
    }
    public static void hidSplash(){}

    public static void loading(double n) {
    }

    public static void bgColor(String color){
    }

    public static void doLoginTrigger_callback() {
        // Tells the JS side that login has been triggered by invoking its doLoginTrigger callback
        // with a null value.
        ExportJavaFunction.CallBackToJS(JSBridge.class, "doLoginTrigger", null);
    }



}

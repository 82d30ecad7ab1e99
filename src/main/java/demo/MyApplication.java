/*
 * Process-wide setup and shared state. Before any activity starts, onCreate compares the stored
 * last-login date with today to set IsNewDay, publishes the static context and Instance,
 * initialises the ad SDK and HMS, and registers a connectivity receiver. The receiver writes
 * netType, which MainActivity reads to choose between the offline dialog and startup. Helpers
 * provide a connectivity check, a device-identifier lookup and a separate once-per-day start flag.
 */
package demo;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.util.SdkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyApplication extends Application {
    public static Context context;
    public static ContentResolver con;
    public static MyApplication Instance;
    /**
     * 0 means online and 1 means offline, as last written by NetWorkStateReceiver; it is 0 until a
     * broadcast sets it.
     */
    public int netType ;
    public static boolean isLogin;

    public static String todayTime;
    /**
     * True when the saved date differs from today; MainActivity requests permissions only while it
     * is true.
     */
    public static boolean IsNewDay;

    @Override
    public void onCreate() {
        super.onCreate();

        con = getContentResolver();
        // Must run before MainActivity.onCreate overwrites the stored date with today, or every
        // launch would look like the same day.
        isTodayFirstLogin();

        context = getApplicationContext();
        Instance = this;


        //sdk+
        JSONObject configJson = new JSONObject();
        SdkManager.applicationInit(this,configJson);
        HuaweiMobileServicesUtil.setApplication(this);
        registerReceiver();
    }



    /**
     * True only when an active network exists and reports itself available; with no active network
     * the result is false.
     */
    public static boolean isConn(Context context){
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
        if(netWorkInfo != null){
            if (netWorkInfo.isAvailable()) {
                connected = true;
            }
        }
        return connected;

    }

    public static boolean needRealName = true;

    //获取安卓ID
    public String sendIMei(){
        // Gets TelephonyManager from the SDK's activity. A non-null getDeviceId picks getImei on
        // API 26 and above or getDeviceId below, and a null one falls back to ANDROID_ID. Any
        // exception, such as the SecurityException getDeviceId throws without READ_PHONE_STATE or
        // on API 29 and later, also falls back to ANDROID_ID.
        String id = null;
        Log.e("登录"," Loginfdsfsdf  = 获取安卓唯一ID");
        TelephonyManager mTelephony = (TelephonyManager) SdkInfo.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
        if (mTelephony.getDeviceId() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                id = mTelephony.getImei();
            }else {
                id = mTelephony.getDeviceId();
            }
            Log.e("安卓","LoginAccount  mTelephony.getDeviceId() = " + id);
            Log.e("安卓","走了这里");
        } else {
            id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.e("安卓","LoginAccount  Settings.Secure.getString = " + id);
            Log.e("安卓","走了2");
        }
        } catch (Exception e) {
            Log.e("安卓","  Settings.Secure.getString  =   " + id + "  e  = " + e);
            Log.e("安卓","走了3");
        id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
        Log.e("安卓"," return  id   =  " + id);
        return id;
    }
    @Override
    public void onTerminate() {

        // onTerminate is called only in emulated processes, so on devices the receiver stays
        // registered for the life of the process.
        unregisterReceiver();
        super.onTerminate();
    }
    private NetWorkStateReceiver netStateReceiver;
    /**
     * 注册监听网络链接状态广播
     */
    private void registerReceiver(){
        Log.w("isSam900","info=12222222222222222222222222");
        // Registered at runtime on the application, so the receiver lives as long as the process
        // rather than any one activity.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netStateReceiver, mFilter);
    }


    /**
     * 卸载网络状态广播
     */
    private void unregisterReceiver(){
        Log.w("isSam900","info=3333333333333333333333");
        if(netStateReceiver != null)
        {
            unregisterReceiver(netStateReceiver);
        }

    }

    public void setNetStateMyListener(NetWorkStateReceiver.NetStateListener netListener)
    {
        Log.w("isSam900","info=4444444444444444444444444444");
        // Does nothing if called before registerReceiver has created the receiver.
        if(netStateReceiver != null)
        {
            netStateReceiver.setMyListener(netListener);
        }

    }




    public void isTodayFirstLogin() {
        Log.e("首次"," 启动 ================");

        SharedPreferences loginTime = getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE);
        // Falls back to a fixed past date when nothing is stored, so a first install counts as a
        // new day.
        String lastDate = loginTime.getString("LoginTime", "2017-04-08");

        SimpleDateFormat df;

        df = new SimpleDateFormat("yyyy-MM-dd");

        todayTime = df.format(new Date());


        // A launch on the same calendar day as the saved date sets false; any other day, including
        // after a clock change, sets true.
        if (lastDate.equals(todayTime)) {

            IsNewDay = false;
            //同一天
            Log.e("Time", lastDate);
        } else {

            //不同的一天
            IsNewDay = true;
            Log.e("date",lastDate);
            Log.e("todayDate",todayTime);
        }
    }
    public static boolean isTodayFirstStartApp(Context context){
        try{
            // Uses its own preference file, separate from LastLoginTime. It stores today and
            // returns true on its first call on a new day, returns false after that, and returns
            // true without storing when an exception occurs.
            SharedPreferences sharedPreferences = context.getSharedPreferences("NB_TODAY_FIRST_START_APP"
                    , Context.MODE_PRIVATE);
            String lastStartAppTime = sharedPreferences.getString("startAppTime", "2020-01-08");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todayTime = dateFormat.format(new Date());
            if (!TextUtils.isEmpty(todayTime) && !TextUtils.isEmpty(lastStartAppTime) && !lastStartAppTime.equals(todayTime)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("startAppTime", todayTime);
                editor.commit();
                return true;
            } else {
                return false;
            }
        }catch(Exception e){
            Log.e("首次","是否为今日首次启动APP,获取异常：" + e.toString());
            return true;
        }
    }
    //保存最后的登录时间
    public void saveExitTime(String exitTime) {
        SharedPreferences last_login_time = getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = last_login_time.edit();
        editor.putString("LoginTime", exitTime);
        // apply writes to disk in the background, but the in-memory value is updated at once for
        // later reads in this process.
        editor.apply();
    }

    public static void  initSdk(){


    }
}

/*
 * Hosts the game. On creation it records today's date. On API 23 and above it asks for the
 * phone-state and storage permissions. It then either shows a blocking network dialog or starts
 * the SDK and engine. initLaya does its work at most once per process, because it sets the static
 * haveInternet flag; it schedules the splash ad after 3 s and, after 4 s, builds the LayaAir
 * engine view and the four banner managers on the root view. The static canshowAwaken and islogin
 * flags, which the login listener also sets, decide whether onResume shows the "awaken"
 * interstitial. NetWorkStateReceiver drives checkNetwork with 1 for offline and 0 for online.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.qmhd.game.protocol.SharedInfoService;
import com.qmhd.kbdmm3.huawei.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.SdkManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ExportJavaFunction;

/**
 * Listens for clicks only from the network dialog's confirm text, which is the one click source
 * wired to this activity here; any click finishes the activity.
 */
public class MainActivity extends AdActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * The engine plugin and its runtime proxy stay null until initEngine runs, which is why every
     * lifecycle forward checks isLoad first.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    private Activity context;
    private static WebView view;
    static int height;
    static int width;
    public static MainActivity mainActivity;
    /**
     * Set true only at the end of initEngine, once the engine view is attached; it guards the
     * plugin's pause, resume and destroy calls.
     */
    boolean isLoad = false;
    public static final int AR_CHECK_UPDATE = 9999;
    boolean isExit = false;
    public static boolean hid = true;
    private TextView mTextDetermine;
    public static boolean firstShowAwaken = true;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static boolean showSplash;
    private Boolean isDisMissSplash = false;




    /**
     * Static, and non-null only while the offline dialog is up, so repeated offline events reuse
     * one dialog and the next online event dismisses it.
     */
    private static DialogView mDialogDescView;
    /**
     * Set by initLaya to mark that startup has run, so later calls to initLaya do nothing; onDestroy
     * clears it, so a recreated or relaunched activity starts up again.
     */
    public static boolean  haveInternet;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        view = findViewById(R.id.web_view);


        // Hides the navigation bar by editing the window's layout parameters; the change applies
        // only once they are written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(lp);
        // Static handle used by NetWorkStateReceiver, LoginResultListener and the banner managers;
        // it is set before any startup path below can call back into it.
        mainActivity = this;
        // Screen size in pixels, read by ADMgr and the ADMgrTop* managers to size their containers.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;


        //首次登陆流程
        SimpleDateFormat df;
        // Saves today's date as yyyy-MM-dd under LastLoginTime. MyApplication.isTodayFirstLogin
        // already compared the previous value in Application.onCreate, so IsNewDay still reflects
        // the date from the last launch.
        df = new SimpleDateFormat("yyyy-MM-dd");
        String today_time = df.format(new Date());
        MyApplication.Instance.saveExitTime(today_time);

        //6.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求动态权限
            checkAndRequestPermission();
        } else {
            // Below API 23 there is nothing to request at runtime. A netType of 1 means the
            // receiver last saw no network, so the offline dialog is shown instead of starting up;
            // any other value starts at once.
            Log.e("nettype  =","  nettype  "+  MyApplication.Instance.netType);
            if (MyApplication.Instance.netType == 1){
                checkNetwork(MyApplication.Instance.netType);
            }
            else {
                initLaya();
            }

        }


    }
    /**
     * Starts both SDKs and schedules the splash and engine setup. The haveInternet check turns
     * repeated calls from the permission, network and dialog paths into no-ops.
     */
    public void initLaya(){
        if (!haveInternet){
            haveInternet = true;
            SdkManager.init(this, "YOUR_APP_ID", "huawei");
            //UM初始化
            SdkManager.initUM(this, "YOUR_UMENG_APP_KEY", "huawei");
            //launch界面

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("error","error延迟");


                    // The splash ad is requested 3 s after SDK init, one second before the engine
                    // is built.
                    SdkManager.showSplash("splash" );

                    Log.e("error","开屏");
                }
            }, 3000);
            //launch界面
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("error","error延迟");
                    // Opens the awaken-ad gate for the next onResume, then builds the engine and
                    // banners. This runs on the main looper because it adds views to the activity.
                    canshowAwaken = true;
                    initAd();
                    initUM();

                    Log.e("error","开屏");
                }
            }, 4000);
        }
    }

    private void initAd() {
        Log.d("main", "初始化");

    }

    private void initUM(){
        // initEngine runs first, so the engine view is already in the root view when each banner
        // manager receives that same root.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initEngine();
        ADMgr.init(mainActivity,getRoot());
        ADMgrTop.init(mainActivity,getRoot());
        ADMgrTopRight.init(mainActivity,getRoot());
        ADMgrTopLeft.init(mainActivity,getRoot());

    }
    /**
     * Gate for the awaken interstitial in onResume. It is opened by the 4 s startup task, or 10 s
     * after a resume that found it closed. It is closed after each showing, by initSdk, and on
     * login success.
     */
    public static boolean canshowAwaken = false;
    //sdk+
    public void initSdk() {
        canshowAwaken = false;
    }
    /**
     * Truncates the double to a position: 0 is top-left, 1 top, 2 top-right and 3 bottom. For
     * example, 2.9 becomes 2 and shows the top-right banner, while any value outside 0 to 3 shows
     * nothing.
     */
    public static void showbanner(double banner) {
        int index = (int) banner;
        Log.e(banner + "", banner + "");
        switch (index) {
            case 0:
                ADMgrTopLeft.createBannerAd();
                Log.e("banner", "左上");
                break;
            case 1:
                ADMgrTop.createBannerAd();
                Log.e("banner", "正上");
                break;
            case 2:
                ADMgrTopRight.createBannerAd();
                Log.e("banner", "右上上");
                break;
            case 3:
                ADMgr.createBannerAd();
                Log.e("banner", "正下");
                break;
            default:
                break;
        }
    }
    //sdk+
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to SdkManager after the base handling, so activities started by
        // the SDK report back to it.
        SdkManager.onActivityResult(this, requestCode, resultCode, data);
    }
    //登录回调,JS
    public static void login() {
        // Reports success to the JS login callback without checking anything; LoginResultListener
        // sends the same callback with the real outcome.
        ExportJavaFunction.CallBackToJS(MainActivity.class, "login", "true");
    }

    public void initEngine() {
        // The proxy and options are set before game_plugin_init. The engine view is fetched only
        // after init, and isLoad is set last, so lifecycle forwarding starts only once the view is
        // in the root.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        View contentView = null;
        mPlugin.game_plugin_init(0x00000001 | 0x00000002);

        contentView = mPlugin.game_plugin_get_view();

        ViewGroup rootView = getRoot();
        rootView.addView(contentView);
        isLoad = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.hideFloatWindow(this);
        // mPlugin is null until initEngine, so this guard keeps a pause during the permission or
        // offline dialog from touching it.
        if(isLoad)
            mPlugin.game_plugin_onPause();
        //友盟页面路径统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SdkManager.showFloatWindow(this);
        Log.e("展示唤醒","能否展示唤醒"+canshowAwaken);
        if(isLoad)
            mPlugin.game_plugin_onResume();
        //友盟页面路径统计
        MobclickAgent.onResume(this);
        // When the gate is closed, a one-shot Timer reopens it 10 s later on the timer's own
        // thread; each resume that finds it closed starts another timer.
        if(!canshowAwaken){
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        canshowAwaken = true;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 10*1000);
        }
        // An open gate shows the interstitial only for a logged-in user and then closes. For
        // example, a resume right after a showing only arms the timer, and a resume 12 s later
        // shows the ad again.
        if(canshowAwaken){
            if (islogin)
            {
                SdkManager.showInterstitial("awaken", new InterstitialCallback() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onFail(String error) {


                    }

                    @Override
                    public void onAdShow(double ecpm) {

                    }
                    @Override
                    public void onAdClosed() {
                    }
                });

                canshowAwaken = false;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isLoad)
            mPlugin.game_plugin_onDestory();
        haveInternet = false;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back does not close the activity through the default path; the
        // exit is handled in onKeyDown.
        Log.v(TAG,"按下返回键");
    }

    public static void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view; a null
        // InputMethodManager is skipped.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Written by LoginResultListener and read by onResume, so the awaken interstitial appears only
     * after a successful login.
     */
    public static boolean islogin = false;
    //退出游戏
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the SDK's exit flow; the event still goes to super, which ends in the
        // onBackPressed above doing nothing more.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Log.e("退出游戏","退出游戏");
            SdkManager.exitGame(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    //网络权限
    /**
     * 检查网络
     */
    public void  checkNetwork(int netType){
        // Value 1 means offline. The dialog is built only when none is showing, it cannot be
        // cancelled, and its confirm text calls onClick, which dismisses and clears it and finishes
        // the activity.
        if (mDialogDescView == null && netType == 1) {
            Log.e("123456","132456@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            Log.e("网络","重试"+mDialogDescView);
            mDialogDescView = DialogManager.getInstance().initView(MainActivity.this, R.layout.network_status_view, Gravity.CENTER);
            mTextDetermine = mDialogDescView.findViewById(R.id.dialog_desc_text_determine);
            mDialogDescView.setCancelable(false);
            mTextDetermine.setOnClickListener(mainActivity);
            mDialogDescView.show();

            // Calls the lifecycle method directly so the engine, the float window and analytics
            // pause while the dialog blocks play.
            mainActivity.onPause();
        }
        else  if (netType == 0){
            Log.e("隐藏","hid"+mDialogDescView);
            // Value 0 acts only when an offline dialog is up: it is dismissed and cleared so a
            // later outage can show a new one. For example, a launch with netType 1 skips
            // initLaya, and reconnecting sends 0 here so startup begins.
            if (mDialogDescView != null){
                Log.e("网络","关闭"+mDialogDescView);
                mDialogDescView.dismiss();
                mDialogDescView = null;
                ADMgr.canShowInsertAd = false;

                mainActivity.onResume();
                Log.e("网络链接","instance.haveInternet   =   " +haveInternet);
                if (!haveInternet){
                    initLaya();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mDialogDescView != null) {
            mDialogDescView.dismiss();
            mDialogDescView = null;
        }
        finish();
    }
    private void Dialog( Context context,boolean show) {
        Log.e("网络","打开");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.app_icon);
        builder.setTitle("检测到你的网络已断开");
        builder.setMessage("请您正确设置网络连接");
        builder.setCancelable(false);
        // The positive button opens the system Wi-Fi picker, and the negative button only closes
        // the dialog.
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                context.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        Log.e("啊网络打开,hid",""+show);
        // show chooses whether the alert stays visible or is dismissed right after being shown.
        if (show){
            Log.e("啊网络打开","打开");
            dialog.show();
        }
        else {
            Log.e("啊网络打开","关闭");
            dialog.dismiss();
        }
    }



    //动态权限
    private void checkAndRequestPermission() {

        List<String> permissionList = new ArrayList<>();

        // Each permission is added only when it is missing and IsNewDay is true, so it is asked
        // for only on the first launch of a new calendar day.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (MyApplication.IsNewDay) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (MyApplication.IsNewDay) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        Log.e("tag", " 安卓  权限-----" + permissionList.size() + "     SharedInfoService.LoginTime  =  " + SharedInfoService.LoginTime + permissionList.size());

        // With nothing to ask, the flow goes on as after a permission result: the offline dialog
        // for netType 1, otherwise startup.
        if (permissionList.size() == 0) {
            if (MyApplication.Instance.netType == 1){
                checkNetwork(MyApplication.Instance.netType);
            }
            else {
                initLaya();
            }
        }else {
            // Copies the list into an exactly sized array; the answer comes back to
            // onRequestPermissionsResult with request code 1024.
            String[] permissions = new String[permissionList.size()];
            Log.e("tag",permissions.length + "daaaaaaa");
            permissionList.toArray(permissions);//将列表转化为数组

            Log.e("tag",permissions[0] + "");
            requestPermissions(permissions, 1024);
            Log.e("tag","权限--toArray(requestPermissions)----------------" + permissions);

        }
    }
    //申请权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("tag","权限再次申请---------------------------------------");
        // Both branches continue the same way, so startup never waits on the user's choice, and a
        // denial only adds a toast. An empty grantResults, as from an interrupted request, counts
        // as all granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Log.e("tag","requestCode == 1024-----------------------");
            if (MyApplication.Instance.netType == 1){
                checkNetwork(MyApplication.Instance.netType);
            }
            else {
                initLaya();
            }
        } else {
            Toast.makeText(this, "缺少权限可能无法保存", Toast.LENGTH_LONG).show();
            Log.e("tag","引导用户去设置里面授权----------------------");
            if (MyApplication.Instance.netType == 1){
                checkNetwork(MyApplication.Instance.netType);
            }
            else {
                initLaya();
            }
        }
    }
    //是否授权
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denial; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}

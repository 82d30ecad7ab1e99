/*
 * Connects the game's script layer to an ad and login SDK. Static methods hand SDK and view work
 * to the main thread through m_Handler or runOnUiThread. Results go back through
 * ExportJavaFunction.CallBackToJS, keyed by this class and a method name. init must run first,
 * because it stores the activity, context and parent view group and builds bannerContainer, which
 * later receives banners. Two shared flags steer requests: stopshow gates the message-ad chain
 * showmsgtm then showmsgan, and mLastBannerTime throttles createBannerAd.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qmhd.kbdmm3.huawei.R;
import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.agent.huawei.ChannelUtilHuawei;
import com.obnorex.merge.util.SdkInfo;

import java.util.Timer;

import layaair.game.browser.ExportJavaFunction;

public class ADMgr {

	/**
	 * Set only by init from MainActivity.mainActivity. connect, login's offline toast and the
	 * permission helper read it, so it is null until init has run.
	 */
	private static Activity mMainActivity;
	public static final boolean isDebug =true;
	public static boolean canshowAwaken = true;

	public static Context context;


	private static final String ADTAG_VideoAd = "VideoAd";
	private static final String ADTAG_InsertAd = "InsertAd";
	private static final String ADTAG_NInsertAd = "NInsertAd";
	private static final String ADTAG_BannerAd = "BannerAd";
	private static final String ADTAG_NBannerAd = "NBannerAd";
	private static final String ADTAG_SplashAd = "SplashAd";
	
	
	private static final String Video_PosName = "video";
	private static final String Inters_pic_PosName = "tpchaping";
	private static final String Inters_video_PosName = "spchaping";
	private static final String Banner_PosName = "banner";
	private static final String Splash_PosName = "splash";
	public static ViewGroup vg;
	
	/**
	 * Bound to the main looper, so work posted here runs on the UI thread whichever thread calls
	 * in.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static ADMgr instance = new ADMgr();

	public static boolean isAdInit = false;

	private static final int FETCH_TIME_OUT = 3000;
	public static boolean showAwakeInterstitial = false;

	public static boolean isFirst = true;

	public static boolean canShowInsertAd;
	/**
	 * With mLastBannerTime this limits createBannerAd to one request per 5000 ms; because the
	 * timestamp starts at 0, the first request always passes.
	 */
	public static long bannerInterval = 5000L; 
	public static long mLastBannerTime = 0;
	
	public static FrameLayout bannerContainer = null;

	
	static Handler handler = new Handler();

	
	public static View nativeInserAdView = null;
	public static View nativeBannerView = null;

	/**
	 * When true, showmsgtm and showmsgan return without requesting anything; hidMsg sets it and
	 * showmsg clears it.
	 */
	public static boolean stopshow = false;
	
	 static boolean freshBannerNormal = true;
	 public static int s = 0; 
	private static void request_permission() {
		if (ContextCompat.checkSelfPermission(mMainActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(mMainActivity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
		} else {
			Toast.makeText(mMainActivity,
					"你已经有权限了，可以直接拨打电话", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Shows a long toast, then ends the whole process with System.exit(0).
	 */
	public static void closeGame(){
		Toast.makeText(MainActivity.mainActivity, "需要网络才可进行游戏", Toast.LENGTH_LONG).show();
		System.exit(0);
	}
	
	/**
	 * Replaces only the stored context and parent view; unlike init, it builds no banner
	 * container.
	 */
	public static void setReference(Context ctx, ViewGroup vgr) {
		context = ctx;
		vg = vgr;
	}

	/**
	 * Needs MainActivity.width and height to be set. For example, a width of 1080 and a height of
	 * 1920 give the arguments 540, 384, 216 and 0.
	 */
	public static void init(Context ctx, ViewGroup vgr) {
		
		mMainActivity = MainActivity.mainActivity;
		ADMgr.context = ctx;
		ADMgr.vg = vgr;
		
		initAdView((int) (0.5 * MainActivity.width), (int) (MainActivity.height * 0.2), (int) (MainActivity.width * 0.2),0);
		
		
		// Passes 0.9 as the message-ad width percentage before showmsgtm or showmsgan request any
		// message ad.
		SdkInfo.setMessageAdSizeWidthPercent(ctx, 0.9f);
		
		initSplash();

	}

	public static void initSplash() {
		Log.d(ADTAG_SplashAd, "开屏广告初始化");
	}


	/**
	 * Needs context and vg to be set already. Each call adds a new FrameLayout to vg and keeps
	 * only the newest one in bannerContainer.
	 */
	public static void initAdView(int width, int height, int leftMargin,int topMargin) {
		bannerContainer = new FrameLayout(context);
		Log.e("是" + width, "是" + height);


		// The banner is a fixed-width strip centered at the bottom; the size arguments are only logged
		int w = Utils.dp2px(context,350);
		// The rules below only take effect when vg is a RelativeLayout, since these are
		// RelativeLayout parameters.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		vg.addView(bannerContainer, params);
	}

	/**
	 * Posts to the main thread so it can be called from any thread. INVISIBLE keeps the
	 * container's layout space, and freshBannerNormal records the chosen state.
	 */
	public static void setBannerVisible(final boolean visible) {
		m_Handler.post(() -> {
			int v =0;
			if(visible){
				freshBannerNormal  = true;
				v = View.VISIBLE;
			}else{
				freshBannerNormal = false;
				v = View.INVISIBLE;
				}
				bannerContainer.setVisibility(v);
			Log.e("banner是否可见", "可见吗"+v);
			});
		}

	
	public static void ingameUser(){
		
		WebView m_Webview = MainActivity.mainActivity.findViewById(R.id.web_view);
		m_Webview.loadUrl("http://privacy.example/policy.html");

		m_Webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				view.loadUrl(String.valueOf(request.getUrl()));
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		MainActivity.canshowAwaken = false;
	}
	


	
	
	public static void sendUMEvent(String msg){
		Log.e("有", "有");
		m_Handler.post(() -> {
			
		});
	}
	
	/**
	 * Only the exact string "hxgg" sets showAwakeInterstitial; any other value, null included,
	 * leaves the flag unchanged, because equals is called on the literal.
	 */
	public static void activeSwitch(String isOpen){
		if("hxgg".equals(isOpen)){
			showAwakeInterstitial = true;
		}
	}
	
	public static String sendIMei(){
		Log.e("登录手机UID",MyApplication.Instance.sendIMei());
		return MyApplication.Instance.sendIMei();
	}
	
	
	/**
	 * Each call creates its own Timer, whose thread runs InsertAdTask once after 1000 ms; the task
	 * then moves the SDK call to the main thread.
	 */
	public static  void createInsertAd(String adName) {
		Timer timer = new Timer();
	     timer.schedule(new InsertAdTask(adName), 1000);
	}
	public static boolean connect(){
		return Utils.isConn(mMainActivity);
	}

	/**
	 * Reports "true" or "false" under the key "login". When not yet logged in, the result arrives
	 * later from the SDK callback. The network check below runs after either branch, so a
	 * logged-in but offline device gets "true" followed at once by "false".
	 */
	public static  void login(){
		Log.e("开始登录","开始登录");
		MainActivity.canshowAwaken=false;
		
		if(!MainActivity.islogin){

			SdkManager.channelLogin(MainActivity.mainActivity, new LoginCallback() {

				@Override
				public void onFail(int i, String s) {
					System.out.println("login fail:" + i + " s:" + s);
					// A failed login clears MyApplication.isLogin, tells the script layer, and
					// then ends the process.
					MyApplication.isLogin=false;
					ExportJavaFunction.CallBackToJS(ADMgr.class, "login", "false");
					Log.e("登录sb","登录sb");
					System.exit(0);
				}

				@Override
				public void onSuccess(int i, String s) {
					System.out.println("login success code:" + i + " s:" + s);
					ExportJavaFunction.CallBackToJS(ADMgr.class, "login", "true");
					MainActivity.canshowAwaken=false;
					// After success it runs the channel's update check, then sets islogin so later
					// calls skip the SDK and answer "true" directly.
					ChannelUtilHuawei.checkUpdate(MainActivity.mainActivity);
					Log.e("登录成功","登录成功");
					MainActivity.islogin=true;
				}
			});
		}else{
			ExportJavaFunction.CallBackToJS(ADMgr.class, "login", "true");
		}
		
		// Runs whatever the login branch did; when offline it sends "false" and shows a toast.
		if(!MyApplication.isConn(MyApplication.context)){
			
			Log.e("网络","网络无法链接");
			ExportJavaFunction.CallBackToJS(ADMgr.class, "login", "false");
			Toast.makeText(mMainActivity.getApplicationContext(), "网络无法链接~请稍后重试", Toast.LENGTH_LONG).show();			
		}
	}
	

	/**
	 * Casts context to Activity, so init must have received an Activity. Example: a request at
	 * 10000 ms is followed by one at 12000 ms; the 2000 ms gap is under 5000, so the second gets
	 * "false". A request at 15000 ms would pass. Success is never reported here.
	 */
	public static void createBannerAd() {
		((Activity) context).runOnUiThread(() -> {
			// Throttle banner requests to at most one per bannerInterval
			if (System.currentTimeMillis() - mLastBannerTime < bannerInterval) {
				Log.d(ADTAG_BannerAd, "Banner请求间隔小于" + bannerInterval);
				ExportJavaFunction.CallBackToJS(ADMgr.class, "createBannerAd", Boolean.valueOf(false).toString());
				return;
			}
			// The timestamp is stored before showBanner, so a banner that fails to load still
			// blocks retries for the full interval.
			mLastBannerTime = System.currentTimeMillis();
			Log.d(ADTAG_BannerAd, "请求banner");
			// The banner loads into the container built by initAdView.
			SdkManager.showBanner(Banner_PosName, bannerContainer);
			Log.d("bannerbannerconta", "bannerconta" + bannerContainer);
		});
	}
	
	


	/**
	 * stopshow is checked on the calling thread before posting. When the message ad shows or is
	 * clicked, the callback moves on to showmsgan.
	 */
	public static void showmsgtm() {
		
		if(stopshow){
			return;
		}
		Log.e("展示透明","展示透明");
		m_Handler.post(() -> {
			String getId1 = "msg_tm";
			SdkManager.showMessageAdWithDPOnBottom(getId1, new MessageCallback() {

				@Override
				public void onAdShow() {
					Log.i("game_tm","展示透明广告");
					MainActivity.canshowAwaken=false;
					showmsgan();
				}

				@Override
				public void onAdClicked() {
					Log.i("game_tm","透明广告点击");
					MainActivity.canshowAwaken=false;
					showmsgan();
				}

				@Override
				public void onAdClosed() {
					Log.i("game_tm","透明广告关闭");
					MainActivity.canshowAwaken=false;

				}

				@Override
				public void onFail(String s) {
					Log.i(getId1, "透明广告获取失败" + s);
					MainActivity.canshowAwaken=false;

				}
			});
		}) ;

	}

	/**
	 * Only clears the flag; no ad is requested until showmsgtm or showmsgan is next called.
	 */
	public static void showmsg() {
		stopshow = false;
		Log.e("隐藏","信息流开始展示");
	}
	
	/**
	 * Hides the current message ad and sets stopshow, so later chain calls return early.
	 */
	public static void hidMsg() {
		SdkManager.hideMessageAd();
		stopshow = true;
		Log.e("隐藏","隐藏信息流");
	}
	
	
	/**
	 * Checks stopshow again, so hidMsg also stops a button request that was chained from
	 * showmsgtm.
	 */
	public static void showmsgan() {
		Log.e("展示按钮","展示按钮" + stopshow);
		if(stopshow){
			return;
		}
		Log.e("展示按钮","展示按钮");
		m_Handler.post(() -> {

			String getId1 = "msg_an";
			SdkManager.showMessageButton(getId1, new MessageCallback() {

				@Override
				public void onAdShow() {
					MainActivity.canshowAwaken=false;
					Log.i("game_an", "按钮广告");

				}

				@Override
				public void onAdClicked() {
					MainActivity.canshowAwaken=false;
					Log.i("game_an", "按钮点击");


				}

				@Override
				public void onAdClosed() {
					MainActivity.canshowAwaken=false;
					Log.i("game_an", "按钮关闭");



				}

				@Override
				public void onFail(String s) {
					Log.i("game_an", "按钮获取失败" + s);
					MainActivity.canshowAwaken=false;

				}
			}, R.drawable.booox_1, 1);
		}) ;
	}

	/**
	 * Reports "onSuccess" at once on the UI thread without requesting an ad; VideoAdCallback uses
	 * the same key for its other outcomes.
	 */
	public static void createRewardedVideoAd() {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				ExportJavaFunction.CallBackToJS(ADMgr.class, "createRewardedVideoAd", "onSuccess");
			}
		});
	}



	public static void init(Context ctx) {

	}

	public static void onConfigurationChanged() {

	}

}

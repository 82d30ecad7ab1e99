/*
 * Places a banner container near the top-left of the game's root view and keeps filling it with
 * banner ads. init stores the context and parent view group, then sizes and positions a
 * FrameLayout from MainActivity's screen dimensions. setReference or init must run before
 * createBannerAd or setBannerVisible, because both use the static context and container.
 * createBannerAd asks SdkManager to show a banner in that container and schedules a 30-second
 * refresh that repeats while freshBannerTopLeft is true. setBannerVisible sets that flag and the
 * container's visibility together on the main thread, and all of this state is static and shared
 * by every caller.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obnorex.merge.SdkManager;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

public class ADMgrTopLeft {
    //日志打印
    private static final String ADTAG_BannerAd = "BannerAd";

    private static final String ADTAG_SplashAd = "SplashAd";
    private static final String ADTAG_InsertAd = "InsertAd";
    private static final String ADTAG_VideoAd = "VideoAd";
    private static final String ADTAG_NBannerAd = "NBannerAd";
    private static final String ADTAG_NInsertAd = "NInsertAd";


    public static Context context;

    static Handler handler = new Handler();
    public static ViewGroup vg;

    // 是否为测试模式
    public static final boolean isDebug = true;
    //广告位名称
    private static final String Splash_PosName = "splash";//开屏广告
    private static final String Banner_PosName = "banner";//Banner广告
    private static final String Video_PosName = "video";//视频广告
    private static final String Inters_video_PosName = "spchaping";//视频插屏广告
    private static final String Inters_pic_PosName = "tpchaping";//图片插屏广告


    public static boolean canShowInsertAd;    //是否能展示插屏广告

    private final static int FETCH_TIME_OUT = 3000;

    public static Handler m_Handler = new Handler(Looper.getMainLooper());//用于ui线程


    public static void exitGame() {//退出游戏
        ((Activity) context).finish();
    }

    public static ADMgrTopLeft instance = new ADMgrTopLeft();

    public static boolean showAwakeInterstitial;
    public static boolean isAdInit = false;
    public static long bannerInterval = 5 * 1000;//banner广告请求间隔
    public static long mLastBannerTime = 0;  //banner广告上次请求时间

    public static FrameLayout bannerContainer = null;
    /**
     * Each refresh timer tick reads this to decide whether to request again or to hide the
     * container and stop; only setBannerVisible writes it.
     */
    public static boolean freshBannerTopLeft = true;

    public static View nativeInserAdView = null;
    public static View nativeBannerView = null;
    public static int s = 0;

    public static void setReference(Context ctx, ViewGroup view) {
        context = ctx;
        vg = view;
    }

    public static void init(Context ctx) {
    }

    public static void onConfigurationChanged() {
    }

    public static void init(Context ctx, ViewGroup view) {
        context = ctx;
        vg = view;
        // Example: on a 1080 x 1920 screen this gives a 432 x 345 container at the top, with its
        // left edge 194 px from the left, because the casts truncate 345.6 and 194.4.
        initAdView((int)(0.4 * MainActivity.width),(int) (0.18*  MainActivity.height), (int) (0.18 *MainActivity.width), 0 );
        Log.e(0.01*MainActivity.width  +"width是","height是"+0.2*MainActivity.height);
    }

    public static void initAdView(int bannerWidth,int bannerHeight,int x,int y) {
        int width = bannerWidth; //banner宽度
        int height = bannerHeight;
        // Each call creates a new container and adds it to vg, and the static field then points
        // only at the newest one.
        bannerContainer = new FrameLayout(context);
        Log.e("是"+width,"是"+height);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width,height);
        rllp.leftMargin=x;
        rllp.topMargin = y;
        vg.addView(bannerContainer, rllp);
    }
    public static void setBannerVisible(final boolean flag) {
        // Posted to the main looper so the view is touched on the UI thread, and the refresh flag
        // changes in the same step as the visibility.
        m_Handler.post(() -> {
            int visibility;
            if (flag) {
                visibility = View.VISIBLE;
                freshBannerTopLeft = true;

            } else {
                visibility = View.INVISIBLE ;
                freshBannerTopLeft = false;
            }
            bannerContainer.setVisibility(visibility);

            Log.e("banner是否可见","可见吗"+visibility);
        });
    }
    public static void createBannerAd() {
        ((Activity) context).runOnUiThread(() -> {
            // Example: with the 5000 ms interval, a call 3000 ms after the last accepted request
            // is rejected, and the JS side receives "false" under the name createBannerAd.
            if (System.currentTimeMillis() - mLastBannerTime < bannerInterval) {//请求间隔5s
                Log.d(ADTAG_BannerAd, "Banner请求间隔小于" + bannerInterval);
                ExportJavaFunction.CallBackToJS(ADMgrTopLeft.class, "createBannerAd", Boolean.valueOf(false).toString());
                return;
            }
            // The timestamp is taken only for accepted requests, so rejected calls do not push the
            // window forward.
            mLastBannerTime = System.currentTimeMillis();
            Log.d(ADTAG_BannerAd, "顶左请求banner");
            SdkManager.showBanner("game_guajian",bannerContainer);
            // A new Timer is created for each accepted request, and its task cancels it on the
            // first run in both branches, so each timer fires once despite the 30 s period; the
            // recursive createBannerAd call then starts the next one.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread; createBannerAd posts its work
                    // back to the UI thread, and because 30 s have passed by then, the 5 s
                    // interval check lets the request through.
                    if (freshBannerTopLeft){
                        timer.cancel();
                        Log.e("banner","顶左开始刷新banner");
                        createBannerAd();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }else{
                        Log.e("banner","顶左不再刷新");
                        bannerContainer.setVisibility(View.INVISIBLE);
                        timer.cancel();
                    }
                }
            }, 30 * 1000, 30 * 1000);//30S刷新
        });
    }
}

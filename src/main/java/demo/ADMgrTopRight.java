/*
 * Runs the same banner flow for a container near the top-right corner, with its own static
 * context, container, request timestamp and refresh flag, so its requests are rate-limited and
 * refreshed apart from the top-left banner. init must run before createBannerAd or
 * setBannerVisible. createBannerAd shows a banner through SdkManager and chains 30-second
 * refreshes while freshBannerTopRight stays true. setBannerVisible sets that flag and the
 * visibility on the main thread.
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

public class ADMgrTopRight {

    //日志打印
    private static final String ADTAG_BannerAd = "BannerAd";


    public static Context context;


    public static ViewGroup vg;

    // 是否为测试模式
    public static final boolean isDebug = true;

    private final static int FETCH_TIME_OUT = 3000;

    public static Handler m_Handler = new Handler(Looper.getMainLooper());//用于ui线程


    public static void exitGame() {//退出游戏
        ((Activity) context).finish();
    }

    public static ADMgrTopRight instance = new ADMgrTopRight();

    public static boolean isAdInit = false;
    public static long bannerInterval = 5 * 1000;//banner广告请求间隔
    public static long mLastBannerTime = 0;  //banner广告上次请求时间

    public static FrameLayout bannerContainer = null;
    /**
     * Read by each refresh tick to choose between requesting again and hiding the container; only
     * setBannerVisible writes it.
     */
    public static boolean freshBannerTopRight = true;

    static Handler handler = new Handler();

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
        // Example: at 1080 x 1920 the container is 432 x 384, at the top, with its left edge 648
        // px from the left, so its right edge meets the screen's.
        initAdView((int)(0.4 * MainActivity.width),(int) (0.2*  MainActivity.height), (int) (0.6 *MainActivity.width), 0 );
    }

    public static void initAdView(int bannerWidth, int bannerHeight, int x, int y) {
        int width = bannerWidth; //banner宽度
        int height = bannerHeight;

        // Every call adds another container to vg and moves the static reference to it.
        bannerContainer = new FrameLayout(context);
        Log.e("是"+width,"是"+height);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width,height);
        rllp.leftMargin=x;
        rllp.topMargin = y;
        vg.addView(bannerContainer, rllp);
    }

    public static void setBannerVisible(final boolean flag) {
        // Visibility and the refresh flag are both changed inside one main-looper runnable.
        m_Handler.post(() -> {
            int visibility;
            if (flag) {
                visibility = View.VISIBLE;
                freshBannerTopRight= true;

            } else {
                visibility = View.INVISIBLE ;
                freshBannerTopRight= false;
            }
            bannerContainer.setVisibility(visibility);
            Log.e("banner是否可见","可见吗"+visibility);
        });
    }

    public static void createBannerAd() {
        ((Activity) context).runOnUiThread(() -> {
            // A rejected call reports "false" to the JS side through CallBackToJS; accepted calls
            // send no callback here.
            if (System.currentTimeMillis() - mLastBannerTime < bannerInterval) {//请求间隔5s
                Log.d(ADTAG_BannerAd, "Banner请求间隔小于" + bannerInterval);
                ExportJavaFunction.CallBackToJS(ADMgrTopRight.class, "createBannerAd", Boolean.valueOf(false).toString());
                return;
            }
            // Only accepted requests update the timestamp, so repeated early calls keep being
            // measured from the last real request.
            mLastBannerTime = System.currentTimeMillis();
            Log.d(ADTAG_BannerAd, "顶右请求banner");
            SdkManager.showBanner("game_guajian",bannerContainer);

            // Both branches of the task cancel this timer on its first run, so it fires once after
            // 30 s, and the nested createBannerAd call creates the next timer.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread; the nested createBannerAd re-enters through
                    // runOnUiThread, and after 30 s the 5 s interval check passes.
                    if (freshBannerTopRight){
                        timer.cancel();
                        Log.e("banner","顶右开始刷新");
                        createBannerAd();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }else{
                        Log.e("banner","顶右不再刷新");
                        bannerContainer.setVisibility(View.INVISIBLE);
                        timer.cancel();
                    }
                }
            }, 30 * 1000, 30 * 1000);//30S刷新
        });

    }
    public static View nativeInserAdView = null;

    public static View nativeBannerView = null;
    public static int s = 0;
}

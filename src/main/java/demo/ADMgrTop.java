/*
 * Manages a second banner slot with its own context, parent view, container and throttle
 * timestamp, all kept apart from ADMgr's. init builds a container using explicit pixel sizes and
 * margins. createBannerAd shows the banner at position "game_guajian" and starts a timer that
 * keeps re-requesting it while freshBannerTop is true. setBannerVisible toggles that flag.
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

public class ADMgrTop {
    private static final String ADTAG_BannerAd = "BannerAd";
    private static final String ADTAG_InsertAd = "InsertAd";
    private static final String ADTAG_NBannerAd = "NBannerAd";
    private static final String ADTAG_NInsertAd = "NInsertAd";
    private static final String ADTAG_SplashAd = "SplashAd";
    private static final String ADTAG_VideoAd = "VideoAd";
    private static final String Banner_PosName = "banner";
    private static final int FETCH_TIME_OUT = 3000;
    private static final String Inters_pic_PosName = "tpchaping";
    private static final String Inters_video_PosName = "spchaping";
    private static final String Splash_PosName = "splash";
    private static final String Video_PosName = "video";
    public static boolean canShowInsertAd;
    public static Context context = null;
    public static final boolean isDebug = true;
    public static boolean showAwakeInterstitial = false;
    public static ViewGroup vg;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static ADMgrTop instance = new ADMgrTop();
    public static boolean isAdInit = false;
    public static long bannerInterval = 5000;
    public static long mLastBannerTime = 0;
    public static FrameLayout bannerContainer = null;
    public static View nativeInserAdView = null;
    public static View nativeBannerView = null;
    static Handler handler = new Handler();
    public static boolean freshBannerTop = true;
    public static int s = 0;

    /**
     * Finishes the activity stored in context, so context must be an Activity.
     */
    public static void exitGame() {
        ((Activity) context).finish();
    }

    public static void setReference(Context ctx, ViewGroup vgr) {
        context = ctx;
        vg = vgr;
    }

    public static void init(Context ctx, ViewGroup vgr) {
        context = ctx;
        vg = vgr;
        // Example: a width of 1080 and a height of 1920 give a container 2160 px wide and 384 px
        // tall, with a left margin of 216 and a top margin of 0.
        initAdView(MainActivity.width * 2, (int) (MainActivity.height * 0.2d), (int) (MainActivity.width * 0.2d), 0);
    }

    public static void initAdView(int width, int height, int leftMargin, int topMargin) {
        bannerContainer = new FrameLayout(context);
        Log.e("是" + width, "是" + height);
        // Unlike ADMgr, the given width, height and margins are used directly as pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        vg.addView(bannerContainer, params);
    }

    public static void setBannerVisible(final boolean visible) {
        m_Handler.post(() -> {
            int v = View.VISIBLE;
            if (visible) {
                freshBannerTop = true;
            } else {
                freshBannerTop = false;
                v = View.INVISIBLE;
            }
            bannerContainer.setVisibility(v);
            Log.e("banner是否可见", "可见吗" + v);
        });
    }

    public static void createBannerAd() {
        ((Activity) context).runOnUiThread(() -> {
            if (System.currentTimeMillis() - mLastBannerTime >= bannerInterval) {
                mLastBannerTime = System.currentTimeMillis();
                Log.d(ADTAG_BannerAd, "顶上请求banner");
                SdkManager.showBanner("game_guajian", bannerContainer);
                // Refresh the top banner every 30 seconds while it is allowed to show
                final Timer timer = new Timer();
                // The first run comes after 30000 ms. A run with freshBannerTop true cancels this
                // timer and calls createBannerAd, which schedules a new one, so the 30000 ms
                // period never repeats on the same timer. The throttle passes because 30000 ms
                // exceed bannerInterval. A run with freshBannerTop false hides the container and
                // ends the chain until createBannerAd is called again.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (ADMgrTop.freshBannerTop) {
                            timer.cancel();
                            Log.e("banner", "顶上开始刷新banner");
                            ADMgrTop.createBannerAd();
                            ADMgrTop.bannerContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        Log.e("banner", "顶上不再刷新");
                        ADMgrTop.bannerContainer.setVisibility(View.INVISIBLE);
                        timer.cancel();
                    }
                }, 30000, 30000);
                return;
            }
            // A throttled request reports "false" and starts no refresh timer.
            Log.d(ADTAG_BannerAd, "Banner请求间隔小于" + bannerInterval);
            ExportJavaFunction.CallBackToJS(ADMgrTop.class, "createBannerAd", Boolean.valueOf(false).toString());
        });
    }

    public static void init(Context ctx) {
    }

    public static void onConfigurationChanged() {
    }
}

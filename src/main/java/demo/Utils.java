/*
 * Small helpers for the ad managers and activities: dp to pixels, the connectivity check and a
 * full-screen window.
 */
package demo;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    public static int dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isConn(Context context) {
        return MyApplication.isConn(context);
    }

    public static void setWindowFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

/*
 * Stand-in for the LayaAir game engine; it draws nothing and runs no game (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package layaair.game.browser;

import android.util.Log;

/** Would call into the game's script; here it logs class, method and value under this tag. */
public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}

/*
 * Creates the app's layout dialogs.
 */
package demo;

import android.app.Activity;

public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new DialogView on every call without caching it; the dialog is not shown until the
     * caller calls show on it.
     */
    public DialogView initView(Activity activity, int layoutId, int gravity) {
        return new DialogView(activity, layoutId, gravity);
    }
}

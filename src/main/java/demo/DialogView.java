/*
 * A dialog that shows one layout at the given gravity of the screen.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;

public class DialogView extends Dialog {

    public DialogView(Activity activity, int layoutId, int gravity) {
        super(activity);
        setContentView(layoutId);
        getWindow().setGravity(gravity);
    }
}

/*
 * Activity base that shows the main_view layout full-screen and exposes that layout's root view as
 * a RelativeLayout.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qmhd.kbdmm3.huawei.R;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        Utils.setWindowFullScreen(getWindow());
        setContentView(R.layout.main_view);
    }

    protected RelativeLayout getRoot() {
        FrameLayout content = findViewById(android.R.id.content);
        // The top-level view of main_view has to be a RelativeLayout, or this cast throws
        // ClassCastException.
        return (RelativeLayout) content.getChildAt(0);
    }
}

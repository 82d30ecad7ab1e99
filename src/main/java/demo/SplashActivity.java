/*
 * Shows the splash layout and waits two seconds on a background thread. It then opens
 * ProtocolActivity if MyApplication.isConn reports a network; otherwise it shows a "network error"
 * toast and finishes.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qmhd.game.protocol.ProtocolActivity;
import com.qmhd.kbdmm3.huawei.R;
import com.unity.ni.n;

public class SplashActivity extends Activity {
    public static void isRealName(boolean needRealName) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        n.r(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //开启子线程做启动图相关操作
        new Thread() {

                @Override
                public void run() {

                    try {
                        //直接跳转应用程序首页
                        //结束应用程序自身
                        sleep(2000);
                        // MyApplication.context is set in Application.onCreate, which runs before
                        // any activity is created.
                        if (MyApplication.isConn(MyApplication.context))
                        {
                            Intent updateIntent = new Intent(getApplicationContext(),
                                    ProtocolActivity.class);

                            startActivity(updateIntent);
                            finish();
                        }else
                        {
                            // The toast is shown from the worker thread, which needs its own
                            // Looper; Looper.loop runs it until the long toast (3.5 s) is over,
                            // then the looper quits and the thread ends.
                            Looper.prepare();
                            Toast.makeText(MyApplication.context, "网络错误", Toast.LENGTH_LONG).show();
                            finish();
                            new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
                            Looper.loop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }.start();
    }
}

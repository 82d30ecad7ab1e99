/*
 * Launch activity that sets the shared MyApplication.isLogin flag, starts MainActivity and closes
 * itself as soon as it is created. startGame is a second path, reached through
 * StartGameClickListener. It gates the same launch on the static realNameget and checkRealName
 * flags, and when checkRealName is set, on an SdkManager channel login whose callbacks write
 * isLogin.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.SdkManager;

public class StartGame extends Activity {



    Button button;

    /**
     * Until this is true, startGame only shows a wait toast and launches nothing.
     */
    public static boolean realNameget = false;
    /**
     * When true, startGame runs channel login first; when false it launches MainActivity
     * directly and finishes.
     */
    public static boolean checkRealName = false;

    public static Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.isLogin=true;
        Intent intent = new Intent(this, MainActivity.class );
        startActivity(intent);
        finish();
    }


    public void startGame () {
        Log.e("按钮", "按钮");
        if (realNameget) {
            if (!checkRealName) {
                MyApplication.isLogin = true;
                Intent gameintent = new Intent(this, MainActivity.class);
                startActivity(gameintent);
                finish();

            } else {
                SdkManager.channelLogin(this, new LoginCallback() {
                    @Override
                    public void onSuccess(int i, String s) {
                        System.out.println("login success code:"+i+" s:"+s);
                        MyApplication.isLogin=true;

                    }

                    @Override
                    public void onFail(int i, String s) {
                        System.out.println("login fail:"+i+" s:"+s);
                        MyApplication.isLogin=false;
                    }
                });
                // Reads isLogin as it stands when channelLogin returns; on true MainActivity
                // starts, but this activity is not finished, unlike the direct path.
                if (MyApplication.isLogin){

                Intent gameintent = new Intent(StartGame.this, MainActivity.class);
                startActivity(gameintent);

            }else {
                    Toast.makeText(this,"请登录",Toast.LENGTH_LONG).show();
                }

            }


        } else{
            Toast.makeText(this,"请稍后",Toast.LENGTH_LONG).show();

        }


    }

}

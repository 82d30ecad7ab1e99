/*
 * Turns connectivity broadcasts into a code, 0 for connected and 1 for none. It pushes the code to
 * the static listener, to MyApplication.Instance.netType and to MainActivity.checkNetwork. On API
 * 21 and above the code is 1 when none of the networks from getAllNetworks is connected. Below
 * that, the code is 1 when both Wi-Fi and mobile report disconnected (a device without a mobile
 * radio counts as mobile disconnected), and each combination shows a toast.
 */
package demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private int netType = 0;
    /**
     * Static, so setMyListener on any instance replaces the single listener that every receiver
     * instance calls.
     */
    private static NetStateListener myListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset on every broadcast so an earlier offline result does not carry over.
        netType =0;
        System.out.println("网络状态发生变化");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            System.out.println("API level 大于23");
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = cm.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo info = cm.getNetworkInfo(networks[i]);
                if (info != null && info.isConnected())
                    sb.append(info.getTypeName()).append(" connect is ").append(info.isConnected());
            }
            // Each connected network appends non-empty text, so the string is empty only when no
            // network is connected.
            if (sb.toString().equals("")){
                netType =1;
            }
        }
        else {
            //　这种方法已经废弃
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();

            if (wifiNetworkInfo.isConnected() && mobileConnected) {
                Toast.makeText(context,"WIFI已连接,移动数据已连接",Toast.LENGTH_SHORT).show();
            } else if (wifiNetworkInfo.isConnected() && !mobileConnected) {
                Toast.makeText(context,"WIFI已连接,移动数据已断开",Toast.LENGTH_SHORT).show();
            } else if (!wifiNetworkInfo.isConnected() && mobileConnected) {
                Toast.makeText(context,"WIFI已断开,移动数据已连接",Toast.LENGTH_SHORT).show();
            } else {
                netType = 1;
                Toast.makeText(context,"WIFI已断开,移动数据已断开",Toast.LENGTH_SHORT).show();
            }
        }

        if (myListener!= null)
            myListener.onChange(netType);



        Log.e("123456","12345679");
        // Exceptions here, for example from a null Instance, are swallowed so the broadcast still
        // completes.
        try {
            MyApplication.Instance.netType = netType;
            if (MainActivity.mainActivity != null){
                Log.e("网络","检查网络错误");
                MainActivity.mainActivity.checkNetwork(netType);
            }
        }catch (Exception e){

        }


    }

    public void setMyListener(NetStateListener myListener) {
        Log.w("isSam900","info=5555555555555555555555555");
        this.myListener = myListener;
    }

    public interface NetStateListener {
        public void onChange(int stateCode);
    }

}

/*
 * Keeps the device's connectivity in the static network_state: 2 when Wi-Fi is connected, 1 when
 * mobile data is connected, and -1 otherwise. init registers a new receiver on an activity for
 * connectivity-change broadcasts. Each broadcast recomputes the state and shows a toast.
 * checknetwork only reads the stored value and shows a centered warning toast when it is -1.
 */
package com.network.untils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.widget.Toast;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Starts at -1, so checknetwork reports no network until the first broadcast sets it.
     */
    public static int network_state =-1;
    public static boolean checknetwork(Context context)
    {
        boolean connected=true;
        if (network_state==-1)
        {
            ToastUtils.toastMsg(context,"没有网络,请检查相关设置！",Toast.LENGTH_LONG);
            connected=false;
        }
        return connected;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 设备可能没有某种网络类型（如仅WIFI的平板）
                NetworkInfo wifiinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                State wifistate = wifiinfo == null ? null : wifiinfo.getState();
                State mobilestate = mobileinfo == null ? null : mobileinfo.getState();
                // Wi-Fi is tested first, so when Wi-Fi and mobile are both connected the state
                // becomes 2.
                if (wifistate != null && State.CONNECTED == wifistate) {  
                      //WIFI已连接  
                    	network_state =2;
                        Toast.makeText(context, "无线网络连接成功！", Toast.LENGTH_LONG).show();
                 } else if (mobilestate != null && State.CONNECTED == mobilestate) {  
                     //手机网络已连接
                       System.out.println("手机网络");
                       Toast.makeText(context, "手机连接网络成功！", Toast.LENGTH_LONG).show();
                       network_state =1;
               } else {
            	   Toast.makeText(context, "手机没有网络！", Toast.LENGTH_LONG).show();
                        network_state =-1;
                }  
    }

    public static void init(Activity activity) {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityReceiver mnetworkReceiver = new ConnectivityReceiver();
        // Each call registers a separate receiver instance, so calling init twice produces two
        // toasts per change.
        activity.registerReceiver(mnetworkReceiver, mFilter);
    }
   
    
}

/*
 * Shows toasts through three toastMsg overloads that all funnel into Basemsg. The overloads
 * default to long duration and centered placement unless the caller passes its own.
 */
package com.network.untils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void toastMsg(Context con, String s, int time) {
        Basemsg(con, s, time, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }

    public static void toastMsg(Context con, String msg) {
        Basemsg(con, msg, Toast.LENGTH_LONG, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }

    public static void toastMsg(Context con, String s, int time, int gravity) {
        Basemsg(con, s, time, gravity);
    }

    private static void Basemsg(Context con, String msg, int time, int gravity) {
        // Drops one leading newline, e.g. "\nSaved" is shown as "Saved".
        String cutmsg = msg.charAt(0) == '\n' ? msg.substring(1) : msg;
        Toast mtoast = Toast.makeText(con, cutmsg, time);
        // Only Gravity.BOTTOM gets a 200 pixel vertical offset; every other gravity is placed with
        // no offset.
        if (gravity == Gravity.BOTTOM)
            mtoast.setGravity(gravity, 0, 200);
        else
            mtoast.setGravity(gravity, 0, 0);
        mtoast.show();
    }
}

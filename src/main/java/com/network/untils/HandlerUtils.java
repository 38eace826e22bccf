/*
 * Wraps an object and a what code in a new Message and sends it to the given Handler, whose
 * handleMessage tells messages apart by what.
 */
package com.network.untils;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

    public static void sendMessage(Handler handler, Object object, int what) {
        Message msg = new Message();//得到一个空的Message
        msg.obj = object;//对msg对象obj赋值
        msg.what = what;//Message中的what赋值 为了以区别其他消息 类似不同的Intent带有的不同的值
        handler.sendMessage(msg);//发送此消息
    }
}

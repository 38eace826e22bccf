/*
 * Posts txt as obj with code what to the given Handler's queue.
 */
package com.dravetec.utils;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

	public static void sendMessage(Handler handler, Object txt, int what) {

		Message msg = new Message();
		msg.obj = txt;
		msg.what = what;
		handler.sendMessage(msg);

	}
}

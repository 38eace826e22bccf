/*
 * One static dialog: show opens and stores it, cancel closes the last one shown, so show must run
 * first.
 */
package prompt;

import android.app.ProgressDialog;
import android.content.Context;

public class mProgressDialog {
	private static ProgressDialog proDialog;

	public static void show(Context mContext, String msg) {

		proDialog = ProgressDialog.show(mContext, "提示", msg);
	}

	public static void cancel() {
		proDialog.cancel();
	}

}

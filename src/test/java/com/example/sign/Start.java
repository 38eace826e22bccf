/*
 * Resolves the launch intent to its activity class, builds that activity through setup, and idles
 * the main looper so posted work runs. It then prints the server property, the class name and a
 * dump of the visible view tree. It only prints; it asserts nothing.
 */
package com.example.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the manifest's launcher activity under Robolectric against the server named by the
 * system property sign.server, and prints what its screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.sign");
		// setup drives the activity through create, start and resume before its views are read.
		Activity activity = Robolectric.buildActivity(classOf(launch), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("server: " + System.getProperty("sign.server"));
		System.out.println("screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * Loads the class named by the intent's component. A class that cannot be found is rethrown as
	 * IllegalStateException, so the run fails with its cause.
	 */
	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent launch) {
		try {
			return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Walks the tree depth first with two spaces of indent per level. A view that is not VISIBLE
	 * is skipped together with its whole subtree. For example, a visible LinearLayout holding a
	 * TextView prints "LinearLayout" and then "  TextView" followed by its quoted text. An
	 * EditText also prints its hint.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line += " \"" + text.getText() + "\"";
			if (view instanceof EditText) {
				line += " hint \"" + text.getHint() + "\"";
			}
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}

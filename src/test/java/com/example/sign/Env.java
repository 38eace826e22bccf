package com.example.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.dravetec.View.EditView;
import com.google.gson.Gson;
import com.network.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** The stand-in server shared by the tests, reseeded before each one, and a few helpers. */
public final class Env {
	static final String DATA = "stubs/stubserver/data.json";
	private static ApiServer server;

	public static synchronized ApiServer server() throws Exception {
		if (server == null) {
			server = new ApiServer(DATA, 0);
			System.setProperty("sign.server", "127.0.0.1:" + server.port());
		}
		ApiServer.Data seed = new Gson().fromJson(new FileReader(DATA), ApiServer.Data.class);
		synchronized (server) {
			server.data.hours = seed.hours;
			server.data.users.clear();
			server.data.users.addAll(seed.users);
			server.data.punches.clear();
			server.data.tasks.clear();
			server.data.tasks.addAll(seed.tasks);
			server.reports.clear();
		}
		serverDown(false);
		return server;
	}

	/** Points the app at a port where nothing listens, so that its requests fail, or back at the server. */
	public static void serverDown(boolean down) {
		Config.url = "http://127.0.0.1:" + (down ? 1 : server.port()) + "/sign/servlet/ApiServlet";
	}

	/** Plays the phone telling the app that its network is up. */
	public static void networkUp() {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for a toast with this text. */
	public static void toast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Logs in through the login screen, then opens the main menu with the network reported up. */
	public static main loginAs(String name) throws Exception {
		final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditView) login.findViewById(R.id.editview_name)).setText(name);
		((EditView) login.findViewById(R.id.editview_pwd)).setText("123456");
		((Button) login.findViewById(R.id.btn_login)).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		main menu = next(login);
		networkUp();
		return menu;
	}

	/** Opens the screen that this one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished child's result back to the screen that started it. */
	public static void back(Activity parent, Activity child) {
		ShadowActivity shadow = shadowOf(child);
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}

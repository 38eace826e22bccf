package com.example.sign;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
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
		return server;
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
}

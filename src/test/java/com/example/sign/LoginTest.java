/*
 * Robolectric tests of the login screen against the reseeded server from Env. A correct login
 * opens the main menu and is remembered, empty fields are refused on the screen, and a wrong
 * password gets the server's message.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.dravetec.View.EditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		// The return value is not needed; the call reseeds the users and points Config.url at the
		// server.
		Env.server();
	}

	/**
	 * Builds a fresh screen on each call, so every attempt starts from a new activity.
	 */
	private LoginActivity login(String name, String pwd) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditView) activity.findViewById(R.id.editview_name)).setText(name);
		((EditView) activity.findViewById(R.id.editview_pwd)).setText(pwd);
		((Button) activity.findViewById(R.id.btn_login)).performClick();
		return activity;
	}

	@Test
	public void rightPasswordOpensMainMenuAndNextStartLogsInByItself() throws Exception {
		final LoginActivity activity = login("zhangsan", "123456");
		Env.toast("登录成功！");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// A new login screen finishes by itself and starts the main menu, with no fields filled
		// in.
		final LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return again.isFinishing();
			}
		});
		assertEquals(main.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void missingFieldsAreNamedAndNothingIsSentWhileAWrongPasswordGetsTheServersMessage() throws Exception {
		login("", "123456");
		// The text is compared exactly, including the trailing newline after the name message.
		assertEquals("请输入用户名！\n", ShadowToast.getTextOfLatestToast());
		login("zhangsan", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		// No dialog has appeared in this test, so neither refused attempt sent a request.
		assertNull(ShadowDialog.getLatestDialog());

		LoginActivity activity = login("zhangsan", "654321");
		Env.toast("用户名或密码错误！");
		// After the refusal, the screen stays open for another try.
		assertFalse(activity.isFinishing());
	}
}

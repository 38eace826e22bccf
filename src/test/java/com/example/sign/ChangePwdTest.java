/*
 * Robolectric tests of the password change screen, which is reached by logging in, opening the
 * popup of the main menu's my item and pressing its change button. submit() fills the three
 * EditViews and presses ok. One test covers entries refused on the screen, a wrong old password
 * refused by the server, and a failed request. The other covers a successful change and the login
 * that follows it.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dravetec.View.EditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
	}

	private ChangePwdActivity open() throws Exception {
		main menu = Env.loginAs("wangwu");
		menu.findViewById(R.id.index_my).performClick();
		// The menu shows a PopupWindow, so its button is found through the application's latest
		// popup, not through the activity's views.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_changepwd).performClick();
		return Env.next(menu);
	}

	private void submit(ChangePwdActivity screen, String old, String pwd, String again) {
		((EditView) screen.findViewById(R.id.editview_oldpwd)).setText(old);
		((EditView) screen.findViewById(R.id.editview_newpwd)).setText(pwd);
		((EditView) screen.findViewById(R.id.editview_newspwd)).setText(again);
		screen.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void invalidEntriesAreRefusedBeforeAnyRequest() throws Exception {
		ChangePwdActivity screen = open();
		Dialog before = ShadowDialog.getLatestDialog();
		submit(screen, "", "", "");
		// All the missing fields are reported at once, one per line.
		assertEquals("◎请输入原密码！\n◎请输入新密码！\n◎请再次输入新密码！", ShadowToast.getTextOfLatestToast());
		submit(screen, "123456", "abc", "abd");
		assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());
		submit(screen, "123456", "123456", "123456");
		assertEquals("原密码与新密码不能一致！", ShadowToast.getTextOfLatestToast());
		// The latest dialog is unchanged, so none of the three refused entries raised a progress
		// dialog, and none of them reached the server.
		assertSame(before, ShadowDialog.getLatestDialog());

		submit(screen, "000000", "abc", "abc");
		Env.toast("原密码错误！");
		// The stored password of users entry 2 stays 123456 after the server refuses the wrong old
		// one.
		assertEquals("123456", server.data.users.get(2).password);

		Env.serverDown(true);
		submit(screen, "123456", "abc", "abc");
		Env.toast("请求超时！");
		// After the failed request, all three fields must be focusable again.
		for (int id : new int[] {R.id.editview_oldpwd, R.id.editview_newpwd, R.id.editview_newspwd}) {
			assertTrue(screen.findViewById(id).isFocusable());
		}
	}

	@Test
	public void newPasswordReplacesTheOldAndEndsAutomaticLogin() throws Exception {
		ChangePwdActivity screen = open();
		submit(screen, "123456", "abc123", "abc123");
		Env.toast("密码修改成功,请重新登录！");
		LoginActivity login = Env.next(screen);
		// Draining the looper gives any automatic login a chance to run, and the screen staying
		// open shows that the stored login was dropped.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());

		((EditView) login.findViewById(R.id.editview_name)).setText("wangwu");
		((EditView) login.findViewById(R.id.editview_pwd)).setText("123456");
		// The old password no longer works, and the new one does.
		login.findViewById(R.id.btn_login).performClick();
		Env.toast("用户名或密码错误！");
		((EditView) login.findViewById(R.id.editview_pwd)).setText("abc123");
		login.findViewById(R.id.btn_login).performClick();
		Env.toast("登录成功！");
	}
}

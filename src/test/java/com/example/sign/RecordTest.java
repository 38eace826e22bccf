/*
 * Tests the punch record screen, reached from the sign screen, against the stub server. setUp
 * seeds 23 punches for one user id. The tests check paging in tens through a load button, a failed
 * first request and a failed later page, and a user with no punches. open walks from menu to sign
 * screen to record screen, optionally with the server down. rows hands Env.until the condition
 * that the list adapter holds a given count.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
		// 23 punches give pages of 10, 10 and 3. The day is i / 2 + 1, so two punches fall on each
		// day. The minute is i, so every time differs. The type i % 2 + 1 alternates 1, 2, 1, and
		// so on.
		for (int i = 0; i < 23; i++) {
			ApiServer.Punch punch = new ApiServer.Punch();
			// All punches belong to user id 2. The tests expect rows for one login and an empty
			// list for another.
			punch.uid = 2;
			punch.type = i % 2 + 1;
			punch.time = String.format("2026-11-%02d 08:%02d:00", i / 2 + 1, i);
			punch.address = "深圳市南山区科苑路8号";
			punch.state = "正常";
			server.data.punches.add(punch);
		}
	}

	/** Opens the record from the sign screen, with the server down for it or not. */
	private RecordActvity open(String user, boolean down) throws Exception {
		main menu = Env.loginAs(user);
		menu.findViewById(R.id.index_sign).performClick();
		final SignActivity sign = Env.next(menu);
		// The server is switched only after the sign screen's own load has filled tv_time. The
		// switch then applies to the record screen's request, not to the sign screen's.
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) sign.findViewById(R.id.tv_time)).getText().toString().startsWith("考勤时间");
			}
		});
		// With down set, the record screen's first request fails; the second test relies on this.
		Env.serverDown(down);
		sign.findViewById(R.id.tv_record).performClick();
		RecordActvity record = Env.next(sign);
		sign.finish();
		return record;
	}

	private void rows(final RecordActvity record, final int rows) throws Exception {
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) record.findViewById(R.id.listview)).getAdapter().getCount() == rows;
			}
		});
	}

	@Test
	public void pagesOfTenLoadOnEachTapUntilAllAreIn() throws Exception {
		RecordActvity record = open("lisi", false);
		TextView load = (TextView) record.findViewById(R.id.btn_load);
		// The first row is the last punch added, i = 22: the highest day, minute 22, and type 22 %
		// 2 + 1 = 1, shown with the sign-in label. The newest punch therefore comes first.
		rows(record, 10);
		assertEquals("加载更多", load.getText().toString());
		assertEquals(View.VISIBLE, load.getVisibility());
		ListView list = (ListView) record.findViewById(R.id.listview);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2026-11-12 08:22:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("签到", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());

		// The second tap gives 20 rows and the third gives 23, at which point the label changes. A
		// fourth tap only toasts.
		load.performClick();
		rows(record, 20);
		assertEquals("加载更多", load.getText().toString());
		load.performClick();
		rows(record, 23);
		assertEquals("全部加载完毕", load.getText().toString());
		load.performClick();
		assertEquals("所有数据已经加载出来了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedRequestClosesTheDialogAndAFailedPageIsAskedForAgain() throws Exception {
		// A record opened while the server is down gets the timeout toast, and its loading dialog
		// is closed.
		open("lisi", true);
		Env.toast("请求超时！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Env.serverDown(false);
		RecordActvity record = open("lisi", false);
		final TextView load = (TextView) record.findViewById(R.id.btn_load);
		rows(record, 10);
		// Page two fails, and the button returns to its load-more text. The next tap, with the
		// server up, gives 20 rows, which shows the failed page itself was fetched rather than
		// skipped.
		Env.serverDown(true);
		load.performClick();
		Env.until(() -> load.getText().toString().equals("加载更多"));
		Env.serverDown(false);
		load.performClick();
		rows(record, 20);
	}

	@Test
	public void aUserWithNoPunchesSeesAnEmptyListAndNoLoadButton() throws Exception {
		final RecordActvity record = open("zhangsan", false);
		// Any text on btn_load shows the empty response was handled. Idling the main looper lets
		// the rest of that handling run before the count and visibility are checked.
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) record.findViewById(R.id.btn_load)).getText().length() > 0;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) record.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals(View.GONE, record.findViewById(R.id.btn_load).getVisibility());
	}
}

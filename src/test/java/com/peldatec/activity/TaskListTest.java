/*
 * Tests the task list screen, which holds a received page and an issued page in a ViewPager. Each
 * page loads ten rows and asks for more when a scroll stops at the end of its list. The tests
 * cover paging, retrying a failed page, switching tabs, opening details and the add form, a
 * recreated screen, and a user without tasks. task seeds the stub server, and open logs in, taps
 * the task tile and waits for the loading dialog to close.
 */
package com.peldatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Activity.TaskdetailsActivity;
import com.example.sign.Env;
import com.example.sign.main;
import com.example.task.addTaskActivity;
import com.example.taskmain.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
	}

	/**
	 * tid is the list size plus 1, so tasks are numbered 1, 2, 3 in the order added. state is tid
	 * % 2: tid 1 gives 1 and tid 2 gives 0.
	 */
	private void task(int sponsor, int recipient, String name) {
		ApiServer.Task task = new ApiServer.Task();
		task.tid = server.data.tasks.size() + 1;
		task.tname = name;
		task.content = name;
		task.sponsor_id = sponsor;
		task.recipient_id = recipient;
		task.state = task.tid % 2;
		task.time = "2026-12-10 09:00:00";
		task.path = "/upload/" + task.tid + "/";
		server.data.tasks.add(task);
	}

	private taskActivity open(String user) throws Exception {
		main menu = Env.loginAs(user);
		menu.findViewById(com.example.sign.R.id.index_task).performClick();
		taskActivity screen = Env.next(menu);
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return screen;
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	private static String click(Activity screen, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void receivedAndIssuedPagesPageOnScrollAndOpenDetails() throws Exception {
		// Eleven tasks from sponsor 2 to recipient 1, plus one from 1 to 3. The first received
		// page therefore holds 10 rows, and the issued page holds 1.
		for (int i = 0; i < 11; i++) {
			task(2, 1, "任务" + i);
		}
		task(1, 3, "发给王五");
		final taskActivity screen = open("zhangsan");
		final ListView received = list(screen, R.id.listview_receivetask);
		// The newest task comes first: row 0 is the last of the eleven, named with index 10.
		assertEquals(10, received.getAdapter().getCount());
		TextView row = (TextView) received.getAdapter().getView(0, null, received).findViewById(R.id.tv_tname);
		assertEquals("任务10", row.getText().toString());
		assertEquals(1, list(screen, R.id.listview_issuedtask).getAdapter().getCount());

		// onScroll reports first 5, visible 5, total 10, so the last row is on screen. The IDLE
		// state change that follows triggers the next page.
		AbsListView.OnScrollListener scroll = shadowOf(received).getOnScrollListener();
		scroll.onScroll(received, 5, 5, 10);
		scroll.onScrollStateChanged(received, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return received.getAdapter().getCount() == 12;
			}
		});
		// A further stop at the end, once all rows are in, sets the all-loaded text on tv_load.
		scroll.onScrollStateChanged(received, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("数据已经全部加载完毕！", ((TextView) screen.findViewById(R.id.tv_load)).getText().toString());

		// Tapping the issued tab moves the pager to item 1, colours its text #76D7F8 and sets its
		// icon to the ije drawable.
		screen.findViewById(R.id.lyou_issued).performClick();
		assertEquals(1, ((ViewPager) screen.findViewById(R.id.id_viewpager)).getCurrentItem());
		assertEquals(Color.parseColor("#76D7F8"), ((TextView) screen.findViewById(R.id.tv_issued)).getCurrentTextColor());
		assertEquals(R.drawable.ije,
				shadowOf(screen.findViewById(R.id.img_issued).getBackground()).getCreatedFromResId());

		// A row click on either list starts TaskdetailsActivity.
		assertEquals(TaskdetailsActivity.class.getName(), click(screen, received, 0));
		assertEquals(TaskdetailsActivity.class.getName(), click(screen, list(screen, R.id.listview_issuedtask), 0));
		screen.findViewById(R.id.ibtn_addtask).performClick();
		assertEquals(addTaskActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
		// Eleven tasks each way, so each page first shows 10 rows.
		for (int i = 0; i < 11; i++) {
			task(2, 1, "收" + i);
			task(1, 2, "发" + i);
		}
		taskActivity screen = open("zhangsan");
		// Each entry holds a list id, that list's loading hint id and the row count expected after
		// the retry.
		for (int[] page : new int[][] {{R.id.listview_receivetask, R.id.tv_load, 12}, {R.id.listview_issuedtask, R.id.tv_issuedload, 11}}) {
			final ListView rows = list(screen, page[0]);
			final TextView hint = (TextView) screen.findViewById(page[1]);
			AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
			// The first scroll fails with the server down, and the hint still goes GONE. The
			// second scroll, with the server up, asks for the same page again, so the count
			// reaches the expected total rather than staying at 10.
			for (boolean down : new boolean[] {true, false}) {
				Env.serverDown(down);
				scroll.onScroll(rows, 5, 5, 10);
				scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				Env.until(() -> hint.getVisibility() == View.GONE);
			}
			assertEquals(page[2], rows.getAdapter().getCount());
		}
	}

	@Test
	public void aRecreatedScreenLoadsItsPagesAndTakesANewTask() throws Exception {
		Env.loginAs("zhangsan");
		// The screen is built directly after login rather than from the menu, and Env.until waits
		// for its load to finish before it is recreated.
		ActivityController<taskActivity> controller = Robolectric.buildActivity(taskActivity.class).setup();
		Env.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		controller.recreate();
		taskActivity screen = controller.get();
		Env.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		screen.findViewById(R.id.ibtn_addtask).performClick();
		// mBack is reached through the class, not through the screen. The row it adds appearing at
		// the top of the recreated screen's issued list shows the callback reaches the new
		// instance.
		addTaskActivity.mBack.result(9, "新任务", "2026-12-17 10:00:00");
		ListView issued = list(screen, R.id.listview_issuedtask);
		TextView row = (TextView) issued.getAdapter().getView(0, null, issued).findViewById(R.id.tv_tname);
		assertEquals("新任务", row.getText().toString());
	}

	@Test
	public void aUserWithNoTasksSeesEmptyPages() throws Exception {
		// A user with no tasks gets two empty pages, and the loading dialog still closes.
		taskActivity screen = open("zhaoliu");
		assertEquals(0, list(screen, R.id.listview_receivetask).getAdapter().getCount());
		assertEquals(0, list(screen, R.id.listview_issuedtask).getAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

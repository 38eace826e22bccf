/*
 * Robolectric tests of the task detail flow against the local API server from Env. Before each
 * test, setUp posts a task with two photos straight to the server, from user id 2 to user id 1.
 * Helpers log in, open one page of the task list, click its first row, and wait until the detail
 * text and the expected photo count have loaded.
 */
package com.example.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.photobrowse.PhotoActivity;
import com.example.sign.Env;
import com.example.task.R;
import com.example.titlebar.Text_View;
import com.google.gson.Gson;
import com.network.Config;
import com.peldatec.activity.taskActivity;
import com.photoselector.carema.PictureUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {
	/**
	 * Env.server() reseeds this server before each test, so changes to its data do not leak into
	 * the next test.
	 */
	private ApiServer server;

	/** lisi gives zhangsan a task with two photos through the server's addTask. */
	@Before
	public void setUp() throws Exception {
		server = Env.server();
		// An 8x8 bitmap encoded to bytes; the same array is listed twice, so the task has exactly
		// two photos, which details() later waits for.
		byte[] photo = PictureUtil.getBitmapByte(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		Map<String, Object> task = new HashMap<String, Object>();
		task.put("module", "addTask");
		task.put("tname", "巡检");
		task.put("content", "检查三楼机房");
		task.put("sponsor_id", 2);
		task.put("recipient_id", 1);
		task.put("img", Arrays.asList(photo, photo));
		// Posting addTask by hand seeds the task before any screen exists, and the 200 check stops
		// setUp early if the server refused it.
		HttpURLConnection connection = (HttpURLConnection) new URL(Config.url).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(new Gson().toJson(task).getBytes("UTF-8"));
		out.close();
		assertEquals(200, connection.getResponseCode());
	}

	/** One of the task list's pages as the given user, once it has loaded. */
	private static ListView rows(String user, int page) throws Exception {
		com.example.sign.main menu = Env.loginAs(user);
		menu.findViewById(com.example.sign.R.id.index_task).performClick();
		taskActivity tasks = Env.next(menu);
		final ListView rows = (ListView) tasks.findViewById(page);
		// The list fills asynchronously, so until() runs the main looper until the first rows
		// arrive.
		Env.until(() -> rows.getAdapter().getCount() > 0);
		return rows;
	}

	/** Opens the page's newest task. */
	private static TaskdetailsActivity open(ListView rows) throws Exception {
		// Clicks position 0 with a freshly built row view; the list's context is the task list
		// screen, whose started activity Env.next opens.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		return Env.next((Activity) rows.getContext());
	}

	/** Opens the newest task of one of the task list's pages as the given user. */
	private TaskdetailsActivity details(String user, int page, final int photos) throws Exception {
		final TaskdetailsActivity screen = open(rows(user, page));
		// Waiting for both the content text and the photo count keeps the assertions below from
		// racing the detail request.
		Env.until(() -> text(screen, R.id.tvCWJ).length() > 0 && grid(screen).getAdapter().getCount() == photos);
		return screen;
	}

	private static GridView grid(Activity screen) {
		return (GridView) screen.findViewById(R.id.gridView1);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String value(Activity screen, int id) {
		return ((Text_View) screen.findViewById(id)).getText();
	}

	@Test
	public void recipientSeesThePhotosInTheBrowserAndGivesAResult() throws Exception {
		TaskdetailsActivity screen = details("zhangsan", com.example.taskmain.R.id.listview_receivetask, 2);
		assertEquals("李四", value(screen, R.id.tview_name));
		assertEquals("检查三楼机房", text(screen, R.id.tvCWJ));
		assertEquals("提交结果", text(screen, R.id.btn_Ok));

		// Opens the second photo; the browser titles it as position plus one over the total, hence
		// "2/2", and hides delete for a viewer.
		grid(screen).performItemClick(grid(screen).getAdapter().getView(1, null, grid(screen)), 1, 1);
		PhotoActivity browser = Env.next(screen);
		assertEquals("2/2", text(browser, com.example.photobrowse1.R.id.tv_title));
		assertEquals(View.GONE, browser.findViewById(com.example.photobrowse1.R.id.del).getVisibility());
		browser.findViewById(com.example.photobrowse1.R.id.btn_back).performClick();
		assertTrue(browser.isFinishing());

		screen.findViewById(R.id.btn_Ok).performClick();
		CommitActivity commit = Env.next(screen);
		commit.findViewById(R.id.tv_commit).performClick();
		assertEquals("请输入回复结果", ShadowToast.getTextOfLatestToast());
		((EditText) commit.findViewById(R.id.edit_result)).setText("已检查，一切正常");
		// Removing the task makes the reply request fail, and that failure must toast and also
		// dismiss the progress dialog.
		ApiServer.Task task = server.data.tasks.remove(1);
		commit.findViewById(R.id.tv_commit).performClick();
		Env.toast("回复失败!");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		server.data.tasks.add(task);
		commit.findViewById(R.id.tv_commit).performClick();
		Env.toast("回复成功!");
		assertTrue(commit.isFinishing());
		assertEquals("已检查，一切正常", server.data.tasks.get(1).result);
		// Handing the result back makes the detail screen switch its button to viewing the
		// submitted result.
		Env.back(screen, commit);
		assertEquals("查看提交结果", text(screen, R.id.btn_Ok));

		screen.findViewById(R.id.btn_Ok).performClick();
		final CommitActivity shown = Env.next(screen);
		Env.until(() -> text(shown, R.id.edit_result).length() > 0);
		assertEquals("已检查，一切正常", text(shown, R.id.edit_result));
		// Only the start of the reply time is checked, because the test does not set that time.
		assertTrue(text(shown, R.id.tv_result).startsWith("已回复，回复时间：2"));
		shown.findViewById(com.example.sign.R.id.ibtn_back).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void sponsorSeesNoReplyUntilOneIsGiven() throws Exception {
		TaskdetailsActivity screen = details("lisi", com.example.taskmain.R.id.listview_issuedtask, 2);
		assertEquals("张三", value(screen, R.id.tview_name));
		assertEquals("暂无办理结果", text(screen, R.id.btn_Ok));
		screen.findViewById(R.id.btn_Ok).performClick();
		assertEquals("暂无回复", ShadowToast.getTextOfLatestToast());

		// Writing a result, a time and state 0 straight into the server's task makes it answered;
		// reopening through a new login reloads the details.
		ApiServer.Task task = server.data.tasks.get(1);
		task.result = "已完成";
		task.procetime = "2026-12-17 10:00:00";
		task.state = 0;
		screen = details("lisi", com.example.taskmain.R.id.listview_issuedtask, 2);
		assertEquals("办理结果详情", text(screen, R.id.btn_Ok));
		screen.findViewById(R.id.btn_Ok).performClick();
		final CommitActivity shown = Env.next(screen);
		Env.until(() -> text(shown, R.id.edit_result).length() > 0);
		assertEquals("已完成", text(shown, R.id.edit_result));
		assertEquals("回复人：张三\n回复时间：2026-12-17 10:00:00", text(shown, R.id.tv_result));
		// Checking for not VISIBLE accepts both GONE and INVISIBLE, so the sponsor can read a
		// result but cannot submit one.
		assertFalse(shown.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);

		// The result was taken back on the server.
		task.state = 1;
		// The screen still shows the answered button, but the result screen it opens must dismiss
		// its loading dialog even though the task is no longer answered.
		screen.findViewById(R.id.btn_Ok).performClick();
		Env.next(screen);
		Env.until(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aMissingTaskOrAFailedRequestClosesTheDialog() throws Exception {
		// The rows load first, so the removed task is still listed and only the detail request
		// finds it missing.
		ListView rows = rows("zhangsan", com.example.taskmain.R.id.listview_receivetask);
		server.data.tasks.remove(1);
		open(rows);
		Env.toast("获取数据失败！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Nothing listens on port 1, so reopening the same row makes the request fail with a
		// timeout toast.
		Env.serverDown(true);
		open(rows);
		Env.toast("请求超时");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

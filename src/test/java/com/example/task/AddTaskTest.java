/*
 * Tests the new-task form and the screens it opens. The first test covers validation, picking
 * photos through the photo selector, browsing and deleting photos, choosing a recipient, and a
 * failed then a successful submit. It then checks the task on the sender's issued list and in the
 * recipient's received list and details. The second test covers the colleague list's failed load
 * and search by name, department or phone, where fast typing must show only the last text's
 * matches. Screens are walked with Env.next and Env.back; the helpers below tap adapter rows and
 * reach the form's photo grid.
 */
package com.example.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravetec.View.EditView;
import com.example.Activity.TaskdetailsActivity;
import com.example.Activity.search_main;
import com.example.Activity.usermian;
import com.example.photobrowse.PhotoActivity;
import com.example.sign.Env;
import com.example.titlebar.Text_View;
import com.peldatec.activity.taskActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddTaskTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
	}

	private static taskActivity tasks(String user) throws Exception {
		com.example.sign.main menu = Env.loginAs(user);
		menu.findViewById(com.example.sign.R.id.index_task).performClick();
		return Env.next(menu);
	}

	/**
	 * Builds the row view from the adapter and passes the position as both the position and the
	 * id.
	 */
	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static GridView grid(Activity form) {
		return (GridView) form.findViewById(com.example.addtask.R.id.gridView1);
	}

	/** Opens the colleague list from the form's recipient row, once it has loaded. */
	private static usermian colleagues(addTaskActivity form) throws Exception {
		// The list is returned only once its adapter holds three colleagues.
		form.findViewById(com.example.addtask.R.id.editview_rid).performClick();
		final usermian users = Env.next(form);
		final ListView list = (ListView) users.findViewById(com.example.user.R.id.user_listview);
		Env.until(() -> list.getAdapter().getCount() == 3);
		return users;
	}

	/** Ticks the first pictures of the phone's Pictures folder in the selector. */
	private static void pick(addTaskActivity form, int count) throws Exception {
		// The last grid cell is the add cell. After two photos are picked the grid counts 3, that
		// is two photos plus the add cell.
		tap(grid(form), grid(form).getAdapter().getCount() - 1);
		PhotoSelectorActivity selector = Env.next(form);
		// The selector's layout is reached by child index: child 1 is the photo list and child 0
		// is the view clicked to confirm. A change in child order breaks this helper.
		ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) root.getChildAt(1);
		for (int i = 0; i < count; i++) {
			list.setItemChecked(i, true);
		}
		root.getChildAt(0).performClick();
		Env.back(form, selector);
	}

	/**
	 * Presses btn_ok in the latest dialog, which is the delete confirmation the browser and the
	 * grid show.
	 */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(com.example.photobrowse1.R.id.btn_ok).performClick();
	}

	@Test
	public void newTaskWithPhotosReachesBothListsAndItsDetails() throws Exception {
		// Writes two 16×16 PNG files into the Pictures folder so the selector has exactly these to
		// list.
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		for (String name : new String[] {"a.png", "b.png"}) {
			FileOutputStream out = new FileOutputStream(new File(pictures, name));
			Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		taskActivity tasks = tasks("zhangsan");
		tasks.findViewById(com.example.taskmain.R.id.ibtn_addtask).performClick();
		addTaskActivity form = Env.next(tasks);
		// An empty submit reports all three missing fields in one toast, separated by newlines.
		form.findViewById(com.example.addtask.R.id.tv_ok).performClick();
		assertEquals("请输入任务名称\n请输入内容\n请选择接收人!\n", ShadowToast.getTextOfLatestToast());

		pick(form, 2);
		assertEquals(3, grid(form).getAdapter().getCount());
		// Cell 1 is the second photo, so the browser opens at "2/2". Deleting it leaves "1/1".
		tap(grid(form), 1);
		PhotoActivity browser = Env.next(form);
		assertEquals("2/2", ((TextView) browser.findViewById(com.example.photobrowse1.R.id.tv_title)).getText().toString());
		browser.findViewById(com.example.photobrowse1.R.id.del).performClick();
		confirm();
		assertEquals("1/1", ((TextView) browser.findViewById(com.example.photobrowse1.R.id.tv_title)).getText().toString());
		browser.findViewById(com.example.photobrowse1.R.id.btn_back).performClick();
		Env.back(form, browser);
		// Back on the form the grid has one photo plus the add cell, 2 in all.
		assertEquals(2, grid(form).getAdapter().getCount());

		View first = grid(form).getAdapter().getView(0, null, grid(form));
		// A long click switches the cells into delete mode. The row is built again so that its
		// delete button can be seen. Deleting leaves only the add cell, a count of 1.
		grid(form).getOnItemLongClickListener().onItemLongClick(grid(form), first, 0, 0);
		first = grid(form).getAdapter().getView(0, null, grid(form));
		View delete = first.findViewById(com.example.addtask.R.id.ibtn_clera);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		confirm();
		assertEquals(1, grid(form).getAdapter().getCount());

		pick(form, 1);
		((EditView) form.findViewById(com.example.addtask.R.id.editview_tname)).setText("采购");
		((EditText) form.findViewById(com.example.titlebar.R.id.lineedit_txt)).setText("采购打印纸");
		usermian users = colleagues(form);
		tap((ListView) users.findViewById(com.example.user.R.id.user_listview), 0);
		Env.back(form, users);
		assertEquals("李四", ((Text_View) form.findViewById(com.example.addtask.R.id.editview_rid)).getText());
		// Removing the chosen recipient from the stub server makes the submit fail. It is put back
		// at the same index so the second submit succeeds.
		ApiServer.User lisi = server.data.users.remove(1);
		form.findViewById(com.example.addtask.R.id.tv_ok).performClick();
		Env.toast("新建任务失败！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		server.data.users.add(1, lisi);
		form.findViewById(com.example.addtask.R.id.tv_ok).performClick();
		Env.toast("新建任务成功！");
		// After success the form is finishing, and the new task is the first row of the sender's
		// issued list.
		assertTrue(form.isFinishing());
		ListView issued = (ListView) tasks.findViewById(com.example.taskmain.R.id.listview_issuedtask);
		TextView row = (TextView) issued.getAdapter().getView(0, null, issued).findViewById(com.example.taskmain.R.id.tv_tname);
		assertEquals("采购", row.getText().toString());

		// The recipient's received list holds the one new task. Its details show one photo and the
		// entered content.
		taskActivity received = tasks("lisi");
		final ListView rows = (ListView) received.findViewById(com.example.taskmain.R.id.listview_receivetask);
		Env.until(() -> rows.getAdapter().getCount() == 1);
		tap(rows, 0);
		final TaskdetailsActivity details = Env.next(received);
		final GridView photos = (GridView) details.findViewById(R.id.gridView1);
		Env.until(() -> photos.getAdapter().getCount() == 1);
		assertEquals("采购打印纸", ((TextView) details.findViewById(R.id.tvCWJ)).getText().toString());
	}

	@Test
	public void searchFindsColleaguesByNameDepartmentOrPhone() throws Exception {
		taskActivity tasks = tasks("zhangsan");
		tasks.findViewById(com.example.taskmain.R.id.ibtn_addtask).performClick();
		addTaskActivity form = Env.next(tasks);
		// A failed load of the colleagues closes its dialog.
		Env.serverDown(true);
		// The server is down as the colleague list opens, so its load fails and its dialog closes.
		form.findViewById(com.example.addtask.R.id.editview_rid).performClick();
		Env.next(form);
		Env.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		Env.serverDown(false);

		usermian users = colleagues(form);
		users.findViewById(com.example.user.R.id.rlyout_gosearch).performClick();
		search_main search = Env.next(users);
		EditText field = (EditText) search.findViewById(com.example.user.R.id.edit_search);
		final ListView found = (ListView) search.findViewById(com.example.user.R.id.search_listview);
		View clear = search.findViewById(com.example.user.R.id.ibtn_clear);
		// Each text narrows the list to one colleague, first by name, then by department.
		field.setText("四");
		Env.until(() -> found.getAdapter().getCount() == 1);
		field.setText("销售");
		Env.until(() -> found.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, clear.getVisibility());
		// Clearing empties the field and the results and hides the clear button again.
		clear.performClick();
		assertEquals("", field.getText().toString());
		assertEquals(0, found.getAdapter().getCount());
		assertEquals(View.GONE, clear.getVisibility());

		// Typed quickly: only the last text's matches are shown.
		for (String typed : new String[] {"1", "13", "139", "1390"}) {
			field.setText(typed);
		}
		// Four texts are set back to back. Once two matches show, the test sleeps and idles so
		// that a reply to any earlier text would land. The count staying 2 shows older replies do
		// not replace the last text's matches.
		Env.until(() -> found.getAdapter().getCount() == 2);
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, found.getAdapter().getCount());
		// The first match becomes the recipient once the user goes back through search and the
		// colleague list.
		tap(found, 0);
		Env.back(users, search);
		Env.back(form, users);
		assertEquals("王五", ((Text_View) form.findViewById(com.example.addtask.R.id.editview_rid)).getText());
	}
}

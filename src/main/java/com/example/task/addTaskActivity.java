/*
 * Screen for creating a task: the user enters a name and content, picks a recipient and attaches
 * images, then the form is checked and sent to Config.url. onCreate wires the views and the
 * MThread callbacks. onClick checks the form and starts MThread on a worker thread. setJson builds
 * the JSON payload from the current form, and getonResponse either reports through the static
 * mBack and closes the screen or shows a failure. onActivityResult merges results from the photo
 * selector, photo browser and user picker. goToActivity and setAddTaskCallBack must run before a
 * submit, because sponsor_id and mBack are static and are read when the request is sent and when
 * it succeeds.
 */
package com.example.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dravetec.View.EditView;
import com.example.Activity.usermian;
import com.example.gridview.ResultBean;
import com.example.gridview.addtaskGView;
import com.example.gridview.gviewBean;
import com.example.photobrowse.Bean;
import com.example.photobrowse.PhotoActivity;
import com.example.titlebar.MultilineEditView;
import com.example.titlebar.Text_View;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;
import com.network.untils.ConnectivityReceiver;
import com.network.untils.HandlerUtils;
import com.network.untils.ToastUtils;
import com.photoselector.carema.PictureUtil;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import prompt.mProgressDialog;

public class addTaskActivity extends Activity implements View.OnClickListener {
    public static final int addTaskActivity_2 = 222222222;
    /**
     * Shared by every instance and set only through setAddTaskCallBack; getonResponse calls it
     * directly on code 200.
     */
    public static addTaskCallBack mBack;
    private addtaskGView mGView;
    private MThread mThread;
    private MultilineEditView multi_context;
    private Text_View editview_rid = null;
    private EditView editview_tname = null;
    private TextView tv_ok = null;
    /**
     * Stays 0 until the user picker returns, and becomes -1 if that result carries no "uid" extra.
     */
    private int recipient_id;
    private String request = "sendTask";
    private String resource = null;
    /**
     * Static because goToActivity sets it before the activity exists; the launching intent carries
     * no extras.
     */
    private static int sponsor_id;
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity;
     * worker-thread errors are posted here so the toast and dialog calls run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastUtils.toastMsg(addTaskActivity.this, msg.obj.toString(), 1);
                    mProgressDialog.cancel();
                    // Restores request after a failure so the next submit builds an addTask
                    // payload again.
                    request = "sendTask";
                    break;
                default:
                    break;
            }
        }
    };

    public static void goToActivity(Activity activity, int uid) {
        sponsor_id = uid;
        Intent intent = new Intent();
        intent.setClass(activity, addTaskActivity.class);
        activity.startActivity(intent);
    }

    public static void setAddTaskCallBack(addTaskCallBack Back) {
        mBack = Back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids come from com.example.addtask.R, not from this package's R.
        setContentView(com.example.addtask.R.layout.addtask_main);
        this.editview_tname = (EditView) findViewById(com.example.addtask.R.id.editview_tname);
        this.multi_context = (MultilineEditView) findViewById(com.example.addtask.R.id.multi_context);
        this.tv_ok = (TextView) findViewById(com.example.addtask.R.id.tv_ok);
        this.tv_ok.setOnClickListener(this);
        this.mGView = new addtaskGView(this);
        this.mThread = new MThread(this);
        // Callbacks are set here, before the thread can be started from onClick.
        this.mThread.setMThread(new MThread.MThreadCallBack() {
            @Override
            public String setUrl() {
                return Config.url;
            }

            @Override
            public String setJson(Gson mgson) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // request picks the payload: "sendTask" builds an addTask call from the form, any
                // other value builds a querytake request for resource.
                if (request.equals("sendTask")) {
                    String tname = editview_tname.getText();
                    String content = multi_context.getText();
                    hashMap.put("module", "addTask");
                    hashMap.put("tname", tname);
                    hashMap.put("content", content);
                    hashMap.put("recipient_id", recipient_id);
                    hashMap.put("sponsor_id", sponsor_id);
                    // Each bitmap is turned into bytes by PictureUtil, and Gson writes each byte
                    // array as a JSON array of numbers.
                    List<byte[]> mimg = new ArrayList<>();
                    List<gviewBean> mBeans = mGView.getData();
                    // The last entry of getData() is left out, so three grid entries send two
                    // images and a one-entry list sends none.
                    for (int i = 0; i < mBeans.size() - 1; i++) {
                        mimg.add(PictureUtil.getBitmapByte(mBeans.get(i).BitMap));
                    }
                    hashMap.put("img", mimg);
                } else {
                    hashMap.put("module", "querytake");
                    hashMap.put("resource", resource);
                }
                return mgson.toJson(hashMap);
            }

            @Override
            public void getonResponse(JSONObject jsonObject, Gson mgson) {
                // The JSONObject is turned back into text so that Gson can map it onto ResultBean.
                ResultBean r = mgson.fromJson(jsonObject.toString(), ResultBean.class);
                // Only code 200 reports back and closes the screen; any other code closes the
                // dialog and leaves the form open.
                if (r.code == 200) {
                    ToastUtils.toastMsg(addTaskActivity.this, "新建任务成功！");
                    // The task name is read again from the field at response time, together with
                    // the tid and time from the server.
                    mBack.result(r.tid, editview_tname.getText(), r.time);
                    finish();
                } else {
                    mProgressDialog.cancel();
                    ToastUtils.toastMsg(addTaskActivity.this, "新建任务失败！");
                }
            }

            @Override
            public void getonErrorResponse(String txt) {
                // Runs off the UI thread, so the message goes through mHandler with what set to
                // -1, which is the case it handles.
                HandlerUtils.sendMessage(mHandler, txt, -1);
            }
        });
        this.editview_rid = (Text_View) findViewById(com.example.addtask.R.id.editview_rid);
        this.editview_rid.setOnClickListener(new Text_View.TextViewCallBack() {
            @Override
            public void setMyOnClickListener() {
                // The recipient picker opens only when the network check passes; otherwise the tap
                // does nothing.
                if (ConnectivityReceiver.checknetwork(addTaskActivity.this)) {
                    usermian.goToActivity(addTaskActivity.this, sponsor_id);
                }
            }
        });
        this.mGView.setAddTaskGViewAdapter(new addtaskGView.AddTaskGViewAdapter() {
            @Override
            public void OpenPhotoSelect() {
                // Request code 0 leads to the photo-list branch of onActivityResult.
                CommonUtils.launchActivityForResult(addTaskActivity.this, PhotoSelectorActivity.class, 0);
            }

            @Override
            public void OpenPhotoBrowse(int location) {
                List<Bean> mImgs = new ArrayList<>();
                List<gviewBean> data = mGView.getData();
                // Skips the last grid entry, as setJson does, so bean.location equals the grid
                // position, and delete indices from the browser map straight back to mGView.
                for (int i = 0; i < data.size() - 1; i++) {
                    Bean bean = new Bean();
                    bean.bitmap = data.get(i).BitMap;
                    bean.location = i;
                    mImgs.add(bean);
                }
                PhotoActivity.setData(mImgs);
                Intent intent = new Intent();
                // The tapped position is passed on unchanged, for example 1 to open the second
                // image.
                intent.putExtra("location", location);
                intent.setClass(addTaskActivity.this, PhotoActivity.class);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the photo selector launch.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
            if (photos == null || photos.isEmpty()) {
                return;
            }
            for (PhotoModel photo : photos) {
                gviewBean baseBean = new gviewBean();
                // Each photo is loaded through getSmallBitmap from its original path, not decoded
                // at full size here.
                baseBean.BitMap = PictureUtil.getSmallBitmap(photo.getOriginalPath());
                this.mGView.AddData(baseBean, 0);
            }
        }
        // Request code 2 matches the photo browser launch, whose result lists the indices to remove.
        if (requestCode == 2 && resultCode == PhotoActivity.RESULT_CODE) {
            // getDelData is read from PhotoActivity's static state, not from the result intent.
            List<Integer> sdata = PhotoActivity.getDelData();
            for (int i = 0; i < sdata.size(); i++) {
                this.mGView.Remove(sdata.get(i));
            }
        }
        // This branch is chosen by result code alone, whatever the request code; it fills the
        // recipient name and id from the user picker's extras.
        if (resultCode == usermian.ACTIVITY_USER) {
            this.editview_rid.setText(data.getStringExtra("name"));
            this.recipient_id = data.getIntExtra("uid", -1);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // All three checks run, so the messages add up; an empty name and empty content give
        // "请输入任务名称\n请输入内容\n" and no submit.
        if (com.example.addtask.R.id.tv_ok == v.getId()) {
            String str = "";
            if (this.editview_tname.getText().isEmpty()) {
                str = "请输入任务名称\n";
            }
            if (this.multi_context.getText().isEmpty()) {
                str += "请输入内容\n";
            }
            if (this.editview_rid.getText().isEmpty()) {
                str += "请选择接收人!\n";
            }
            if (str.isEmpty()) {
                // When the network check fails, nothing is sent and the return below also skips
                // the toast.
                if (ConnectivityReceiver.checknetwork(this)) {
                    mProgressDialog.show(this, "提交数据中...");
                    // The request runs off the UI thread, and its callbacks report back through
                    // mHandler or finish().
                    new Thread(this.mThread).start();
                }
                return;
            }
            // Shown only when at least one check failed.
            ToastUtils.toastMsg(this, str, 2);
        }
    }

    /**
     * Receives the new task's id, name and server time after a successful submit.
     */
    public interface addTaskCallBack {
        void result(int tid, String tname, String time);
    }
}

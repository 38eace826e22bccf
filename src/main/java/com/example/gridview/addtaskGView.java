/*
 * Runs an image grid whose last cell is always an add tile, built from the feedback_add drawable
 * in the constructor. A tap first hides every delete button, then opens photo selection for the
 * last cell or the browser for any other. A long press shows delete buttons on every cell but the
 * last. Pressing a delete button opens a confirmation dialog, and confirming removes the chosen
 * cell.
 */
package com.example.gridview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.addtask.R;
import com.example.photobrowse.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class addtaskGView{

	public Activity mActivity;
	public GridView mGridView;
	private List<gviewBean> mdatas=new ArrayList<gviewBean>() ;//所有items数据
	private final int IMAGE_OPEN = 1;
	private addTaskAdapter mAdapter;//适配器
	public AddTaskGViewAdapter mBack;//回调句柄
	public CustomDialog customDialog;
	/**
	 * Position waiting for confirmation; it is stored when the dialog opens and read when the user
	 * confirms.
	 */
	public int mpos;
	public addtaskGView(Activity activity){
		mActivity=activity;
		mGridView=(GridView) mActivity.findViewById(R.id.gridView1);
		mAdapter=new addTaskAdapter(activity, mdatas);
		mGridView.setAdapter(mAdapter);
		
		gviewBean baseBean = new gviewBean();
		baseBean.BitMap=BitmapFactory.decodeResource(activity .getResources(), R.drawable.feedback_add);
		AddData(baseBean);
		
		customDialog=new CustomDialog(activity);
		customDialog.set("删除该图片？");
		customDialog.setDialogCallBack(new CustomDialog.DialogCallBack() {
			
			@Override
			public void check(boolean isOk) {
				if(isOk) Remove(mpos);
			}
		});

		/**
		 * 点击事件
		 */
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//点击后先隐藏所有删除按钮
				for(int i=0;i<mdatas.size()-1;i++){//遍历所有数据
					// Each bean is replaced by a new one with the same bitmap and the new
					// visibility; stopping at size-1 leaves the add tile untouched.
					gviewBean bean = new gviewBean();
					bean.visibility=View.GONE;
					bean.BitMap=mdatas.get(i).BitMap;
					mdatas.set(i, bean);
				}
				mAdapter.Updatas();//更新适配器
				// With two photos plus the add tile, position 2 opens selection, while 0 or 1
				// opens the browser at that index.
				if (position == mdatas.size()-1) {//打开图片选择界面
					mBack.OpenPhotoSelect();
				}else{//打开图片浏览界面
					mBack.OpenPhotoBrowse(position);
				}
			}
		});
		
		/**
		 * 长按事件
		 */
		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				for(int i=0;i<mdatas.size()-1;i++){//遍历所有数据
					gviewBean bean = new gviewBean();
					bean.visibility=View.VISIBLE;
					bean.BitMap=mdatas.get(i).BitMap;
					mdatas.set(i, bean);
				}
				mAdapter.Updatas();//更新适配器
				return true;
			}
		});
		/**
		 * 删除图片前弹出确认框
		 */
		mAdapter.setAddTaskGViewAdapterCallBack(new addTaskAdapter.AddTaskGViewAdapterCallBack() {
			
			@Override
			public void RemoveItem(int pos) {
				customDialog.show();
				mpos=pos;
			}
		});
	}
	public void setAddTaskGViewAdapter(AddTaskGViewAdapter Back){
		this.mBack=Back;
	}
	/**
	 * 图片选择与浏览界面的回调接口
	 */
	public interface  AddTaskGViewAdapter{
		public void OpenPhotoSelect();//打开相册选择界面
		public void OpenPhotoBrowse(int position);//打开图片浏览的界面
	}

	public void AddData(gviewBean baseBean){
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}
	public void Remove(int location){
		mdatas.remove(location);
		mAdapter.Updatas();
	}
	/**
	 * To keep the add tile last, photos should be inserted at getData().size()-1.
	 */
	public void AddData(gviewBean baseBean,int location){
		mdatas.add(location,baseBean);
		mAdapter.Updatas();
	}
	/**
	 * Returns the live list, not a copy.
	 */
	public List<gviewBean> getData(){
		return mdatas;
	}
}

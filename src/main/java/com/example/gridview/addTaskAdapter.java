/*
 * Binds a list of gviewBean cells to grid items, each showing the cell's bitmap and a delete
 * button whose visibility comes from the bean. The list is held by reference, so the owner changes
 * it and then calls Updatas to redraw. Pressing a cell's delete button reports that cell's
 * position through AddTaskGViewAdapterCallBack.
 */
package com.example.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.addtask.R;

import java.util.List;

public class addTaskAdapter extends BaseAdapter {


	private LayoutInflater mInflater;

	public Context mContext ;

	/**
	 * The constructor stores the caller's list itself, so edits made by the owner show up here
	 * after Updatas.
	 */
	public List<gviewBean> mDatas ;
	public int p;
	public void setAddTaskGViewAdapterCallBack(AddTaskGViewAdapterCallBack gCallBack){
		this.gBack=gCallBack;
	}
	public AddTaskGViewAdapterCallBack gBack;
	public addTaskAdapter(Context context,List<gviewBean> Datas){
		this.mInflater = LayoutInflater.from(context);
		this.mContext=context;
		this.mDatas=Datas;
	}
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void Updatas(){
		 notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int itemPosition=position;
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.griditem_addtaskpic, parent, false);
			viewHolder   = new ViewHolder();
            viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.ibtn_clera=(ImageButton)convertView.findViewById(R.id.ibtn_clera);
            //给convertView设置标签
            convertView.setTag(viewHolder);
		}else{
			// 取出viewHolder
            viewHolder  = (ViewHolder) convertView.getTag();
		}

		Bitmap mBitmap=mDatas.get(position).BitMap;
		if(mBitmap!=null){
			viewHolder.imageView1.setImageBitmap(null);
		    viewHolder.imageView1.setImageBitmap(mBitmap);
		}
		// The button's visibility is changed only when it differs from the bean's value.
		int v=viewHolder.ibtn_clera.getVisibility();
		// The bean's visibility field holds a View visibility constant for the delete button.
		int visibility=mDatas.get(position).visibility;
		if(visibility!=v){
			if(position!=mDatas.size()){
				viewHolder.ibtn_clera.setVisibility(visibility);
			}
		}
		// A fresh listener is attached on every bind so it captures this call's position; gBack
		// must be set before any delete press.
		viewHolder.ibtn_clera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("id-->"+itemPosition);
				gBack.RemoveItem(itemPosition);
			}
		});
		return convertView;
	}
	private final class ViewHolder {
		private ImageView imageView1;
		private ImageButton ibtn_clera;
	}
	public interface AddTaskGViewAdapterCallBack{
		public void RemoveItem(int pos);
	}
}

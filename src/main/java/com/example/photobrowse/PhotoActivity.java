/*
 * Shows the static image list full-screen in a ViewPager, starting at the intent's "location"
 * extra (default 0), with a page counter in the title. The "isdelete" extra (default true) decides
 * whether the delete button shows. A confirmed delete removes the current page from the shared
 * list and records its index in pos_del. Leaving sets RESULT_CODE, and the caller can read the
 * deletions with getDelData.
 */
package com.example.photobrowse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.photobrowse1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示大图的 Activity
 * 
 *
 */
public class PhotoActivity  extends Activity implements View.OnClickListener{
	private MainPagerAdapter mAdapter;
	private ViewPager mViewPager;
	/**
	 * Shared static list. setData must be called before starting this activity, and deletions
	 * change that same list.
	 */
	public static List<Bean> mImgs=null;
	private TextView tv_title;
	private LinearLayout btn_back;
	private ImageButton btn_del;
	int location;
	boolean isdelete;
	public final static int RESULT_CODE=1;//回复码
	public static List<Integer> pos_del=null;//删除的
	public static void setData(List<Bean> mImgs){
		PhotoActivity.mImgs=mImgs;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp);
		Intent intent=getIntent();
		// Extras are read before initView, because it checks isdelete; initView runs before
		// initData, which uses the pager and title.
		location=intent.getIntExtra("location", 0);
		isdelete=intent.getBooleanExtra("isdelete", true);
		initView();
		initData();
	}
	private void initData() {
		
		mViewPager.setCurrentItem(location);
		
		// 初始化指示器
		tv_title.setText(location+1+"/"+mImgs.size());
		customDialog=new CustomDialog(this);
		customDialog.set("删除该图片？");
		customDialog.setDialogCallBack(new CustomDialog.DialogCallBack() {
			@Override
			public void check(boolean isOk) {
				if(isOk){
					delete();
				}
			}
		});
	}
	
	private void initView()
	{
		mAdapter = new MainPagerAdapter(this,mImgs);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tv_title.setText(position+1+"/"+mImgs.size());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		btn_del=(ImageButton)findViewById(R.id.del);
		btn_back=(LinearLayout)findViewById(R.id.btn_back);
		btn_del.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		// Reset on each creation; being static, it can still be read after the activity finishes.
		pos_del=new ArrayList<Integer>();
		if(!isdelete) btn_del.setVisibility(View.GONE);
	}

	public CustomDialog customDialog;
	@Override
	public void onClick(View v) {
		if(R.id.btn_back==v.getId()){
			// Back goes through finishWithResult so a result is always set.
			finishWithResult();
		}
		if(R. id.del==v.getId()){
			customDialog.show();
		}
	}

	public void delete(){
		int postin=mViewPager.getCurrentItem();
		// Indices are recorded as they are at the moment of deletion: deleting index 1 twice from
		// A, B, C records 1 and 1, meaning B and then C.
		pos_del.add(postin);
		mAdapter.removeView(postin);
		int size=mImgs.size();
		// Deleting the last image closes the screen with a result.
		if(size==0){
			finishWithResult();
		}else{
			// When the last page was deleted, the pager falls back to the previous one: with three
			// images, deleting index 2 shows 2/2, while deleting index 0 shows 1/2.
			tv_title.setText((postin==size?postin:(postin+1))+"/"+size );
		}
	
		
	}

	public void finishWithResult(){
		Intent intent=new Intent();
		setResult(RESULT_CODE,intent);
		finish();
	}
	public static List<Integer> getDelData(){
	return pos_del;
	}
}

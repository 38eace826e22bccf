/*
 * Pages through a list of Bean bitmaps, creating a new ZoomImageView for each page and removing it
 * from the container when the page is destroyed. The list is the same one the caller holds, so
 * removeView changes the caller's data too.
 */
package com.example.photobrowse;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.view.ZoomImageView;

import java.util.List;

/** 
 *描述:ViewPager适配器 :
 *
 */
class MainPagerAdapter extends PagerAdapter
{
	public Context mcontext;
	ViewGroup mcontainer;
	public List<Bean> mImgs;
	MainPagerAdapter(Context context,List<Bean> Imgs){
		mcontext=context;
		this.mImgs=Imgs;
	}
	public void removeView(int position){
			 mImgs.remove(position);
			this.notifyDataSetChanged();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		ZoomImageView iv = new ZoomImageView(mcontext);
		iv.setImageBitmap(mImgs.get(position).bitmap);
		container.addView(iv, 0);
		return iv;
	}

	@Override
	public int getCount() {
		return mImgs.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public int getItemPosition(Object object) {
	    // Returning POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged,
	    // so a deleted page does not stay on screen.
	    return POSITION_NONE;
	}
}

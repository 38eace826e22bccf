/*
 * Extends networkBean with an item's content, URL, path, creation time and participant names; the
 * bitmap and resource list start null until filled.
 */
package com.example.Bean;

import android.graphics.Bitmap;

import com.bean.networkBean;

import java.util.List;

public class detailsBean extends networkBean{
	public String cretetime;
	public int state;
	public String url;
	public String content;
	public String path;
	public Bitmap BitMap = null;				//存放图片
	public List<String> resource = null;		//资源路径
	public String sponsor_name;					//发起人
	public String recipient_name;				//收件人名字
}

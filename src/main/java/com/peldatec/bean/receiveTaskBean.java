/*
 * Holds one received task's id, name, time, state, sponsor name and count, plus a nested list of
 * such tasks.
 */
package com.peldatec.bean;

import com.bean.networkBean;

import java.util.List;

public class receiveTaskBean extends networkBean {
	public int tid;
	public String tname;
	public String time;
	public int state;
	public String sponsor_name;
	public int count;
	public List<receiveTaskBean> data;

}

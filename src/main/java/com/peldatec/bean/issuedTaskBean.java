/*
 * Holds one issued task's id, name, time, state and count, plus a nested list of such tasks.
 */
package com.peldatec.bean;

import com.bean.networkBean;

import java.util.List;

public class issuedTaskBean extends networkBean {
	public int tid;
	public String tname;
	public String time;
	public int state;
	public int count;
	public List<issuedTaskBean> data;
}

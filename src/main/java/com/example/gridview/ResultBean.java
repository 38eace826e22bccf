/*
 * Public-field data holder; tid starts at -1 rather than 0.
 */
package com.example.gridview;

public class ResultBean {
	public int code;
	public String msg;
	public String resource;
	public String time;
	public int size;
	public int tid=-1;
}

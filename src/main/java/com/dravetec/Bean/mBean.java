/*
 * Shared base fields uid, code and msg; each new instance starts with uid 5.
 */
package com.dravetec.Bean;

public class mBean {

	public int uid=5;
	public int code;
	public String msg;
}

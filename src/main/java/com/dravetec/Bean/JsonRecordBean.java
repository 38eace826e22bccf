/*
 * Adds time, address, type and state to mBean's uid, code and msg fields.
 */
package com.dravetec.Bean;

public class JsonRecordBean extends mBean {

	public String time;
	public String address;
	public int type;
	public String state;
	
}

/*
 * Adds in and out flags, two time strings and an AddrBean list to mBean's fields.
 */
package com.dravetec.Bean;

import java.util.List;

public class JsonSignBean extends mBean {
	public boolean in;
	public boolean out;
	public String time;
	public String networktime;
	public List<AddrBean> addr;
}

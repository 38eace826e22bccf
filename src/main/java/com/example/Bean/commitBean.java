/*
 * Adds a name, processing state, processing time and result to networkBean's fields.
 */
package com.example.Bean;

import com.bean.networkBean;

public class commitBean extends networkBean {
	public String name;
	public int procestate;
	public String procetime;
	public String result;
}

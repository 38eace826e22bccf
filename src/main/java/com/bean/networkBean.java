/*
 * Base for response beans: a result code, a message and one class-wide uid.
 */
package com.bean;

public abstract class networkBean
{
	public int code;
	public String msg;
	static public int  uid;

}

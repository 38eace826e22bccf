/*
 * Holds one user's display strings, defaulting to empty, plus a numeric uid.
 */
package com.example.Adapter;

public  class userBean {
		public  String pname="";
		public  String name="";
		public  String depname="";
		public  String phone="";
		public int uid;
		public userBean(){}
	}

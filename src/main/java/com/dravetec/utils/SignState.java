/*
 * Labels a sign time against a stored start-end window; setTime must run first, or both bounds
 * stay 0.
 */
package com.dravetec.utils;

public class SignState {

	private static int starttime;
	private static int endtime;
	
	public static void setTime(String time){
		
        // The text needs a '-' between the two times, or str[1] throws.
        String[] str = time.split("-");
        starttime = TimeUtils.Time2ToS(str[0]);
        endtime = TimeUtils.Time2ToS(str[1]);
	}
		
    public static String getState(int type,String time){
    	
    	int signtime = TimeUtils.TimeToS(time);
    	String str="";
    	    // Type 1 counts as late at or after the start; type 2 counts as normal at or after the
    	    // end; any other type returns an empty string.
    	    if(type == 1){
    	        if(signtime >= starttime){	
    	    	str = "迟到";
    	      }else {str = "正常";}
    	    }
    	    
    	    if(type == 2){
    	    if(signtime >= endtime){
    	    	str = "正常";
    	    }else{
    	    	str = "早退";
    	    }
    	}
              return str;
    }

}

/*
 * Wraps an AMap location client that starts continuous battery-saving updates as soon as it is
 * constructed, and passes each fix to an AMapCallBack. For a fix with error code 0 while
 * ConnectivityReceiver.network_state is not -1, it reports the address and POI name. Then, if
 * setAddr gave a non-empty fence list and the city is known, it reports whether the point is
 * inside any matching fence. Any other fix reports a fixed failure text with MSG_LOCATION_LOSE.
 * setAMapCallBack must be called before the first fix arrives, and stop ends updates and releases
 * the client.
 */
package com.example.sign;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.network.untils.ConnectivityReceiver;
import com.dravetec.Bean.AddrBean;

import java.util.List;

public class MapLocation  implements AMapLocationListener {

	/**
	 * Stays null until setAddr is called. While it is null or empty, the fence check is skipped
	 * and only addresses are reported.
	 */
	public List<AddrBean> maddrdata;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    public AMapCallBack mcallBack;
    private Context mContext;
    public static final int MSG_GeoFence_FINISH   		= 11; 	//考勤范围判断完成
    public static final int MSG_LOCATION_LOSE   		= -1;   //定位失败
    /**
     * Code passed with a successful address report.
     */
    public static final int MSG_LOCATION_FINISH  		= 1;   
   
    public interface AMapCallBack{
        void getAddress(String MapLocationStr, String locationDes, int code);
        void getisGeoFence(boolean isGeoFence, String msg, int code);
    }

    public MapLocation(Context context){
        mContext = context;
        //初始化client
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位监听
        locationClient.setLocationListener(this);
        // 是否只执行一次定位
        locationOption.setOnceLocation(false);
        //是否返回地址信息
        locationOption.setNeedAddress(true);
        //开启定位缓存
        locationOption.setLocationCacheEnable(true);
        //设置获取精确位置间隔
        locationOption.setInterval(1500);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    public void setAMapCallBack(AMapCallBack callBack){
        mcallBack = callBack;
    }

	//停止定位
    public void stop(){
        locationClient.stopLocation();
        locationClient.onDestroy();
    }
    
    //接受服务器传回的地址
    public void setAddr(List<AddrBean> addrdata){
    	// Replaces the list reference. The next fix is checked against the new list.
    	maddrdata=addrdata;
    }
    
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		 getLocationStr(amapLocation);
	}
    
    /**
     * 获取当前的地址信息、经纬度
     * @param location
     */
	public void getLocationStr(AMapLocation location){
    	//	location.getErrorCode()  0  定位成功
    	if((location.getErrorCode()==0)&&(ConnectivityReceiver.network_state!=-1)){
            //成功取得定位地址  讲地址类信息返回
            mcallBack.getAddress(location.getAddress(), location.getPoiName(), MSG_LOCATION_FINISH);
            // If the city is empty, only the address is reported and no fence result is sent.
            String City=location.getCity();
            //已请求服务器地址库列表数据且定位到了当前的城市（避免多个城市同时定位）
            if(maddrdata!=null && maddrdata.size()>0 && !City.isEmpty()){
            	// With continuous updates, a fence result is sent on every qualifying fix, so the
            	// callback gets repeated messages.
            	boolean inFence=isGeoFence(maddrdata, City, location.getLatitude(), location.getLongitude());
            	if(inFence){
            		mcallBack.getisGeoFence(inFence, "已进入考勤范围内", MSG_GeoFence_FINISH); 
            	}else{
            		mcallBack.getisGeoFence(inFence, "不在考勤范围内", MSG_GeoFence_FINISH); 
            	}
            }
        }else{
        	
            //定位失败
        	 mcallBack.getAddress("定位失败", "定位失败", MSG_LOCATION_LOSE);
        }
    }
    
    
    
    /**
     * 判断当前目标点是否在设置的位置范围之内    //true 表示在考勤范围内   false 表示不在考勤范围内
     * @param addrdata  考勤范围集合
     * @param City  当前的城市
     * @param Lat  当前的纬度
     * @param Lng 当前的经度
     * @return
     */
    public boolean isGeoFence(List<AddrBean> addrdata,String City,double Lat,double Lng){
    	 // Starts false and becomes true only when a fence matches, so an empty list or no
    	 // matching city returns false.
    	 boolean flag = false;
         LatLng currentPoint = new LatLng(Lat,Lng);
         //循环判断当前定位点是否在考勤范围内对应的城市中    addData
         for(int i=0;i<addrdata.size();i++){
        	 // A fence is used only when its address text contains the current city name as a
        	 // substring.
        	 if(addrdata.get(i).address.indexOf(City)!=-1){ //判断当前定位到的城市 在不在考勤范围内对应的城市中
        	 // 根据目标点的经纬度，获得在地图上的位置坐标,根据项目实际两个点经纬度数据分别获取实际坐标，并通过该方法求出距离
        		 LatLng fenceCenter = new LatLng(addrdata.get(i).Lat,addrdata.get(i).Lng);
        		 // 计算两点之间的距离
        		 double distance = AMapUtils.calculateLineDistance(currentPoint, fenceCenter);
        		 //判断两者之间的距离是否在绑定的范围之内
        		 if(addrdata.get(i).radius>=distance){
        			 flag = true;
        			 // Stops at the first fence that contains the point. The order of the list
        			 // does not change the result.
        			 break;
        		 }
        	 }
         }
         return flag;
    }
}

/*
 * Process-wide session store kept on the Application object. Activities read and write the
 * logged-in id, the company id, their profile maps, a resume flag and location fields through
 * getters and setters. onCreate sets both ids to "0" and starts storage paths, analytics and push.
 * setUserMap and setCompMap take the id and the is_detailed flag from the map they receive, and
 * logout puts the ids back to "0".
 */
package com.alvino.common;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.tool.StoragePathUtil;

public class AppActivity extends Application {

	
	private int userType=0;
	private String userId = null;
	private String compId = null;
	private String cityId =null;
	/**
	 * setUserMap and setCompMap overwrite this with whatever their map holds under is_detailed,
	 * which can be null.
	 */
	private String isDetailed = "0";
	private Map<String,String> userMap;
	private Map<String,String> compMap;
	
	private String city=null;
	
	private String province;
	private String area;
  private String bdCityId;
public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

public String getIsDetailed() {
		return isDetailed;
	}

	public void setIsDetailed(String isDetailed) {
		this.isDetailed = isDetailed;
	}

public String getBdCityId() {
		return bdCityId;
	}

	public void setBdCityId(String bdCityId) {
		this.bdCityId = bdCityId;
	}

private String address;
  private String street;
  
  public String getStreet() {
			return street;
		}

		public void setStreet(String street) {
			this.street = street;
		}

public String getProvince() {
		return province;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAddress(String address) {
		this.address = address;
	}

@Override  
    public void onCreate() {  
        super.onCreate();
        // "0" rather than null marks that nobody is logged in. logout restores the same value.
        userId ="0";//默认值 
        compId ="0";//默认值 
        StoragePathUtil.setContext(this);
        MobclickAgent.setDebugMode(true);
    

    	// JPush 必要步骤：（第一步）
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
    }  
	
	public String getCurrentUserId(){
		
		return this.userId;
		
	}
	public String getCompId(){
		return this.compId;
		
	}
	public int getUserType(){
		return this.userType;
		
	}
	public void setUserType(int i){
		
		this.userType = i;
		
	}
	
	public Map<String,String> getCompMap(){
		
		return this.compMap;
		
	}
	
	public void setCompId(String compId){
		
		this.compId = compId;
		
	}
	
	public void setCompMap(Map<String,String> compMap){
		
		this.compMap = compMap;
		// The map is kept by reference. A map without "id" or "is_detailed" leaves these fields
		// null.
		this.compId = compMap.get("id");
		this.isDetailed = compMap.get("is_detailed");
		
		Log.d("TAG","写入完毕");
	}
	public String getCity(){
		
		// When no city has been set, callers get "0" instead of null.
		if (this.city==null) {
			return "0";
		}else {
			
			return this.city;
		}
		
		
	}
	public void setCity(String city){
		
		 this.city = city;
		
	}
	public void setUserMap(Map<String,String> userMap){
		
		
		this.userMap = userMap;
		this.userId = userMap.get("id");
		this.isDetailed = userMap.get("is_detailed");
		
	}
	public Map<String,String> getUserMap(){
		
		return this.userMap;
		
	}
	public void logout()
	{
		this.userId = "0";
		this.compId = "0";
		// The maps are cleared in place, so a caller holding the same map sees it empty.
		// isDetailed and userType keep their values.
		if (this.userMap != null) 
	    	this.userMap.clear();
		if (this.compMap != null)
			this.compMap.clear();
	}
	
	/**
	 * setUserMap must have run first, or userMap is null.
	 */
	public void setUserMapKey(String key,String value)
	{
		userMap.remove(key);
		userMap.put(key, value);		
	}
	
	public boolean checkResume()
	{
		// This throws if isDetailed is null, which happens after storing a map without
		// is_detailed.
		return this.getIsDetailed().equals("1");
	}
	
}

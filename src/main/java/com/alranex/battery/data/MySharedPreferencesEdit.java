/*
 * Wraps the private preferences file tab_set behind one shared instance that reads and writes
 * three integer settings: notification state, click count and ad points. Each getter returns 0
 * when its key has never been saved. Each setter goes through the one cached Editor and calls
 * commit, which writes synchronously, so the value is stored when the call returns.
 */
package com.alranex.battery.data;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferencesEdit {
	static MySharedPreferencesEdit  _instance = null;

	private SharedPreferences sPreferences;

	private SharedPreferences.Editor editor;

	private MySharedPreferencesEdit(Context ct){
		this.sPreferences = ct.getSharedPreferences("tab_set",
				Context.MODE_PRIVATE);
		editor = sPreferences.edit();
	}
	
	
	/**
	 * The Context passed on the first call opens the file; Context arguments on later calls are
	 * ignored.
	 */
	public static MySharedPreferencesEdit getInstance(Context ct){
		if(_instance == null){
			_instance = new MySharedPreferencesEdit(ct);
		}
		return _instance;
	}
	/**
	 * 获取当前通知状态
	 */
	public int getNotificationState(){
		return sPreferences.getInt("NotificationState", 0);
	}
	/**
	 * 保存当前通知状态
	 */
	public void setNotificationState(int NotificationState) {
		 editor.putInt("NotificationState", NotificationState).commit();
	}
	
	/**
	 * 获取当前的点击次数
	 */
	public int getClickTimes(){
		return sPreferences.getInt("ClickTimes", 0);
	}
	/**
	 * 保存当前的点击次数
	 */
	public void setClickTimes(int ClickTimes) {
		 editor.putInt("ClickTimes", ClickTimes).commit();
	}
	
	/**
	 * 获取当前的广告积分
	 */
	public int getAdsPoints(){
		return sPreferences.getInt("AdsPoints", 0);
	}
	/**
	 * 保存当前的广告积分
	 */
	public void setAdsPoints(int AdsPoints) {
		 editor.putInt("AdsPoints", AdsPoints).commit();
	}
	
	
	
}

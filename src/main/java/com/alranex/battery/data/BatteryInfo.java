/*
 * Holds the latest battery readings in static fields that every instance shares, each starting at
 * -1 (technology at null) until something assigns it. getBatteryInfo copies the numeric readings
 * into a map keyed by butinfo_ names with every value as a float, so the int codes become 2.0 and
 * so on. Because the fields are static, a new BatteryInfo and getButinfo both see the same values.
 */
package com.alranex.battery.data;

import java.util.HashMap;

public class BatteryInfo {
	// 总电量
	public static float energy = -1f;
	// 摄氏温度
	public static float tem_c = -1f;
	// 当前电压
	public static float dianya = -1f;
	// 电池健康度
	public static int status = -1;
	// 外部电源
	public static int charger = -1;

	// 充电状态
	public static int batterystatus = -1;
	public static String technology=null;
	

	public BatteryInfo(){
	}
	public String toString() {

		return "BatteryInfo:\nenergy:" + energy + "\ntem_c:" + tem_c
				+ "\ndianya:" + dianya 
				+"status:"+status+"charger:"+charger;
	}

	/**
	 * 返回一个新的BatteryInfo实例
	 */
	public BatteryInfo getButinfo(){
		return new BatteryInfo();
	}
	
	/**
	 * 获取最新的电池信息
	 */
	public  HashMap<String, Float> getBatteryInfo(){
		HashMap<String, Float> map = new  HashMap<String, Float>();
		map.put("butinfo_energy",energy) ;
		map.put("butinfo_c", tem_c);
		map.put("butinfo_dianya", dianya);
		map.put("butinfo_charging", (float)charger);
		map.put("butinfo_dianchizhuangtai", (float)batterystatus);
		map.put("butinfo_status", (float)status);
		return map;
	}

	
}

/*
 * Reports whether any service from the com.alranex.battery package appears among the running
 * services that ActivityManager lists.
 */
package com.alranex.battery.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ServiceRunning {
	
	
	/**
	 * @return 全局服务是否开启
	 */
	public static boolean isServiceRunning(Context mContext) {
		boolean running = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 30 running services are requested, so a match beyond that count is missed.
		List<ActivityManager.RunningServiceInfo> mserviceTasks = activityManager
				.getRunningServices(30);
		Iterator<ActivityManager.RunningServiceInfo> mIterator = mserviceTasks
				.iterator();
		while (mIterator.hasNext()) {
			ActivityManager.RunningServiceInfo runningServiceInfo = mIterator
					.next();
			// Any single match sets the flag.
			if (runningServiceInfo.service.getPackageName().equals("com.alranex.battery")) {
				running = true;
			}
		}
		return running;
	}
}

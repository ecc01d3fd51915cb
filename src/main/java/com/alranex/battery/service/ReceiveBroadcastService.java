/*
 * Started by the battery screen. Battery broadcasts reach only a receiver registered in code, so
 * while this service lives it keeps a UserInfoReceiver registered for them; the receiver copies
 * each one into BatteryInfo and refreshes the notification.
 */
package com.alranex.battery.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alranex.battery.receiver.UserInfoReceiver;

public class ReceiveBroadcastService extends Service {

	private UserInfoReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new UserInfoReceiver();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

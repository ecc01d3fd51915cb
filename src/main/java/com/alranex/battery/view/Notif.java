/*
 * Shows or removes one ongoing status-bar notification that reports the battery state. The
 * constructor reads the saved icon style once and builds, through getIconId, a list of drawable
 * ids whose position is the charge level. Each notif call picks an icon from that list, either by
 * the level passed in or by one computed from BatteryInfo.energy. It then fills a custom layout
 * with charge, voltage, temperature and health text read from a BatteryInfo map, and posts or
 * cancels it under notification id 1. Because the list is built only in the constructor, a new
 * icon style takes effect only through a new Notif.
 */
package com.alranex.battery.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.alranex.battery.BatteryMonitrActivity;
import com.alranex.battery.R;
import com.alranex.battery.data.BatteryInfo;
import com.alranex.battery.data.MySharedPreferencesEdit;

import java.util.ArrayList;
import java.util.HashMap;

public class Notif {
	/**
	 * Sentinel level that callers pass when they have no level of their own; notif compares
	 * against it to decide whether to derive the level from BatteryInfo.energy. It is a plain
	 * static field, so every instance sees the same value.
	 */
	public static int NOTDIANLIANG  = -10;
	private Context context;
	/**
	 * Drawable ids indexed by charge level: position n is the icon shown for level n. The list is
	 * filled once in the constructor from the icon style stored at that moment.
	 */
	private ArrayList<Integer> iconId;
	/**
	 * The icon chosen for the last notification. It lives across calls, so when the fallback
	 * lookup in notif throws, the id from the earlier call is used again; before any successful
	 * lookup it is 0.
	 */
	int icon;
	/**
	 * Builds the icon list at once, so the icon style preference must already be stored when a
	 * Notif is created.
	 */
	public Notif(Context context){
		this.context = context;
		// getIconId needs context, so this must come after the assignment above.
		iconId = getIconId();
	}

	/**
	 * Posts the notification when show is true and cancels it when false; dianliang is an index
	 * into iconId or the NOTDIANLIANG sentinel. A direct index outside the list makes get throw
	 * IndexOutOfBoundsException, which is not caught on this path.
	 */
	public void notif(boolean show, int dianliang) {// 如果是true则开启，否则就取消该图标显示
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A caller-given level is used as is, with no range check; only the sentinel path below is
		// guarded.
		if (dianliang!=NOTDIANLIANG) {
			icon = iconId.get(dianliang);
		} else {
			// The computed level can fall outside the list, for example when energy reads above
			// 1.0, or when the list is empty for an unknown style. The catch then leaves icon
			// unchanged.
			try {
				// The reading becomes a percent by truncation, for example 0.857 becomes 85; the
				// models below read 0 to 10, so 8.57 becomes 85 there, as in the power text.
				dianliang = (int) (BatteryInfo.energy * (Build.MODEL != null && (Build.MODEL.equals("sch I909")
						|| Build.MODEL.equals("SGH-I909") || Build.MODEL.equals("SCH-i909")) ? 10 : 100));
				// The level is the list index directly, so 85 picks the 86th id added by
				// getIconId.
				icon = iconId.get(dianliang);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The app name becomes the ticker text shown briefly in the status bar when the
		// notification is posted.
		CharSequence tickerText = context.getString(R.string.app_name);
		// The current time is the notification's timestamp, so each repost moves it.
		long when = System.currentTimeMillis();
		// The icon field is read here, after both branches above, so a failed fallback lookup
		// still yields a notification with the prior icon.
		Notification notification = new Notification(icon, tickerText, when);
		// The custom layout replaces the standard content, so every text below goes into views of
		// R.layout.notif.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notif);
		// A fresh map of readings keyed by fixed strings; each value is a boxed Float. A missing
		// key returns null and unboxing it throws NullPointerException.
		HashMap<String, Float> batteryInfo = new BatteryInfo().getBatteryInfo();

		// With no positive energy reading there is nothing to show, so only hiding goes on.
		if(show && batteryInfo.get("butinfo_energy")<=0){
			return;
		}
		// This repeats the model test from the fallback icon path, so icon and text use the same
		// scale; a change to the model list has to be made in both places.
		if (Build.MODEL != null
				&& (Build.MODEL.equals("sch I909")
						|| Build.MODEL.equals("SGH-I909") || Build.MODEL.equals("SCH-i909"))) {
			// Truncation, not rounding: a reading of 9.99 on these models shows as 99%.
			remoteViews.setTextViewText(R.id.power,
					context.getResources().getString(R.string.power)
							+ (int) (batteryInfo.get("butinfo_energy") * 10)
							+ "%");
		} else {
			// For example, a reading of 0.427 gives (int) 42.7, so the text is the power label
			// followed by 42%.
			remoteViews.setTextViewText(R.id.power,
					context.getResources().getString(R.string.power)
							+ (int) (batteryInfo.get("butinfo_energy") * 100)
							+ "%");
		}
		// String.format uses the default locale, so 4.187 shows as 4.2 in most locales but as 4,2
		// where the comma is the decimal mark.
		remoteViews.setTextViewText(R.id.voltage, context.getResources()
				.getString(R.string.voltage)
				+ String.format("%.1f", batteryInfo.get("butinfo_dianya")) + " V");
		// The Float is appended with its own toString, so 31.0 shows as 31.0 and 29.55 as 29.55,
		// with no fixed number of decimals.
		remoteViews.setTextViewText(R.id.tempratrue, context.getResources()
				.getString(R.string.tempratrue)
				+ batteryInfo.get("butinfo_c") + context
				.getResources().getString(R.string.du));
		// Stays null only until one branch below assigns it; every branch assigns it, so the state
		// text is never built from null.
		String outstr = null;
		// The health code is stored as a float and truncated to int before it is compared with the
		// BatteryManager health constants.
		if (batteryInfo.get("butinfo_status").intValue() == BatteryManager.BATTERY_HEALTH_GOOD) {// 优良
			outstr = context.getResources().getString(
					R.string.battery_info_health_good);
		} else if (batteryInfo.get("butinfo_status").intValue() == BatteryManager.BATTERY_HEALTH_OVERHEAT) {// 过热
			outstr = context.getResources().getString(
					R.string.battery_info_health_overheat);
		} else if (batteryInfo.get("butinfo_status").intValue() == BatteryManager.BATTERY_HEALTH_DEAD) {// 没电
			outstr = context.getResources().getString(
					R.string.battery_info_health_dead);
		} else if (batteryInfo.get("butinfo_status").intValue() == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {// 电压过高
			outstr = context.getResources().getString(
					R.string.battery_info_health_over_voltage);
		} else if (batteryInfo.get("butinfo_status").intValue() == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {// 未知原因失效
			outstr = context.getResources().getString(
					R.string.battery_info_health_unspecified_failure);
		} else {// 未知
			outstr = context.getResources().getString(
					R.string.battery_health_unknown);
		}
		remoteViews.setTextViewText(R.id.state, context.getResources()
				.getString(R.string.state) + outstr);
		// The filled layout becomes the notification body; without it the posted notification
		// would carry none of the readings.
		notification.contentView = remoteViews;
		// Tapping the notification opens BatteryMonitrActivity.
		Intent notificationIntent = new Intent(context,
				BatteryMonitrActivity.class);
		// Request code 0 and flags 0 with the same intent each time, so the system hands back the
		// matching PendingIntent that already exists.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;
		// Ongoing plus no-clear means the user cannot swipe it away or clear it; only the cancel
		// below removes it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		// Posting and cancelling share id 1, so a repeated notify replaces the shown notification
		// instead of adding a second one. The hide path builds the whole notification anyway and
		// then discards it.
		if (show) {
			nm.notify(1, notification);
		} else {
			nm.cancel(1);
		}
	}
	// Ids 11..99 are taken by walking the resource ids, which are sorted by name;
	// the single-digit ones met on the way were already added above.
	private ArrayList<Integer> getIconId(){
		// Filled in the order of list positions, so the order of add calls sets which icon matches
		// which level.
		ArrayList<Integer> myIconId = new ArrayList<Integer>();
		// The stored style number selects one of 24 drawable sets; a value outside 0 to 23 matches
		// no branch and the list stays empty.
		int notificationType = MySharedPreferencesEdit.getInstance(context).getNotificationState();
		// Each branch has the same shape: levels 0 to 10 added by name, then a walk over a block
		// of generated ids, then the 100 icon appended last.
		if(notificationType==0){ //图标0
			myIconId.add(R.drawable.stat_battery_0);
			myIconId.add(R.drawable.stat_battery_1);
			myIconId.add(R.drawable.stat_battery_2);
			myIconId.add(R.drawable.stat_battery_3);
			myIconId.add(R.drawable.stat_battery_4);
			myIconId.add(R.drawable.stat_battery_5);
			myIconId.add(R.drawable.stat_battery_6);
			myIconId.add(R.drawable.stat_battery_7);
			myIconId.add(R.drawable.stat_battery_8);
			myIconId.add(R.drawable.stat_battery_9);
			myIconId.add(R.drawable.stat_battery_10);
			// The walk starts at the id of the _11 drawable and stops before a fixed literal, so
			// which ids it covers depends on the generated resource ids at build time.
			for(int i=R.drawable.stat_battery_11;i<2130841612;i++){
				// The single | operator evaluates all eight comparisons every time; the result is
				// the same as with ||.
				if(!(i==R.drawable.stat_battery_2|i==R.drawable.stat_battery_3|i==R.drawable.stat_battery_4|i==R.drawable.stat_battery_5|i==R.drawable.stat_battery_6
						|i==R.drawable.stat_battery_7|i==R.drawable.stat_battery_8|i==R.drawable.stat_battery_9)){
					// Every id in the range that is not one of the listed single-digit ones is
					// added, so the walked block supplies every level after 10 in id order.
					myIconId.add(i);
				}
			}
			// Appended after the walk, so the full-charge icon is the last entry of the list.
			myIconId.add(R.drawable.stat_battery_100);
		}else if(notificationType==1){ //图标1
			myIconId.add(R.drawable.sstat_battery_0);
			myIconId.add(R.drawable.sstat_battery_1);
			myIconId.add(R.drawable.sstat_battery_2);
			myIconId.add(R.drawable.sstat_battery_3);
			myIconId.add(R.drawable.sstat_battery_4);
			myIconId.add(R.drawable.sstat_battery_5);
			myIconId.add(R.drawable.sstat_battery_6);
			myIconId.add(R.drawable.sstat_battery_7);
			myIconId.add(R.drawable.sstat_battery_8);
			myIconId.add(R.drawable.sstat_battery_9);
			myIconId.add(R.drawable.sstat_battery_10);
			// As in style 0, the walk runs from this set's _11 id up to its own fixed bound.
			for(int i=R.drawable.sstat_battery_11;i<2130841511;i++){
				if(!(i==R.drawable.sstat_battery_2|i==R.drawable.sstat_battery_3|i==R.drawable.sstat_battery_4|i==R.drawable.sstat_battery_5|i==R.drawable.sstat_battery_6
						|i==R.drawable.sstat_battery_7|i==R.drawable.sstat_battery_8|i==R.drawable.sstat_battery_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.sstat_battery_100);
		}else if(notificationType==2){ //图标2
			myIconId.add(R.drawable.notify_icon_0);
			myIconId.add(R.drawable.notify_icon_1);
			myIconId.add(R.drawable.notify_icon_2);
			myIconId.add(R.drawable.notify_icon_3);
			myIconId.add(R.drawable.notify_icon_4);
			myIconId.add(R.drawable.notify_icon_5);
			myIconId.add(R.drawable.notify_icon_6);
			myIconId.add(R.drawable.notify_icon_7);
			myIconId.add(R.drawable.notify_icon_8);
			myIconId.add(R.drawable.notify_icon_9);
			myIconId.add(R.drawable.notify_icon_10);
			for(int i=R.drawable.notify_icon_11;i<2130841404;i++){
				if(!(i==R.drawable.notify_icon_2|i==R.drawable.notify_icon_3|i==R.drawable.notify_icon_4|i==R.drawable.notify_icon_5|i==R.drawable.notify_icon_6
						|i==R.drawable.notify_icon_7|i==R.drawable.notify_icon_8|i==R.drawable.notify_icon_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.notify_icon_100);
		}else if(notificationType==3){ //图标3
			myIconId.add(R.drawable.battery_level_0);
			myIconId.add(R.drawable.battery_level_1);
			myIconId.add(R.drawable.battery_level_2);
			myIconId.add(R.drawable.battery_level_3);
			myIconId.add(R.drawable.battery_level_4);
			myIconId.add(R.drawable.battery_level_5);
			myIconId.add(R.drawable.battery_level_6);
			myIconId.add(R.drawable.battery_level_7);
			myIconId.add(R.drawable.battery_level_8);
			myIconId.add(R.drawable.battery_level_9);
			myIconId.add(R.drawable.battery_level_10);
			for(int i=R.drawable.battery_level_11;i<2130840359;i++){
				if(!(i==R.drawable.battery_level_2|i==R.drawable.battery_level_3|i==R.drawable.battery_level_4|i==R.drawable.battery_level_5|i==R.drawable.battery_level_6
						|i==R.drawable.battery_level_7|i==R.drawable.battery_level_8|i==R.drawable.battery_level_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.battery_level_100);
		}else if(notificationType==4){ //图标4
			myIconId.add(R.drawable.battery_white_level_0);
			myIconId.add(R.drawable.battery_white_level_1);
			myIconId.add(R.drawable.battery_white_level_2);
			myIconId.add(R.drawable.battery_white_level_3);
			myIconId.add(R.drawable.battery_white_level_4);
			myIconId.add(R.drawable.battery_white_level_5);
			myIconId.add(R.drawable.battery_white_level_6);
			myIconId.add(R.drawable.battery_white_level_7);
			myIconId.add(R.drawable.battery_white_level_8);
			myIconId.add(R.drawable.battery_white_level_9);
			myIconId.add(R.drawable.battery_white_level_10);
			for(int i=R.drawable.battery_white_level_11;i<2130840662;i++){
				if(!(i==R.drawable.battery_white_level_2|i==R.drawable.battery_white_level_3|i==R.drawable.battery_white_level_4|i==R.drawable.battery_white_level_5
						|i==R.drawable.battery_white_level_6|i==R.drawable.battery_white_level_7|i==R.drawable.battery_white_level_8|i==R.drawable.battery_white_level_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.battery_white_level_100);
		}else if(notificationType==5){ //图标5
			myIconId.add(R.drawable.blue_black_0);
			myIconId.add(R.drawable.blue_black_1);
			myIconId.add(R.drawable.blue_black_2);
			myIconId.add(R.drawable.blue_black_3);
			myIconId.add(R.drawable.blue_black_4);
			myIconId.add(R.drawable.blue_black_5);
			myIconId.add(R.drawable.blue_black_6);
			myIconId.add(R.drawable.blue_black_7);
			myIconId.add(R.drawable.blue_black_8);
			myIconId.add(R.drawable.blue_black_9);
			myIconId.add(R.drawable.blue_black_10);
			for(int i=R.drawable.blue_black_11;i<2130840865;i++){
				if(!(i==R.drawable.blue_black_2|i==R.drawable.blue_black_3|i==R.drawable.blue_black_4|i==R.drawable.blue_black_5|i==R.drawable.blue_black_6
						|i==R.drawable.blue_black_7|i==R.drawable.blue_black_8|i==R.drawable.blue_black_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.blue_black_100);
		}else if(notificationType==6){ //图标6
			myIconId.add(R.drawable.blue_white_0);
			myIconId.add(R.drawable.blue_white_1);
			myIconId.add(R.drawable.blue_white_2);
			myIconId.add(R.drawable.blue_white_3);
			myIconId.add(R.drawable.blue_white_4);
			myIconId.add(R.drawable.blue_white_5);
			myIconId.add(R.drawable.blue_white_6);
			myIconId.add(R.drawable.blue_white_7);
			myIconId.add(R.drawable.blue_white_8);
			myIconId.add(R.drawable.blue_white_9);
			myIconId.add(R.drawable.blue_white_10);
			for(int i=R.drawable.blue_white_11;i<2130840966;i++){
				if(!(i==R.drawable.blue_white_2|i==R.drawable.blue_white_3|i==R.drawable.blue_white_4|i==R.drawable.blue_white_5|i==R.drawable.blue_white_6
						|i==R.drawable.blue_white_7|i==R.drawable.blue_white_8|i==R.drawable.blue_white_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.blue_white_100);
		}else if(notificationType==7){ //图标7
			myIconId.add(R.drawable.green_black_0);
			myIconId.add(R.drawable.green_black_1);
			myIconId.add(R.drawable.green_black_2);
			myIconId.add(R.drawable.green_black_3);
			myIconId.add(R.drawable.green_black_4);
			myIconId.add(R.drawable.green_black_5);
			myIconId.add(R.drawable.green_black_6);
			myIconId.add(R.drawable.green_black_7);
			myIconId.add(R.drawable.green_black_8);
			myIconId.add(R.drawable.green_black_9);
			myIconId.add(R.drawable.green_black_10);
			for(int i=R.drawable.green_black_11;i<2130841075;i++){
				if(!(i==R.drawable.green_black_2|i==R.drawable.green_black_3|i==R.drawable.green_black_4|i==R.drawable.green_black_5|i==R.drawable.green_black_6
						|i==R.drawable.green_black_7|i==R.drawable.green_black_8|i==R.drawable.green_black_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.green_black_100);
		}else if(notificationType==8){ //图标8
			myIconId.add(R.drawable.green_white_0);
			myIconId.add(R.drawable.green_white_1);
			myIconId.add(R.drawable.green_white_2);
			myIconId.add(R.drawable.green_white_3);
			myIconId.add(R.drawable.green_white_4);
			myIconId.add(R.drawable.green_white_5);
			myIconId.add(R.drawable.green_white_6);
			myIconId.add(R.drawable.green_white_7);
			myIconId.add(R.drawable.green_white_8);
			myIconId.add(R.drawable.green_white_9);
			myIconId.add(R.drawable.green_white_10);
			for(int i=R.drawable.green_white_11;i<2130841176;i++){
				if(!(i==R.drawable.green_white_2|i==R.drawable.green_white_3|i==R.drawable.green_white_4|i==R.drawable.green_white_5|i==R.drawable.green_white_6
						|i==R.drawable.green_white_7|i==R.drawable.green_white_8|i==R.drawable.green_white_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.green_white_100);
		}else if(notificationType==9){ //图标9
			myIconId.add(R.drawable.twelve_black_0);
			myIconId.add(R.drawable.twelve_black_1);
			myIconId.add(R.drawable.twelve_black_2);
			myIconId.add(R.drawable.twelve_black_3);
			myIconId.add(R.drawable.twelve_black_4);
			myIconId.add(R.drawable.twelve_black_5);
			myIconId.add(R.drawable.twelve_black_6);
			myIconId.add(R.drawable.twelve_black_7);
			myIconId.add(R.drawable.twelve_black_8);
			myIconId.add(R.drawable.twelve_black_9);
			myIconId.add(R.drawable.twelve_black_10);
			for(int i=R.drawable.twelve_black_11;i<2130841718;i++){
				if(!(i==R.drawable.twelve_black_2|i==R.drawable.twelve_black_3|i==R.drawable.twelve_black_4|i==R.drawable.twelve_black_5|i==R.drawable.twelve_black_6
						|i==R.drawable.twelve_black_7|i==R.drawable.twelve_black_8|i==R.drawable.twelve_black_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.twelve_black_100);
		}else if(notificationType==10){ //图标10
			myIconId.add(R.drawable.twelve_white_0);
			myIconId.add(R.drawable.twelve_white_1);
			myIconId.add(R.drawable.twelve_white_2);
			myIconId.add(R.drawable.twelve_white_3);
			myIconId.add(R.drawable.twelve_white_4);
			myIconId.add(R.drawable.twelve_white_5);
			myIconId.add(R.drawable.twelve_white_6);
			myIconId.add(R.drawable.twelve_white_7);
			myIconId.add(R.drawable.twelve_white_8);
			myIconId.add(R.drawable.twelve_white_9);
			myIconId.add(R.drawable.twelve_white_10);
			for(int i=R.drawable.twelve_white_11;i<2130841819;i++){
				if(!(i==R.drawable.twelve_white_2|i==R.drawable.twelve_white_3|i==R.drawable.twelve_white_4|i==R.drawable.twelve_white_5|i==R.drawable.twelve_white_6
						|i==R.drawable.twelve_white_7|i==R.drawable.twelve_white_8|i==R.drawable.twelve_white_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.twelve_white_100);
		}else if(notificationType==11){ //图标11
			myIconId.add(R.drawable.b_blue_0);
			myIconId.add(R.drawable.b_blue_1);
			myIconId.add(R.drawable.b_blue_2);
			myIconId.add(R.drawable.b_blue_3);
			myIconId.add(R.drawable.b_blue_4);
			myIconId.add(R.drawable.b_blue_5);
			myIconId.add(R.drawable.b_blue_6);
			myIconId.add(R.drawable.b_blue_7);
			myIconId.add(R.drawable.b_blue_8);
			myIconId.add(R.drawable.b_blue_9);
			myIconId.add(R.drawable.b_blue_10);
			for(int i=R.drawable.b_blue_11;i<2130837708;i++){
				if(!(i==R.drawable.b_blue_2|i==R.drawable.b_blue_3|i==R.drawable.b_blue_4|i==R.drawable.b_blue_5|i==R.drawable.b_blue_6
						|i==R.drawable.b_blue_7|i==R.drawable.b_blue_8|i==R.drawable.b_blue_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_blue_100);
		}else if(notificationType==12){ //图标12
			myIconId.add(R.drawable.b_c_blue_0);
			myIconId.add(R.drawable.b_c_blue_1);
			myIconId.add(R.drawable.b_c_blue_2);
			myIconId.add(R.drawable.b_c_blue_3);
			myIconId.add(R.drawable.b_c_blue_4);
			myIconId.add(R.drawable.b_c_blue_5);
			myIconId.add(R.drawable.b_c_blue_6);
			myIconId.add(R.drawable.b_c_blue_7);
			myIconId.add(R.drawable.b_c_blue_8);
			myIconId.add(R.drawable.b_c_blue_9);
			myIconId.add(R.drawable.b_c_blue_10);
			for(int i=R.drawable.b_c_blue_11;i<2130837810;i++){
				if(!(i==R.drawable.b_c_blue_2|i==R.drawable.b_c_blue_3|i==R.drawable.b_c_blue_4|i==R.drawable.b_c_blue_5|i==R.drawable.b_c_blue_6
						|i==R.drawable.b_c_blue_7|i==R.drawable.b_c_blue_8|i==R.drawable.b_c_blue_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_blue_100);
		}else if(notificationType==13){ //图标13
			myIconId.add(R.drawable.b_c_cyan_0);
			myIconId.add(R.drawable.b_c_cyan_1);
			myIconId.add(R.drawable.b_c_cyan_2);
			myIconId.add(R.drawable.b_c_cyan_3);
			myIconId.add(R.drawable.b_c_cyan_4);
			myIconId.add(R.drawable.b_c_cyan_5);
			myIconId.add(R.drawable.b_c_cyan_6);
			myIconId.add(R.drawable.b_c_cyan_7);
			myIconId.add(R.drawable.b_c_cyan_8);
			myIconId.add(R.drawable.b_c_cyan_9);
			myIconId.add(R.drawable.b_c_cyan_10);
			for(int i=R.drawable.b_c_cyan_11;i<2130837912;i++){
				if(!(i==R.drawable.b_c_cyan_2|i==R.drawable.b_c_cyan_3|i==R.drawable.b_c_cyan_4|i==R.drawable.b_c_cyan_5|i==R.drawable.b_c_cyan_6
						|i==R.drawable.b_c_cyan_7|i==R.drawable.b_c_cyan_8|i==R.drawable.b_c_cyan_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_cyan_100);
		}else if(notificationType==14){ //图标14
			myIconId.add(R.drawable.b_c_gray_0);
			myIconId.add(R.drawable.b_c_gray_1);
			myIconId.add(R.drawable.b_c_gray_2);
			myIconId.add(R.drawable.b_c_gray_3);
			myIconId.add(R.drawable.b_c_gray_4);
			myIconId.add(R.drawable.b_c_gray_5);
			myIconId.add(R.drawable.b_c_gray_6);
			myIconId.add(R.drawable.b_c_gray_7);
			myIconId.add(R.drawable.b_c_gray_8);
			myIconId.add(R.drawable.b_c_gray_9);
			myIconId.add(R.drawable.b_c_gray_10);
			for(int i=R.drawable.b_c_gray_11;i<2130838014;i++){
				if(!(i==R.drawable.b_c_gray_2|i==R.drawable.b_c_gray_3|i==R.drawable.b_c_gray_4|i==R.drawable.b_c_gray_5|i==R.drawable.b_c_gray_6
						|i==R.drawable.b_c_gray_7|i==R.drawable.b_c_gray_8|i==R.drawable.b_c_gray_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_gray_100);
		}else if(notificationType==15){ //图标15
			myIconId.add(R.drawable.b_c_green_0);
			myIconId.add(R.drawable.b_c_green_1);
			myIconId.add(R.drawable.b_c_green_2);
			myIconId.add(R.drawable.b_c_green_3);
			myIconId.add(R.drawable.b_c_green_4);
			myIconId.add(R.drawable.b_c_green_5);
			myIconId.add(R.drawable.b_c_green_6);
			myIconId.add(R.drawable.b_c_green_7);
			myIconId.add(R.drawable.b_c_green_8);
			myIconId.add(R.drawable.b_c_green_9);
			myIconId.add(R.drawable.b_c_green_10);
			for(int i=R.drawable.b_c_green_11;i<2130838116;i++){
				if(!(i==R.drawable.b_c_green_2|i==R.drawable.b_c_green_3|i==R.drawable.b_c_green_4|i==R.drawable.b_c_green_5|i==R.drawable.b_c_green_6
						|i==R.drawable.b_c_green_7|i==R.drawable.b_c_green_8|i==R.drawable.b_c_green_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_green_100);
		}else if(notificationType==16){ //图标16
			myIconId.add(R.drawable.b_c_lime_0);
			myIconId.add(R.drawable.b_c_lime_1);
			myIconId.add(R.drawable.b_c_lime_2);
			myIconId.add(R.drawable.b_c_lime_3);
			myIconId.add(R.drawable.b_c_lime_4);
			myIconId.add(R.drawable.b_c_lime_5);
			myIconId.add(R.drawable.b_c_lime_6);
			myIconId.add(R.drawable.b_c_lime_7);
			myIconId.add(R.drawable.b_c_lime_8);
			myIconId.add(R.drawable.b_c_lime_9);
			myIconId.add(R.drawable.b_c_lime_10);
			for(int i=R.drawable.b_c_lime_11;i<2130838218;i++){
				if(!(i==R.drawable.b_c_lime_2|i==R.drawable.b_c_lime_3|i==R.drawable.b_c_lime_4|i==R.drawable.b_c_lime_5|i==R.drawable.b_c_lime_6
						|i==R.drawable.b_c_lime_7|i==R.drawable.b_c_lime_8|i==R.drawable.b_c_lime_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_lime_100);
		}else if(notificationType==17){ //图标17
			myIconId.add(R.drawable.b_c_orange_0);
			myIconId.add(R.drawable.b_c_orange_1);
			myIconId.add(R.drawable.b_c_orange_2);
			myIconId.add(R.drawable.b_c_orange_3);
			myIconId.add(R.drawable.b_c_orange_4);
			myIconId.add(R.drawable.b_c_orange_5);
			myIconId.add(R.drawable.b_c_orange_6);
			myIconId.add(R.drawable.b_c_orange_7);
			myIconId.add(R.drawable.b_c_orange_8);
			myIconId.add(R.drawable.b_c_orange_9);
			myIconId.add(R.drawable.b_c_orange_10);
			for(int i=R.drawable.b_c_orange_11;i<2130838320;i++){
				if(!(i==R.drawable.b_c_orange_2|i==R.drawable.b_c_orange_3|i==R.drawable.b_c_orange_4|i==R.drawable.b_c_orange_5|i==R.drawable.b_c_orange_6
						|i==R.drawable.b_c_orange_7|i==R.drawable.b_c_orange_8|i==R.drawable.b_c_orange_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_orange_100);
		}else if(notificationType==18){ //图标18
			myIconId.add(R.drawable.b_c_pink_0);
			myIconId.add(R.drawable.b_c_pink_1);
			myIconId.add(R.drawable.b_c_pink_2);
			myIconId.add(R.drawable.b_c_pink_3);
			myIconId.add(R.drawable.b_c_pink_4);
			myIconId.add(R.drawable.b_c_pink_5);
			myIconId.add(R.drawable.b_c_pink_6);
			myIconId.add(R.drawable.b_c_pink_7);
			myIconId.add(R.drawable.b_c_pink_8);
			myIconId.add(R.drawable.b_c_pink_9);
			myIconId.add(R.drawable.b_c_pink_10);
			for(int i=R.drawable.b_c_pink_11;i<2130838422;i++){
				if(!(i==R.drawable.b_c_pink_2|i==R.drawable.b_c_pink_3|i==R.drawable.b_c_pink_4|i==R.drawable.b_c_pink_5|i==R.drawable.b_c_pink_6
						|i==R.drawable.b_c_pink_7|i==R.drawable.b_c_pink_8|i==R.drawable.b_c_pink_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_pink_100);
		}else if(notificationType==19){ //图标19
			myIconId.add(R.drawable.b_c_purple_0);
			myIconId.add(R.drawable.b_c_purple_1);
			myIconId.add(R.drawable.b_c_purple_2);
			myIconId.add(R.drawable.b_c_purple_3);
			myIconId.add(R.drawable.b_c_purple_4);
			myIconId.add(R.drawable.b_c_purple_5);
			myIconId.add(R.drawable.b_c_purple_6);
			myIconId.add(R.drawable.b_c_purple_7);
			myIconId.add(R.drawable.b_c_purple_8);
			myIconId.add(R.drawable.b_c_purple_9);
			myIconId.add(R.drawable.b_c_purple_10);
			for(int i=R.drawable.b_c_purple_11;i<2130838524;i++){
				if(!(i==R.drawable.b_c_purple_2|i==R.drawable.b_c_purple_3|i==R.drawable.b_c_purple_4|i==R.drawable.b_c_purple_5|i==R.drawable.b_c_purple_6
						|i==R.drawable.b_c_purple_7|i==R.drawable.b_c_purple_8|i==R.drawable.b_c_purple_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_purple_100);
		}else if(notificationType==20){ //图标20
			myIconId.add(R.drawable.b_c_red_0);
			myIconId.add(R.drawable.b_c_red_1);
			myIconId.add(R.drawable.b_c_red_2);
			myIconId.add(R.drawable.b_c_red_3);
			myIconId.add(R.drawable.b_c_red_4);
			myIconId.add(R.drawable.b_c_red_5);
			myIconId.add(R.drawable.b_c_red_6);
			myIconId.add(R.drawable.b_c_red_7);
			myIconId.add(R.drawable.b_c_red_8);
			myIconId.add(R.drawable.b_c_red_9);
			myIconId.add(R.drawable.b_c_red_10);
			for(int i=R.drawable.b_c_red_11;i<2130838626;i++){
				if(!(i==R.drawable.b_c_red_2|i==R.drawable.b_c_red_3|i==R.drawable.b_c_red_4|i==R.drawable.b_c_red_5|i==R.drawable.b_c_red_6
						|i==R.drawable.b_c_red_7|i==R.drawable.b_c_red_8|i==R.drawable.b_c_red_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_red_100);
		}else if(notificationType==21){ //图标21
			myIconId.add(R.drawable.b_c_white_0);
			myIconId.add(R.drawable.b_c_white_1);
			myIconId.add(R.drawable.b_c_white_2);
			myIconId.add(R.drawable.b_c_white_3);
			myIconId.add(R.drawable.b_c_white_4);
			myIconId.add(R.drawable.b_c_white_5);
			myIconId.add(R.drawable.b_c_white_6);
			myIconId.add(R.drawable.b_c_white_7);
			myIconId.add(R.drawable.b_c_white_8);
			myIconId.add(R.drawable.b_c_white_9);
			myIconId.add(R.drawable.b_c_white_10);
			for(int i=R.drawable.b_c_white_11;i<2130838728;i++){
				if(!(i==R.drawable.b_c_white_2|i==R.drawable.b_c_white_3|i==R.drawable.b_c_white_4|i==R.drawable.b_c_white_5|i==R.drawable.b_c_white_6
						|i==R.drawable.b_c_white_7|i==R.drawable.b_c_white_8|i==R.drawable.b_c_white_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_white_100);
		}else if(notificationType==22){ //图标22
			myIconId.add(R.drawable.b_cyan_0);
			myIconId.add(R.drawable.b_cyan_1);
			myIconId.add(R.drawable.b_cyan_2);
			myIconId.add(R.drawable.b_cyan_3);
			myIconId.add(R.drawable.b_cyan_4);
			myIconId.add(R.drawable.b_cyan_5);
			myIconId.add(R.drawable.b_cyan_6);
			myIconId.add(R.drawable.b_cyan_7);
			myIconId.add(R.drawable.b_cyan_8);
			myIconId.add(R.drawable.b_cyan_9);
			myIconId.add(R.drawable.b_cyan_10);
			for(int i=R.drawable.b_cyan_11;i<2130838932;i++){
				if(!(i==R.drawable.b_cyan_2|i==R.drawable.b_cyan_3|i==R.drawable.b_cyan_4|i==R.drawable.b_cyan_5|i==R.drawable.b_cyan_6
						|i==R.drawable.b_cyan_7|i==R.drawable.b_cyan_8|i==R.drawable.b_cyan_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_cyan_100);
		}else if(notificationType==23){ //图标23
			myIconId.add(R.drawable.b_c_yellow_0);
			myIconId.add(R.drawable.b_c_yellow_1);
			myIconId.add(R.drawable.b_c_yellow_2);
			myIconId.add(R.drawable.b_c_yellow_3);
			myIconId.add(R.drawable.b_c_yellow_4);
			myIconId.add(R.drawable.b_c_yellow_5);
			myIconId.add(R.drawable.b_c_yellow_6);
			myIconId.add(R.drawable.b_c_yellow_7);
			myIconId.add(R.drawable.b_c_yellow_8);
			myIconId.add(R.drawable.b_c_yellow_9);
			myIconId.add(R.drawable.b_c_yellow_10);
			for(int i=R.drawable.b_c_yellow_11;i<2130838830;i++){
				if(!(i==R.drawable.b_c_yellow_2|i==R.drawable.b_c_yellow_3|i==R.drawable.b_c_yellow_4|i==R.drawable.b_c_yellow_5|i==R.drawable.b_c_yellow_6
						|i==R.drawable.b_c_yellow_7|i==R.drawable.b_c_yellow_8|i==R.drawable.b_c_yellow_9)){
					myIconId.add(i);
				}
			}
			myIconId.add(R.drawable.b_c_yellow_100);
		}
			// Writes the list size to standard output, which on Android goes to the log, each time
			// a Notif is built.
			System.out.println(myIconId.size());
			// An empty list comes back for an unknown style, and every lookup in notif then
			// throws.
			return myIconId;
	}
}

/*
 * Starts the app the way a phone would, with the launcher activity first and then the service that
 * activity asked for, and sends it battery broadcasts built from typed arguments. AppTest and
 * ModelTest import its static helpers, so the scale and technology properties read in battery
 * change the broadcasts those tests send as well. Its own test, run, takes a reading from system
 * properties and prints the screen texts, the level bar size and the content of notification 1.
 * Each helper reads the application from RuntimeEnvironment, so they share whatever state the
 * current test has set up.
 */
package com.alranex.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alranex.battery.service.ReceiveBroadcastService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app in Robolectric as a phone would and prints what the battery screen and
 * the ongoing notification show. Selected alone with -Dtest=BatteryScreenRun; the battery
 * broadcast takes -Dlevel, -Dscale, -Dvoltage (mV), -Dtemperature (tenths of °C), -Dhealth,
 * -Dplugged, -Dstatus and -Dtechnology. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreenRun {

	/** The battery broadcast a phone sends. */
	public static Intent battery(int level, int voltage, int temperature, int health, int plugged,
			int status) {
		// Scale and technology come from -Dscale and -Dtechnology with defaults of 100 and
		// "Li-ion"; the expected values in the tests assume these defaults.
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("scale", 100))
				.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
				.putExtra(BatteryManager.EXTRA_HEALTH, health)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("technology", "Li-ion"));
	}

	/** Creates the launcher activity, then the service it started, as a phone would. */
	public static ActivityController<BatteryMonitrActivity> start() {
		// setup takes the activity through create, start and resume, which is where it asks for
		// the service.
		ActivityController<BatteryMonitrActivity> screen = Robolectric
				.buildActivity(BatteryMonitrActivity.class).setup();
		// Robolectric records a service start without running the service, so the intent is taken
		// from the application and the service is built by hand.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// create registers the battery receiver; startCommand then passes flags 0 and start id 1,
		// as for a first start.
		Robolectric.buildService(ReceiveBroadcastService.class, started).create().startCommand(0, 1);
		return screen;
	}

	/** Sends the battery broadcast and lets the screen's 500 ms pass. */
	public static void deliver(Intent battery) {
		// A sticky broadcast also stays available to receivers that register later. Delivery
		// happens when the main looper runs.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		// Moves the clock 500 ms ahead and runs every task that comes due in that time, including
		// work the screen posts with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * Returns null when nothing was posted under id 1 or when it was cancelled.
	 */
	public static Notification notification() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void run() {
		BatteryMonitrActivity screen = start().get();
		// These defaults match the reading that fill in AppTest sends.
		deliver(battery(Integer.getInteger("level", 85), Integer.getInteger("voltage", 3900),
				Integer.getInteger("temperature", 315), Integer.getInteger("health", 2),
				Integer.getInteger("plugged", 2), Integer.getInteger("status", 2)));
		View page = screen.findViewById(R.id.textView5).getRootView();
		View line = page.findViewById(R.id.remaindercapacity);
		View bar = page.findViewById(R.id.batProgressBar1);
		View image = page.findViewById(R.id.bat_img);
		System.out.println("\nBattery screen\n  percent:     " + text(page, R.id.textView5)
				+ "\n  voltage:     " + text(page, R.id.textView9)
				+ "\n  charge line: " + text(page, R.id.remaindercapacity)
				+ (line.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)")
				+ "\n  technology:  " + text(page, R.id.technology)
				+ "\n  temperature: " + text(page, R.id.textView11)
				+ "\n  health:      " + text(page, R.id.textView8)
				+ "\n  model:       " + text(page, R.id.telephonetype)
				+ "\n  level bar:   " + bar.getLayoutParams().width + " x " + bar.getLayoutParams().height
				+ " px" + (bar.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)")
				+ " in a battery image of " + image.getWidth() + " x " + image.getHeight() + " px");
		Notification notification = notification();
		// With no reading, no notification is posted, so there is nothing to print.
		if (notification == null) {
			System.out.println("No notification\n");
			return;
		}
		// Inflates the notification's RemoteViews into real views so that their texts can be read.
		View content = notification.contentView.apply(screen, null);
		System.out.println("Notification 1\n  icon:        "
				+ screen.getResources().getResourceEntryName(notification.icon)
				+ "\n  " + text(content, R.id.power) + "\n  " + text(content, R.id.voltage)
				+ "\n  " + text(content, R.id.tempratrue) + "\n  " + text(content, R.id.state) + "\n");
	}
}

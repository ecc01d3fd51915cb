/*
 * Drives the whole app in Robolectric. Each test starts the battery screen and its service through
 * BatteryScreenRun, feeds it a battery broadcast and then checks one place where the reading
 * lands: BatteryInfo, the screen, notification 1, the stored preferences or the intents the app
 * started. BatteryInfo, the preferences singleton and the points balance are static, so reset puts
 * all three back before every test to keep one test's values out of the next. Most tests read
 * through fill, which always sends the same reading, so their expected texts can be written out as
 * literals.
 */
package com.alranex.battery;

import static com.alranex.battery.BatteryScreenRun.battery;
import static com.alranex.battery.BatteryScreenRun.deliver;
import static com.alranex.battery.BatteryScreenRun.notification;
import static com.alranex.battery.BatteryScreenRun.start;
import static com.alranex.battery.BatteryScreenRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alranex.battery.data.BatteryInfo;
import com.alranex.battery.data.MySharedPreferencesEdit;
import com.alranex.battery.receiver.UserInfoReceiver;
import com.alranex.battery.view.Notif;
import com.umeng.fb.FeedbackActivity;

import java.lang.reflect.Field;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		// -1 is a value no real broadcast produces, so a test that asserts on these fields can
		// only pass if a broadcast actually reached the receiver.
		BatteryInfo.energy = BatteryInfo.tem_c = BatteryInfo.dianya = -1f;
		BatteryInfo.status = BatteryInfo.charger = BatteryInfo.batterystatus = -1;
		BatteryInfo.technology = null;
		// The singleton is cleared through reflection so that getInstance builds a new one for
		// this test's application instead of reusing one from an earlier test.
		Field instance = MySharedPreferencesEdit.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// queryPoints answers this balance, so each test starts from an account with no points.
		YoumiPointsManager.points = 0;
	}

	/**
	 * Sends level 85, 3900 mV and 315 tenths of a degree; the screen is expected to show "85%",
	 * "3.9 V" and "31.5°C".
	 */
	private static Activity fill(int health, int plugged, int status) {
		Activity screen = start().get();
		deliver(battery(85, 3900, 315, health, plugged, status));
		return screen;
	}

	/**
	 * Fills a RoboMenu the same way the framework would and selects every item whose title
	 * matches. If no title matches, nothing is selected and the caller's next assertion fails.
	 */
	private static void clickMenu(Activity screen, int title) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(screen.getString(title))) {
				screen.onOptionsItemSelected(menu.getItem(i));
			}
		}
	}

	@Test
	public void batteryScreenShowsTheReading() {
		Activity screen = fill(2, 2, 2);
		View page = screen.findViewById(R.id.textView5).getRootView();
		assertEquals("85%", text(page, R.id.textView5));
		assertEquals("3.9 V", text(page, R.id.textView9));
		assertEquals("Charging over USB", text(page, R.id.remaindercapacity));
		assertEquals("Li-ion", text(page, R.id.technology));
		assertEquals("31.5°C", text(page, R.id.textView11));
		assertEquals("Good", text(page, R.id.textView8));
		assertEquals(Build.MODEL, text(page, R.id.telephonetype));
		View image = page.findViewById(R.id.bat_img);
		View bar = page.findViewById(R.id.batProgressBar1);
		assertTrue(image.getWidth() > 35);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The bar is the level fraction of the image width less 35 px. With an image 135 px wide
		// at 85%, that is round(0.85 * 100) = 85 px; the height is the image height less 25 px.
		assertEquals(Math.round(0.85f * (image.getWidth() - 35)), bar.getLayoutParams().width);
		assertEquals(image.getHeight() - 25, bar.getLayoutParams().height);
		// These models report the level on a 0-10 scale; the bar is still a fraction of the image.
		ShadowBuild.setModel("SGH-I909");
		// A new screen is started so that the model set above applies from the first reading. The
		// old screen's image width is reused below as the expected reference.
		screen = start().get();
		deliver(battery(8500, 3900, 315, 2, 2, 2));
		assertEquals("85%", text(screen.getWindow().getDecorView(), R.id.textView5));
		assertEquals(Math.round(0.85f * (image.getWidth() - 35)),
				screen.findViewById(R.id.batProgressBar1).getLayoutParams().width);
	}

	@Test
	public void startedServiceFeedsBatteryInfo() {
		start();
		// Exactly one receiver for battery broadcasts shows that the service registered its
		// receiver once.
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
		deliver(battery(40, 3950, 287, 3, 1, 3));
		// Level 40 on the default scale of 100 gives 0.4, 3950 mV gives 3.95 V and 287 tenths
		// gives 28.7 °C; health, plug and status are stored unconverted.
		assertEquals(0.4f, BatteryInfo.energy, 1e-6);
		assertEquals(3.95f, BatteryInfo.dianya, 1e-6);
		assertEquals(28.7f, BatteryInfo.tem_c, 1e-6);
		assertEquals(3, BatteryInfo.status);
		assertEquals(1, BatteryInfo.charger);
		assertEquals(3, BatteryInfo.batterystatus);
		assertEquals("Li-ion", BatteryInfo.technology);
	}

	@Test
	public void notificationShowsTheLevelAndOpensTheScreen() {
		fill(2, 2, 2);
		Notification notification = notification();
		assertEquals(R.drawable.stat_battery_85, notification.icon);
		View content = notification.contentView.apply(app, null);
		assertEquals("Power: 85%", text(content, R.id.power));
		assertEquals("Voltage: 3.9 V", text(content, R.id.voltage));
		assertEquals("Temperature: 31.5°C", text(content, R.id.tempratrue));
		assertEquals("Health: Good", text(content, R.id.state));
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(BatteryMonitrActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Passing false removes notification 1; the next delivery posts it again, this time under
		// the 0-10 model.
		new Notif(app).notif(false, Notif.NOTDIANLIANG);
		assertNull(notification());
		ShadowBuild.setModel("SGH-I909");
		deliver(battery(8500, 3900, 315, 2, 2, 2));
		assertEquals(R.drawable.stat_battery_85, notification().icon);
		assertEquals("Power: 85%", text(notification().contentView.apply(app, null), R.id.power));
	}

	@Test
	public void chosenStyleIsStoredAndShown() {
		Activity screen = fill(2, 2, 2);
		screen.findViewById(R.id.change_notification).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(ChangeNotifActivity.class.getName(), opened.getComponent().getClassName());
		Activity styles = Robolectric.buildActivity(ChangeNotifActivity.class, opened).setup().get();
		ListView list = (ListView) styles.findViewById(R.id.style_list);
		assertEquals(24, list.getCount());
		// Position 5 is the sixth style, which is why the icon expected below is blue_black_85.
		list.performItemClick(null, 5, 5);
		assertEquals(5, MySharedPreferencesEdit.getInstance(app).getNotificationState());
		assertEquals(R.drawable.blue_black_85, notification().icon);
		// The style screen closes itself right after storing and reposting.
		assertTrue(styles.isFinishing());
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() {
		Activity screen = start().get();
		clickMenu(screen, R.string.feedback);
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareOffersTheShareText() {
		Activity screen = start().get();
		clickMenu(screen, R.string.share);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(screen.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(screen.getString(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pointsSyncRaisesButNeverLowersAdsPoints() {
		ActivityController<BatteryMonitrActivity> screen = start();
		MySharedPreferencesEdit prefs = MySharedPreferencesEdit.getInstance(app);
		assertEquals(0, prefs.getAdsPoints());
		YoumiPointsManager.points = 7;
		screen.pause().resume();
		assertEquals(7, prefs.getAdsPoints());
		YoumiPointsManager.points = 3;
		screen.pause().resume();
		assertEquals(7, prefs.getAdsPoints());
	}

	@Test
	public void receiverConvertsTheReadings() {
		UserInfoReceiver receiver = new UserInfoReceiver();
		// A voltage of 4 is expected to stay 4 V, while values such as 3900 in the other tests are
		// millivolts.
		receiver.onReceive(app, battery(85, 4, 0, 2, 0, 2));
		assertEquals(0.85f, BatteryInfo.energy, 1e-6);
		assertEquals(4f, BatteryInfo.dianya, 1e-6);
		// The three spellings differ in case and separator, yet each must be treated as a 0-10
		// model: 8500 is expected to give 8.5, not 85.
		for (String model : new String[] { "sch I909", "SGH-I909", "SCH-i909" }) {
			ShadowBuild.setModel(model);
			receiver.onReceive(app, battery(8500, 4000, 0, 2, 0, 2));
			assertEquals(model, 8.5f, BatteryInfo.energy, 1e-6);
		}
	}

	@Test
	public void healthCodesShowTheirTextsAndColours() {
		// Health codes 1 to 6 index this array at health - 1; code 2, for example, shows "Good".
		String[] texts = { "Unknown", "Good", "Overheat", "Dead", "Over voltage", "Unspecified failure" };
		for (int health = 1; health <= 6; health++) {
			View page = fill(health, 2, 2).getWindow().getDecorView();
			assertEquals(texts[health - 1], text(page, R.id.textView8));
			assertEquals("Health: " + texts[health - 1],
					text(notification().contentView.apply(app, null), R.id.state));
			// Only overheat (3) colours the temperature and only over voltage (5) colours the
			// voltage; the model line takes the health colour for every code.
			assertEquals(health == 3, color(page, R.id.textView11) == app.getColor(R.color.guorecolor));
			assertEquals(health == 5, color(page, R.id.textView9) == app.getColor(R.color.dianyagaocolor));
			assertEquals(app.getColor(R.color.healthcolor), color(page, R.id.telephonetype));
		}
	}

	private static int color(View page, int id) {
		return ((TextView) page.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void chargeLineFollowsStatusAndPlug() {
		// Each pair is {status, plugged}. Status 2 plugged 1 and status 3 hide the line; status 2
		// shows "Charging over USB" with plug 2 and "Charging" with plug 0; status 5 shows "Fully
		// charged".
		int[][] cases = { { 2, 1 }, { 2, 2 }, { 2, 0 }, { 5, 0 }, { 3, 0 } };
		String[] shown = { null, "Charging over USB", "Charging", "Fully charged", null };
		for (int i = 0; i < cases.length; i++) {
			TextView line = (TextView) fill(2, cases[i][1], cases[i][0]).findViewById(R.id.remaindercapacity);
			assertEquals(shown[i] == null ? View.GONE : View.VISIBLE, line.getVisibility());
			if (shown[i] != null) {
				assertEquals(shown[i], line.getText().toString());
			}
		}
	}

	@Test
	public void noReadingYetLeavesTheScreenAndPostsNothing() {
		Activity screen = start().get();
		// The action matches no registered filter, so the receiver never runs and BatteryInfo
		// keeps the -1 values from reset.
		deliver(new Intent("nothing"));
		assertEquals("", text(screen.getWindow().getDecorView(), R.id.textView5));
		assertEquals(screen.getString(R.string.reading), text(screen.getWindow().getDecorView(), R.id.textView8));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.batProgressBar1).getVisibility());
		assertNull(notification());
	}

	@Test
	public void everyStyleHasAnIconForEachPercent() throws Exception {
		String[] styles = { "stat_battery", "sstat_battery", "notify_icon", "battery_level",
				"battery_white_level", "blue_black", "blue_white", "green_black", "green_white",
				"twelve_black", "twelve_white", "b_blue", "b_c_blue", "b_c_cyan", "b_c_gray", "b_c_green",
				"b_c_lime", "b_c_orange", "b_c_pink", "b_c_purple", "b_c_red", "b_c_white", "b_cyan",
				"b_c_yellow" };
		// Puts a reading inside the valid range into BatteryInfo instead of the -1 left by reset;
		// the level in each check comes from the loop.
		BatteryInfo.energy = 0.5f;
		for (int style = 0; style < styles.length; style++) {
			MySharedPreferencesEdit.getInstance(app).setNotificationState(style);
			Notif notif = new Notif(app);
			// Covers 24 styles times 101 levels. The icon id is looked up by its resource name, so
			// a missing drawable throws NoSuchFieldException and the test fails on it.
			for (int n = 0; n <= 100; n++) {
				notif.notif(true, n);
				assertEquals(styles[style] + "_" + n,
						R.drawable.class.getField(styles[style] + "_" + n).getInt(null), notification().icon);
			}
		}
	}
}

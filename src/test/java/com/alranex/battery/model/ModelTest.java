/*
 * Tests the app-ranking model, Getpakg, and the classes around it in Robolectric. The package
 * manager and the activity manager are filled with made-up apps, processes and services, then the
 * test checks which of them get listed and in what order. The JVM's own process id stands in for a
 * running app, so the CPU figures read for it are real and nonzero. reset clears the Getpakg
 * singleton and marks this app as a system app, so that only the apps each test installs can
 * appear in the results.
 */
package com.alranex.battery.model;

import static com.alranex.battery.BatteryScreenRun.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alranex.battery.tools.ServiceRunning;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowActivityManager activities = shadowOf(
			(ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE));
	/**
	 * A live process id, so CPU figures can actually be read for it.
	 */
	private final int myPid = (int) ProcessHandle.current().pid();

	@Before
	public void reset() {
		// The field is visible from this package, so it is set directly; getInstance then builds a
		// new model on this test's application.
		Getpakg._instance = null;
		// This app is a launcher app too: flagged as a system app, so only the ones set up here count.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
	}

	/** Installs a launcher app with the given ApplicationInfo flags. */
	private void install(String pkg, int uid, int flags) {
		// The package info makes a lookup by package name succeed, and the ResolveInfo below makes
		// the app appear among the launcher activities; the two are kept apart so that either one
		// can be removed alone.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.uid = uid;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = pkg;
		launcher.activityInfo.name = pkg + ".Main";
		launcher.activityInfo.processName = pkg;
		launcher.activityInfo.applicationInfo = info.applicationInfo;
		// The package name doubles as the label, so no label resource is needed.
		launcher.nonLocalizedLabel = pkg;
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
	}

	private static ActivityManager.RunningServiceInfo service(String pkg, int pid, int uid) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(pkg, pkg + ".Service");
		info.pid = pid;
		info.uid = uid;
		return info;
	}

	@Test
	public void localProgramsRankNonSystemAppsByPower() {
		// Before any install the only launcher app is this one, flagged as system, and the result
		// is expected to be null rather than an empty list.
		assertNull(Getpakg.getInstance(app).getLocalPrograms());
		install("com.example.idle", 10001, 0);
		install("com.example.busy", 10002, 0);
		install("com.example.system", 10003, ApplicationInfo.FLAG_SYSTEM);
		install("com.example.served", 10004, 0);
		// Uninstalled while the list is built: its launcher entry stays, its lookup fails.
		install("com.example.gone", 10006, 0);
		// Of the five installs, the system app and the removed one are left out, so three are
		// ranked.
		shadowOf(app.getPackageManager()).removePackage("com.example.gone");
		// busy runs under this JVM's pid, so it is the only app with real CPU use and is expected
		// to rank first with a share above 0.99.
		ActivityManager.RunningAppProcessInfo busy = new ActivityManager.RunningAppProcessInfo(
				"com.example.busy", myPid, null);
		activities.setProcesses(Collections.singletonList(busy));
		// served has a service with pid 0 under its uid and is expected to be typed SERVER. The
		// system app's service does not get it listed.
		activities.setServices(Arrays.asList(service("com.example.served", 0, 10004),
				service("com.example.system", myPid, 10003)));
		List<Programe> ranked = Getpakg.getInstance(app).getLocalPrograms();
		assertEquals(3, ranked.size());
		assertEquals("com.example.busy", ranked.get(0).getPackageName());
		assertTrue(ranked.get(0).isStatus());
		assertTrue(ranked.get(0).getCpuRate() > 0.99f);
		assertEquals("com.example.served", ranked.get(1).getPackageName());
		assertEquals(Programe.SERVER, ranked.get(1).getType());
		assertEquals("com.example.idle", ranked.get(2).getPackageName());
		assertFalse(ranked.get(2).isStatus());
	}

	@Test
	public void modelBatteryReceiverFillsTheMapUntilUnregistered() {
		Getpakg model = Getpakg.getInstance(app);
		// zhuce registers the model's battery receiver and zhuxiao removes it.
		model.zhuce();
		app.sendBroadcast(battery(60, 4123, 285, 2, 1, 2));
		shadowOf(Looper.getMainLooper()).idle();
		// Level 60 of 100 gives 0.6, 4123 mV gives 4.123 V, 285 tenths give 28.5 °C, and plug 1 is
		// stored as 1 under the charging key.
		assertEquals(0.6f, model.getBatteryInfo().get("butinfo_energy"), 1e-6);
		assertEquals(4.123f, model.getBatteryInfo().get("butinfo_dianya"), 1e-6);
		assertEquals(28.5f, model.getBatteryInfo().get("butinfo_c"), 1e-6);
		assertEquals(1f, model.getBatteryInfo().get("butinfo_charging"), 0);
		model.zhuxiao();
		// A second zhuxiao must not throw, even though Android throws IllegalArgumentException
		// when unregistering a receiver that is no longer registered.
		model.zhuxiao();
		app.sendBroadcast(battery(10, 4123, 285, 2, 1, 2));
		shadowOf(Looper.getMainLooper()).idle();
		// The level-10 broadcast arrives after unregistering, so the map keeps 0.6.
		assertEquals(0.6f, model.getBatteryInfo().get("butinfo_energy"), 1e-6);
	}

	@Test
	public void cpuTotalsComeFromProc() {
		Getpakg model = Getpakg.getInstance(app);
		Getpakg.CPU all = model.updateAllCpu();
		assertTrue(all.sys > 0 && all.idle > 0);
		// The total is sys plus idle. The process reading puts the system's sys figure in its all
		// field, so the two must be equal.
		assertEquals(all.sys + all.idle, all.all, 0);
		Getpakg.CPU mine = model.getProcessCPU(myPid);
		assertTrue(mine.sys > 0);
		assertEquals(all.sys, mine.all, 0);
	}

	@Test
	public void iconTaskSetsAnInstalledAppsIcon() throws Exception {
		install("com.example.icon", 10005, 0);
		Drawable icon = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
		shadowOf(app.getPackageManager()).setApplicationIcon("com.example.icon", icon);
		ImageView known = new ImageView(app);
		ImageView unknown = new ImageView(app);
		// get waits for the background lookup; onPostExecute only runs once the main looper is
		// idled below.
		new IconAsyncTask(app, "com.example.icon").execute(known).get();
		new IconAsyncTask(app, "com.example.missing").execute(unknown).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(icon, known.getBackground());
		// An icon lookup for a package that is not installed leaves the view's background unset.
		assertNull(unknown.getBackground());
	}

	@Test
	public void serviceChecksLookForTheirPackages() {
		assertFalse(ServiceRunning.isServiceRunning(app));
		assertFalse(Getpakg.getInstance(app).isXinserverRunning());
		// One service belongs to the app's own package and one to the other package; each check is
		// expected to turn true once its package has a running service.
		activities.setServices(Arrays.asList(service("com.alranex.battery", 1, 1), service("com.zhimahun", 2, 2)));
		assertTrue(ServiceRunning.isServiceRunning(app));
		assertTrue(Getpakg.getInstance(app).isXinserverRunning());
	}

	@Test
	public void programsOrderByTheMeanOfCpuAndTrafficShares() {
		Programe low = new Programe();
		Programe high = new Programe();
		Getpakg.CPU cpu = Getpakg.getInstance(app).new CPU();
		cpu.sys = 2;
		cpu.all = 10;
		low.setCpu(cpu);
		high.setCpu(cpu);
		high.setWifiRating(0.4);
		// The CPU share is 2 / 10 = 0.2 and the traffic share is 0.4, so calculateRate gives (0.2
		// + 0.4) / 2 * 100 = 30.
		assertEquals(30, high.calculateRate(0, 0), 1e-6);
		// compareTo puts the higher rate first, returning -1 for it, and returns 0 once both rates
		// are equal.
		assertEquals(-1, high.compareTo(low));
		assertEquals(1, low.compareTo(high));
		low.setWifiRating(0.4);
		assertEquals(0, low.compareTo(high));
	}
}

/*
 * Collects battery, CPU and network-traffic figures for installed non-system apps and running
 * services, and hands them out as a sorted list of Programe entries through one shared instance.
 * getLocalPrograms rebuilds the lists on each call. First getRunningServer records running service
 * packages and the per-uid traffic shares, then getApp adds launcher apps not already recorded,
 * and regen rescales every entry's CPU figures against their combined busy time. Battery data
 * arrives asynchronously after zhuce registers a receiver, and it stays in butinfo until zhuxiao
 * unregisters it. update refreshes the system-wide CPU counters in mCPU and the total traffic,
 * which getProcessCPU and listOrder read.
 */
package com.alranex.battery.model;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Getpakg
{

	private PackageManager packManager;
	/**
	 * Entries from the last getLocalPrograms call; each call replaces the list with a new one
	 * rather than clearing it.
	 */
	public List<Programe> list;
	public List<String> pkgnamelist;
	/**
	 * Running-service entries keyed by package name; getApp and getRunningServer skip any package
	 * already here.
	 */
	private HashMap<String, Programe> map;
	/**
	 * Launcher apps keyed by package name, filled by getApp.
	 */
	public Map<String, Programe> myMap;
	public BroadcastReceiver batteryReceiver = null;
	private ButteryInfo butinfo = new ButteryInfo();
	CPU mCPU;

	/**
	 * Each uid's share of all per-uid traffic, between 0 and 1; null until getRunningServer runs
	 * on API 8 or later.
	 */
	private Map<Integer, Double> uidRatings = null;
	private long mTotalTraffic = 0;

	private Context mContext;

	static Getpakg _instance = null;

	private Getpakg(Context ct){
		mContext = ct;
		mCPU = new CPU();
	}

	/**
	 * The context from the first call is kept for the life of the process; contexts passed in
	 * later calls are ignored.
	 */
	public static Getpakg getInstance(Context ct)
	{
		if (_instance == null)
		{
			_instance = new Getpakg(ct);
		}
		return _instance;
	}

	/**
	 * Last battery readings, copied in by the receiver from zhuce; every field stays 0 until the
	 * first broadcast arrives.
	 */
	public class ButteryInfo
	{
		@Override
		public String toString()
		{
			return "ButteryInfo:\n" + "energy:" + energy + "\n" + "tem_c:"
					+ tem_c + "\n" + "dianya:" + dianya + "status:" + status
					+ "charger:" + charger;
		}

		public float energy;// 剩余电量
		public float tem_c;// 电池温度
		public float dianya;// 电压
		public int charger;// 充电方式
		public int butterystatus;// 电池状态
		public int status;// 电池健康状态
	}

	/**
	 * sys holds busy jiffies, all holds the total they are measured against and idle holds the
	 * difference; rate gives sys as a fraction of all.
	 */
	public class CPU
	{
		@Override
		public String toString()
		{
			return "CPU:\n" + "sys:" + sys + "\n" + "idle:" + idle;
		}

		public String getString()
		{
			return (int) sys + "";
		}

		public float sys = 0;
		public float idle = 0;
		public float all = 0;
		
		public float rate()
		{
			// Guards the division, so an entry whose counters were never filled reports 0 instead
			// of NaN or infinity.
			if (all != 0)
				return sys / all;
			return 0;
		}
	}

	public ButteryInfo getButinfo()
	{
		return butinfo;
	}

	/**
	 * ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once, and
	 * later changes update butinfo in place.
	 */
	public void zhuce()
	{
		batteryReceiver = new BroadcastReceiver()
		{
			int scale = -1;
			int level = -1;
			int voltage = -1;
			int temp = -1;
			int charger = -1;
			int butterystatus = -1;
			int status = -1;

			@Override
			public void onReceive(Context context, Intent intent)
			{
				charger = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);// 充电状态
				butterystatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);// 电池状态
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);// 电池当前电量
				scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);// 电池最大电量
				temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
				voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

				status = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);// 电池健康状态

				// energy is stored as a fraction, e.g. level 57 over scale 100 gives 0.57; only a
				// ratio above 100 is capped.
				if ((float) level / scale > 100)
					butinfo.energy = 100;
				else
					butinfo.energy = (float) level / scale;

				// Readings above 100 are taken to be millivolts and turned into volts, e.g. 4123
				// becomes 4.123; smaller readings are kept as they are.
				if (voltage > 100)
					butinfo.dianya = voltage / 1000f;
				else
					butinfo.dianya = voltage;
				// Temperature arrives in tenths of a degree Celsius, e.g. 312 becomes 31.2.
				butinfo.tem_c = ((float) temp) / 10;
				butinfo.charger = charger;
				butinfo.butterystatus = butterystatus;
				butinfo.status = status;

			}
		};
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		mContext.registerReceiver(batteryReceiver, filter);
	}

	/**
	 * Nulling the field makes a second call a no-op. An exception from unregisterReceiver, such as
	 * for a receiver that is not registered, is printed and swallowed.
	 */
	public void zhuxiao()
	{
		if (batteryReceiver != null)
		{
			try
			{
				mContext.unregisterReceiver(batteryReceiver);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			batteryReceiver = null;
		}
	}

	/**
	 * Several packages can share a uid, so each uid's received plus sent bytes are counted only
	 * once. The second pass turns each count into a share of the sum: uids with 300 and 100 bytes
	 * get 0.75 and 0.25, and a non-positive count is stored as 0.0.
	 */
	private Map<Integer, Double> getAllUidRatingmapping()
	{
		List<ApplicationInfo> ap = mContext.getPackageManager()
				.getInstalledApplications(0);
		long allTraffic = 0;
		Hashtable<Integer, Double> res = new Hashtable<Integer, Double>();
		for (ApplicationInfo aInfo : ap)
		{
			if (!res.containsKey(aInfo.uid))
			{
				double traffic = TrafficStats.getUidRxBytes(aInfo.uid)
						+ TrafficStats.getUidTxBytes(aInfo.uid);
				allTraffic += traffic;
				res.put(aInfo.uid, traffic);
			}

		}
		Set<Integer> kSet = res.keySet();
		Iterator<Integer> it = kSet.iterator();
		while (it.hasNext())
		{
			int uid = it.next();
			double traffic = res.get(uid);
			if (traffic <= 0)
				res.put(uid, 0.0);
			else
				res.put(uid, traffic / allTraffic);
		}
		return res;
	}

	/**
	 * Returns null rather than an empty list when nothing qualifies; otherwise the list is sorted
	 * by Programe.compareTo, highest combined rate first.
	 */
	public List<Programe> getLocalPrograms()
	{
		pkgnamelist = new ArrayList<String>();
		myMap = new HashMap<String, Programe>();
		list = new ArrayList<Programe>();
		map = new HashMap<String, Programe>();
		packManager = mContext.getPackageManager();

		// This call also builds uidRatings, which getApp reads for the wifi rating.
		getRunningServer();
		// Runs after getRunningServer, so packages already listed as running services are skipped
		// here instead of appearing twice.
		getApp();
		// Must follow both fills, because each entry's share depends on the sum over the whole
		// list.
		regen(list);
		if (list != null && list.size() != 0)
		{
			Collections.sort(list);
			return list;
		} else
		{
			return null;
		}

	}

	// 获取非系统应用
	private void getApp()
	{
		// Maps running process names to their pids.
		HashMap<String, Integer> hMap = getRunning();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> resList = packManager.queryIntentActivities(intent, 0);

			for (ResolveInfo resolveInfo : resList)
			{
				PackageInfo pi = null;
				try
				{
					pi = packManager.getPackageInfo(
							resolveInfo.activityInfo.packageName, 0);
					// A null PackageInfo ends the whole scan, not only this entry.
					if (pi == null)
						return;
				} catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
					continue;
				}

				Programe programe = new Programe();

				try
				{
					boolean isSystem = (packManager.getApplicationInfo(
							resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_SYSTEM) > 0;
					
					// Skips packages already listed as running services, system packages and one
					// excluded package; if the flags lookup throws, the entry is still added.
					if (map.get(resolveInfo.activityInfo.packageName) != null | isSystem | resolveInfo.activityInfo.packageName.equals("com.zhimahu"))
					continue;
					
				} catch (PackageManager.NameNotFoundException e1)
				{

					e1.printStackTrace();
				}

				pkgnamelist.add(resolveInfo.activityInfo.packageName);
				programe.setName(resolveInfo.loadLabel(packManager).toString());
				
				programe.setPackageName(resolveInfo.activityInfo.packageName);
				programe.setActivityName(resolveInfo.activityInfo.name);
				programe.setVersionCode(pi.versionCode);
				programe.setVersionName(pi.versionName);
				myMap.put(resolveInfo.activityInfo.packageName, programe);
				

				// Every app gets a zeroed CPU first, so entries without a running process still
				// carry counters for regen and calculateRate.
				programe.setCpu(new CPU());
				// An app counts as running when a process is named after its package. The pid is
				// then looked up by the activity's process name; if that name is absent, unboxing
				// throws, the catch prints the error and the zeroed CPU stays.
				if (hMap.get(resolveInfo.activityInfo.packageName) != null)
				{
					programe.setStatus(true);
					try
					{
						getCPU(hMap
								.get(resolveInfo.activityInfo.processName),
								programe);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				} else
					programe.setStatus(false);

				// Traffic figures are filled only on API 8 or later, where uidRatings was built;
				// the date field receives this uid's received plus sent bytes.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					try
					{
						programe.setWifiRating(uidRatings.get(packManager
								.getApplicationInfo(
										resolveInfo.activityInfo.packageName,
										PackageManager.GET_META_DATA).uid));
						programe.setDate(
								(TrafficStats.getUidRxBytes(packManager
										.getApplicationInfo(resolveInfo.activityInfo.packageName,PackageManager.GET_META_DATA).uid)
								+ TrafficStats.getUidTxBytes(packManager
										.getApplicationInfo(resolveInfo.activityInfo.packageName,PackageManager.GET_META_DATA).uid)));

					} catch (PackageManager.NameNotFoundException e)
					{
						e.printStackTrace();
					}
				}
				programe.setType(Programe.APP);
				list.add(programe);

			}

	}

	// 系统服务
	private void getRunningServer()
	{
		// getLocalPrograms must have set packManager, list and map before this runs, since all
		// three are used here.
		ActivityManager myManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> mserviceTasks = myManager
				.getRunningServices(30);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			// Built before the loop, because each service entry below reads its share from it.
			uidRatings = getAllUidRatingmapping();
		}
		Iterator<ActivityManager.RunningServiceInfo> iterator = mserviceTasks
				.iterator();
		while (iterator.hasNext())
		{
			ActivityManager.RunningServiceInfo runningServiceInfo = iterator
					.next();
			PackageInfo packageInfo;
			try
			{
				packageInfo = packManager.getPackageInfo(
						runningServiceInfo.service.getPackageName(), 0);
				Programe programe1 = new Programe();
				String pkgname = packageInfo.packageName;

				boolean isSystem = (packManager.getApplicationInfo(
						runningServiceInfo.service.getPackageName(), PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_SYSTEM) > 0;
				// Adding to map after each entry means a package that runs several services is
				// listed only once.
				if ((map.get(pkgname) != null) | isSystem | pkgname.equals("com.zhimahu"))
				{
					continue;
				}

				programe1.setName(
						packManager
								.getApplicationLabel(packManager
										.getApplicationInfo(
												runningServiceInfo.service
														.getPackageName(),
												0)).toString());
				programe1.setPackageName(pkgname);
				programe1.setType(Programe.SERVER);
				// The service's own pid gives its CPU counters from /proc.
				getCPU(runningServiceInfo.pid, programe1);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					programe1.setDate(TrafficStats
							.getUidRxBytes(runningServiceInfo.uid)
							+ TrafficStats
									.getUidTxBytes(runningServiceInfo.uid));
					programe1
							.setWifiRating(uidRatings.get(runningServiceInfo.uid));
				}

				programe1.setStatus(true);
				list.add(programe1);
				map.put(programe1.getPackageName(), programe1);
			} catch (PackageManager.NameNotFoundException e1)
			{
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Makes every entry's CPU share relative to the listed programs: all becomes the sum of sys
	 * over the list, so with sys values 30 and 10 the rates become 0.75 and 0.25.
	 */
	private void regen(List<Programe> programs)
	{
		if (programs == null || programs.size() == 0)
			return;
		float jeffs = 0;
		for (Programe p : programs)
			jeffs += p.getCpuJeffs();
		for (Programe p : programs)
		{
			p.getCPU().all = jeffs;
			p.getCPU().idle = jeffs - p.getCPU().sys;
		}
		
	}
	
	public List<Programe> getMyLocalPrograms()
	{
		return list;
	}

	private void getCPU(int pid, Programe programe)
	{
		programe.setCpu(getProcessCPU(pid));
	}

	public static float rateIO(int pid)
	{
		return 0;
	}

	/**
	 * Reads /proc/<pid>/stat, where indexes 13 to 16 after splitting are the user and kernel time
	 * of the process and of its children, in jiffies. Their sum becomes sys. Any read or parse
	 * failure is printed and a zeroed CPU is returned.
	 */
	public CPU getProcessCPU(int pid)
	{
		CPU theCPU = new CPU();
		String path = "/proc/" + pid + "/stat";
		try (FileReader fileReader = new FileReader(path);
				BufferedReader bufferedReader = new BufferedReader(fileReader))
		{
			String cpuInfo[] = bufferedReader.readLine().trim().split("\\s+");
			long utime = Long.parseLong(cpuInfo[13]); // 该任务在用户态运行的时间，单位为jiffies
			long stime = Long.parseLong(cpuInfo[14]); // 该任务在核心态运行的时间，单位为jiffies
			long cutime = Long.parseLong(cpuInfo[15]);// 所有已死线程在用户态运行的时间，单位为jiffies
			long cstime = Long.parseLong(cpuInfo[16]);// 所有已死在核心态运行的时间，单位为jiffies
			float total = utime + stime + cutime + cstime;
			theCPU.sys = total;
			// mCPU.sys is the system-wide busy count from the last updateAllCpu; it is 0 until
			// that runs, which leaves rate at 0 until regen replaces all.
			theCPU.all = mCPU.sys;
			theCPU.idle = theCPU.all - theCPU.sys;

		} catch (Exception e)
		{
			e.printStackTrace();

		}
		return theCPU;
	}

	private void updateTotalTraffic()
	{
		mTotalTraffic = TrafficStats.getTotalRxBytes()
				+ TrafficStats.getTotalTxBytes();
	}

	public long getTotalTraffic()
	{
		return mTotalTraffic;
	}

	public CPU getAllCpu()
	{
		return mCPU;
	}

	/**
	 * The aggregate first line of /proc/stat starts with "cpu" and two spaces, so splitting on a
	 * single space leaves toks[1] empty, and toks[2] to toks[8] are user, nice, system, idle,
	 * iowait, irq and softirq. Idle goes to idle, the other six are summed into sys, and all is
	 * their total. The counters are cumulative since boot, and the shared mCPU is updated in
	 * place.
	 */
	public CPU updateAllCpu()
	{
		try (RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r"))
		{
			String load = reader.readLine();
			String[] toks = load.split(" ");

			long idle1 = Long.parseLong(toks[5]);
			long cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3])
					+ Long.parseLong(toks[4]) + Long.parseLong(toks[6])
					+ Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

			mCPU.idle = idle1;
			mCPU.sys = cpu1;
			mCPU.all = idle1 + cpu1;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return mCPU;
	}

	/**
	 * Call this before getLocalPrograms so per-process entries have a system busy count to compare
	 * with; traffic totals need API 8.
	 */
	public void update()
	{
		updateAllCpu();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			updateTotalTraffic();
	}

	public CPU getCPUInfo()
	{
		return mCPU;
	}

	/**
	 * Keyed by process name; if two processes share a name, the later pid wins.
	 */
	private HashMap<String, Integer> getRunning()
	{
		HashMap<String, Integer> hmap = new HashMap<String, Integer>();
		ActivityManager realAM = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = realAM
				.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcessInfos
				.iterator();
		while (iterator.hasNext())
		{
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();

			hmap.put(runningAppProcessInfo.processName,
					runningAppProcessInfo.pid);
		}
		return hmap;
	}

	/**
	 * True when any of the first 30 running services belongs to the package named in the
	 * comparison below.
	 */
	public boolean isXinserverRunning()
	{
		boolean running = false;
		ActivityManager myManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> mserviceTasks = myManager
				.getRunningServices(30);
		Iterator<ActivityManager.RunningServiceInfo> iterator = mserviceTasks
				.iterator();
		while (iterator.hasNext())
		{
			ActivityManager.RunningServiceInfo runningServiceInfo = iterator
					.next();
			if (runningServiceInfo.service.getPackageName().equals(
					"com.zhimahun"))
			{
				running = true;
			}
		}
		return running;
	}

	/**
	 * Snapshot under fixed keys. The int fields are widened to float, and all values stay 0 until
	 * the receiver from zhuce has fired.
	 */
	public HashMap<String, Float> getBatteryInfo()
	{
		HashMap<String, Float> map = new HashMap<String, Float>();
		map.put("butinfo_energy", butinfo.energy);
		map.put("butinfo_c", butinfo.tem_c);
		map.put("butinfo_dianya", butinfo.dianya);
		map.put("butinfo_charging", (float) butinfo.charger);
		map.put("butinfo_dianchizhuangtai", (float) butinfo.butterystatus);
		map.put("butinfo_status", (float) butinfo.status);

		return map;
	}

	private List<Programe> listOrder(List<Programe> list)
	{
		// Entries with a nonzero rate go into orderList and are removed from the passed list, so
		// the caller's list is changed.
		List<Programe> orderList = new ArrayList<Programe>();
		List<Programe> arrayList = new ArrayList<Programe>();
		for (int i = 0; i < list.size(); i++)
		{
			Programe programe = list.get(i);
			if (programe.calculateRate(getTotalTraffic(), (long) getAllCpu().sys) != 0)
			{
				orderList.add(programe);
				list.remove(i);
			}
		}
		// 冒泡排序
		if (orderList.size() != 1)
		{
			// Each pass swaps position i with the first later entry that has a higher rate, then
			// stops that pass.
			for (int i = 0; i < orderList.size() - 1; i++)
			{
				for (int j = i + 1; j < orderList.size(); j++)
				{
					if (orderList.get(i).calculateRate(getTotalTraffic(), (long) getAllCpu().sys) < orderList
							.get(j).calculateRate(getTotalTraffic(), (long) getAllCpu().sys))
					{
						Programe temp = orderList.get(i);
						orderList.set(i, orderList.get(j));
						orderList.set(j, temp);
						break;
					}
				}
			}
		}
		// Rated entries come first, followed by whatever remains in list.
		arrayList.addAll(orderList);
		arrayList.addAll(list);
		return arrayList;
	}
}

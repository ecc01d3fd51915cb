/*
 * Holds one app or running-service entry with its labels, version, CPU counters, traffic bytes and
 * traffic share, and ranks entries by a combined usage rate. calculateRate blends the CPU and
 * traffic shares, and compareTo uses it so that sorting puts the heaviest entries first.
 */
package com.alranex.battery.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.Serializable;

public class Programe implements Serializable,Comparable<Programe> {

	private static final long serialVersionUID = 1L;
	private String name;
	private String packageName;
	private Drawable icon;
	private boolean status;//是否开启
	private String versionName;
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	private int versionCode;

	/**
	 * Must be set before getCpuRate, getCpuJeffs or calculateRate, which read it without a null
	 * check.
	 */
	private Getpakg.CPU cpuRate;
	private long date = 0;
	private double wifiRating = 0;
	public final static int APP = 0;
	public final static int SERVER = 1;
	private int type;
	private String ActivityName;

	public Getpakg.CPU getCPU() {
		return cpuRate;
	}

	public float getCpuRate() {
		return cpuRate.rate();
	}

	public float getCpuJeffs() {
		return cpuRate.sys;
	}

	public void setCpu(Getpakg.CPU cpu) {
		cpuRate = cpu;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Drawable getIcon() {
		return icon;
	}

	/**
	 * A null icon is ignored and the previous one kept; any other icon goes through resize before
	 * it is stored.
	 */
	public void setIcon(Drawable icon) {
		if (icon != null)
			this.icon = resize(48, 48, icon);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String name) {
		packageName = name;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String name) {
		ActivityName = name;
	}

	@SuppressWarnings("deprecation")
	public static Drawable resize(float newWidth, float newHeight,
			Drawable drawable) {

		if (drawable.getIntrinsicWidth() == newWidth
				&& drawable.getIntrinsicHeight() == newHeight) {

		} else {
			Drawable result;
			try {
				Bitmap resizedBitmap = Bitmap.createScaledBitmap(
						((BitmapDrawable) drawable).getBitmap(), 48, 48, false);

				result = new BitmapDrawable(resizedBitmap);

			} catch (Exception e) {
				result = null;
			}
			drawable = result;
		}
		return drawable;
	}

	/**
	 * Negative counts, such as the -1 TrafficStats reports when per-uid figures are unavailable,
	 * are stored as 0.
	 */
	public void setDate(long date) {
		if (date < 0) {
			this.date = 0;
		} else {
			this.date = date;
		}

	}

	public long getDate() {
		return date;
	}

	/**
	 * The result comes from this entry's CPU object and wifiRating alone, so callers may pass 0
	 * for both arguments. On API 8 or later it is the mean of the two shares as a percentage, e.g.
	 * 0.2 and 0.4 give 30; earlier it is the CPU share times 100.
	 */
	public double calculateRate(long allTraffic, long allCPUJeffs) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			return 100 * ((cpuRate.rate() + wifiRating) / 2);
		} else
			return 100.0 * cpuRate.rate();
	}

	public void setWifiRating(double rating) {
		wifiRating = rating;
	}

	/**
	 * Higher rates sort first: if this entry rates 30 and another rates 50, the result is 1, which
	 * places this entry after it; equal rates give 0.
	 */
	@Override
	public int compareTo(Programe another) {
	
		if (another instanceof Programe ) {
			
			if (another.calculateRate(0, 0) != this.calculateRate(0, 0)) {
				if (another.calculateRate(0, 0) - this.calculateRate(0, 0)>0)
					return 1;
				else
					return -1;

			}
		}

		return 0;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode=versionCode;
		
	}
	
	

}

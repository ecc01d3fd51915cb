/*
 * Stand-in for the Youmi offers-wall points service, which no registry serves. It answers as an
 * account that earned nothing; only test code sets another balance.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiPointsManager {

	/** The balance queryPoints answers; set by tests alone. */
	public static int points = 0;

	public static int queryPoints(Context context) {
		return points;
	}
}

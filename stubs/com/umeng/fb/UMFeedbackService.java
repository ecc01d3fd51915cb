/*
 * Stand-in for the Umeng feedback service, which no registry serves. It keeps the settings it is
 * given and opens a plain feedback screen of its own; nothing is sent anywhere.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class UMFeedbackService {

	static NotificationType replyNotification;
	static boolean goBackButtonVisible;

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		replyNotification = type;
	}

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}

	public static void openUmengFeedbackSDK(Context context) {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}
}

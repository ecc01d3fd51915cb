/*
 * Stand-in for the Umeng feedback service, which no registry serves: how new replies are announced.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}

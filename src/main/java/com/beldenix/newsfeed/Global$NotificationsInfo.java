package com.beldenix.newsfeed;

import android.support.v7.widget.RecyclerView;

import com.beldenix.newsfeed.notifications.NotificationsManager;

/**
 * MainActivity.initNotifications assigns notificationsManager.
 */
public class Global$NotificationsInfo
{
	public static NotificationsManager notificationsManager;
	/**
	 * Posted to only while the notifications screen is current.
	 */
	public static RecyclerView notificationsListView;
}

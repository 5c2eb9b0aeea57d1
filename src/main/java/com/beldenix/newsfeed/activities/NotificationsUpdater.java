/*
 * Runnable that refills the shared notifications list view from the global notifications manager,
 * using MainActivity as the context and the source of string resources.
 */
package com.beldenix.newsfeed.activities;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.NoDataAdapter;
import com.beldenix.newsfeed.adapter.NotificationsAdapter;

class NotificationsUpdater implements Runnable{

	
	final MainActivity activity;
	NotificationsUpdater(MainActivity a)
	{
		activity = a;
	}

	@Override
	public void run()
	{			
		// An empty list gets a NoDataAdapter showing the "no notifications" label instead of an
		// empty NotificationsAdapter.
		if(Global.NotificationsInfo.notificationsManager.getNotifications().size() != 0)
			Global.NotificationsInfo.notificationsListView.setAdapter(new NotificationsAdapter(activity, Global.NotificationsInfo.notificationsManager.getNotifications()));
		else
			Global.NotificationsInfo.notificationsListView.setAdapter(new NoDataAdapter(activity.getResources().getString(R.string.no_notifications_label)));
	}
	
}

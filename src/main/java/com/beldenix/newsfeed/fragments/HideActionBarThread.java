/*
 * Posts a HideActionBarRunnable to the activity's UI thread, since window and action bar changes
 * must run there; any exception while posting is printed.
 */
package com.beldenix.newsfeed.fragments;

import android.app.Activity;

class HideActionBarThread extends Thread {

	HideActionBarThread(final TutorialFragment tutorialFragment, Activity activity) {
		fragment = tutorialFragment;
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			activity.runOnUiThread(new HideActionBarRunnable(this, activity));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	final TutorialFragment fragment;

	private final Activity activity;
}

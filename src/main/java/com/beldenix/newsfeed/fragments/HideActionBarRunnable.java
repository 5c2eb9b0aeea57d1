/*
 * Switches the activity to full screen on the UI thread: hides the shared action bar if it shows
 * and sets the fullscreen window flag. ShowActionBarRunnable undoes both steps.
 */
package com.beldenix.newsfeed.fragments;

import android.app.Activity;
import android.view.WindowManager.LayoutParams;

import com.beldenix.newsfeed.activities.MainActivity;

class HideActionBarRunnable implements Runnable {

	HideActionBarRunnable(HideActionBarThread thread, final Activity activity) {
		this.thread = thread;
		this.activity = activity;
	}

	@Override
	public void run() {

		if (MainActivity.actionBar.isShowing())
			MainActivity.actionBar.hide();

		android.view.Window w = activity.getWindow();

		w.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
	}
	
	final HideActionBarThread thread;

	private final Activity activity;
}

/*
 * Leaves full screen on the UI thread: shows the shared action bar if hidden and clears the
 * fullscreen window flag, reversing HideActionBarRunnable. The isShowing check keeps repeated
 * calls harmless.
 */
package com.beldenix.newsfeed.fragments;

import android.app.Activity;
import android.view.WindowManager.LayoutParams;

import com.beldenix.newsfeed.activities.MainActivity;

class ShowActionBarRunnable implements Runnable {

	ShowActionBarRunnable(ShowActionBarThread thread, final Activity activity) {
		this.thread = thread;
		this.activity = activity;
	}

	@Override
	public void run() {

		if (!MainActivity.actionBar.isShowing())
			MainActivity.actionBar.show();

		android.view.Window w = activity.getWindow();

		w.clearFlags(LayoutParams.FLAG_FULLSCREEN);
	}

	final ShowActionBarThread thread;
	private final Activity activity;
}

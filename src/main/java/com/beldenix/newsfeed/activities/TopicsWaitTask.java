/*
 * Polls every 200 ms off the main thread until neither Global.topics nor Global.xmlTopics reports
 * itself locked. It then cancels MainActivity's exit toast, if one exists, and finishes the
 * activity.
 */
package com.beldenix.newsfeed.activities;

import android.os.AsyncTask;

import com.beldenix.newsfeed.Global;

class TopicsWaitTask extends AsyncTask<Void, Void, Void> {
	
	final MainActivity activity;
	TopicsWaitTask(MainActivity ma)
	{
		activity = ma;
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		try
		{
			// wait until both topic stores are no longer locked
			boolean locked;
			do{
				locked = Global.topics.isLocked() || Global.xmlTopics.isLocked();
				// The sleep follows the check, so even when nothing is locked the task waits 200
				// ms once before finishing.
				Thread.sleep(200);
			}while(locked);
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
				
		return null;
	}
	
	@Override
	protected void onPostExecute(Void v)
	{
		if(activity.exitToast != null)
			activity.exitToast.cancel();
		activity.finish();
	}

}

/*
 * Background work behind the splash screen. doInBackground creates the XML topic store and the
 * topic store in Global, loads settings through the splash activity, then pads the run to at least
 * two seconds. onPostExecute, on the main thread, starts MainActivity with a "view" extra of 0 and
 * finishes the splash activity.
 */
package com.beldenix.newsfeed.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.topics.Topics;
import com.beldenix.newsfeed.xmltopics.XmlTopics;

class StartupTask extends AsyncTask<Void, Void, Void> {

	final SplashScreenActivity splashActivity;
    AppCompatActivity context;

    public StartupTask(SplashScreenActivity sa, AppCompatActivity ctx) {
    	splashActivity = sa;
        context = ctx;
    }

    @Override
    protected void onProgressUpdate(Void... values)
    {
    	
    }

    @Override
    protected Void doInBackground(Void... arg0) {
    	long startTime = System.currentTimeMillis();
        // A failure here is only printed, and the remaining steps in this block, including
        // loadSettings, are skipped. MainActivity still starts afterwards.
        try {
     
            Global.xmlTopics = new XmlTopics(context);
            Global.topics = new Topics();
            splashActivity.loadSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();

        enforceMinimumDelay(startTime, endTime);

        return null;

    }
    
    void enforceMinimumDelay(long startTime, long endTime)
    {
    	long minimumSplashTime = 2000;
        long actualSplashTime =  endTime - startTime;
        // Sleeps for whatever is left of 2000 ms. A 500 ms load sleeps 1500 ms, while a load of
        // 2000 ms or more gives a delay of zero or less and no sleep.
        long delay = minimumSplashTime - actualSplashTime; 
        
        if(delay > 0){
        	try {
				Thread.sleep(delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    @Override
    protected void onPostExecute(Void result) {
    	Intent mainIntent = new Intent(context, MainActivity.class);
    	mainIntent.putExtra("view", 0);
        context.startActivity(mainIntent);
        // Finishing the splash activity keeps the back key in MainActivity from returning to it.
        context.finish();
    }
    
}

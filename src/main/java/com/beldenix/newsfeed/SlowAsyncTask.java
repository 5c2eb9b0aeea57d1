/*
 * Base for AsyncTask subclasses whose work should take at least sleepTime milliseconds:
 * onPreExecute records the start, and a subclass passes that start and its end time to sleep,
 * which pads out the remainder.
 */
package com.beldenix.newsfeed;

import android.os.AsyncTask;

public abstract class SlowAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	protected long startTimestamp;
	protected int sleepTime = 2000;
	
	@Override
	protected void onPreExecute()
	{
		startTimestamp = System.currentTimeMillis();
		super.onPreExecute();
	}
	
	protected void sleep(long startTimestamp, long endTimestamp)
	{
		// With the 2000 default, start 1000 and end 1500 give a 1500 ms sleep; 2000 ms or more
		// elapsed skips it.
		long sleepInterval = sleepTime - endTimestamp + startTimestamp;
		
		if (sleepInterval > 0)
		{
			try 
			{
				Thread.sleep(sleepInterval);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			} 
		}
	}
}

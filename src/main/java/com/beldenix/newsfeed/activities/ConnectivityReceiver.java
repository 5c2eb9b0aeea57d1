/*
 * Reacts to connectivity broadcasts by updating Global.internetActive and showing toasts when the
 * connection drops or comes back while MainActivity is resumed. The connectionLost flag on the
 * owning MainActivity links the two cases. A loss sets it, and the restored message is shown, and
 * the flag cleared, only while it is set.
 */
package com.beldenix.newsfeed.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.R;

class ConnectivityReceiver extends BroadcastReceiver{
	
	final MainActivity activity;
	
	ConnectivityReceiver(MainActivity ma)
	{
		activity = ma;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network counts as offline, and any non-null NetworkInfo counts as
		// connected.
		boolean isConnected =  activeNetwork == null ? false : true;
		if(!isConnected)
		{	
			Global.internetActive = false;
			if(MainActivity.resumed)
				Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
			// Set whether or not the loss toast was shown, so a later restore broadcast can still
			// report the return.
			activity.connectionLost = true;
		}
		else
		{	
			Global.internetActive = true;
			// The restored toast appears only on the news list or details screens, while
			// MainActivity is resumed, after a recorded loss. Clearing connectionLost keeps it from
			// repeating.
			if((Global.cSCREEN == SCREEN.NEWS_DETAILS || Global.cSCREEN == SCREEN.NEWS_LIST) && (MainActivity.resumed && activity.connectionLost)){
				Toast.makeText(context, R.string.internet_connection_restored, Toast.LENGTH_LONG).show(); 
				activity.connectionLost = false;
			}
		}
	}

}

/*
 * Hosts the app's main screens by swapping fragments into R.id.container and keeping the action
 * bar title and up button in step with each swap. It also ties the analytics tracker to the
 * visible lifetime, registers a connectivity receiver, and creates the notifications manager,
 * redrawing the menu icon or the notifications list when unread items arrive. Back handling is
 * custom: the back key navigates only while the up button is enabled, and onBackPressed does
 * nothing, so leaving goes through the exit menu option. The menu and action bar are kept in
 * static fields for other classes to reach.
 */
package com.beldenix.newsfeed.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.Utils;
import com.beldenix.newsfeed.custom.CustomTypefaceSpan;
import com.beldenix.newsfeed.fragments.AboutFragment;
import com.beldenix.newsfeed.fragments.NewsPlaceholderFragment;
import com.beldenix.newsfeed.fragments.NotificationsFragment;
import com.beldenix.newsfeed.fragments.SettingsFragment;
import com.beldenix.newsfeed.fragments.TopicsSourcesPlaceholderFragment;
import com.beldenix.newsfeed.fragments.TutorialFragment;
import com.beldenix.newsfeed.notifications.NotificationsManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends AppCompatActivity implements NotificationsManager.NotificationsUpdatedListener
{		
	/**
	 * Set true in onResume and false in onPause; static, so other classes can read it.
	 */
	static boolean resumed;
	/**
	 * Stored by updateActionBar(boolean) so the title-only overload can re-apply it and onKeyDown
	 * can decide whether back navigates.
	 */
	private static boolean homeAsUpEnabled;
	private BroadcastReceiver connectivityReceiver;
	boolean connectionLost = false;
	Toast exitToast;
	public static Menu menu;
	public static ActionBar actionBar;	
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Get Google analytics instance.
		Global.GoogleAnalyticsTracker = EasyTracker.getInstance(this);
		
		// Debuggable builds run analytics as a dry run with the test tracking ID; other builds use
		// the live ID.
		if (Utils.isInDebug(this))
		{			
			GoogleAnalytics.getInstance(this).setDryRun(true);			
	        Global.GoogleAnalyticsTracker.set(Fields.TRACKING_ID, this.getResources().getString(R.string.google_analytics_test_id));			
		}
		else
		{
			Global.GoogleAnalyticsTracker.set(Fields.TRACKING_ID, this.getResources().getString(R.string.google_analytics_id));
		}
		
		// Paired with activityStop in onStop.
		Global.GoogleAnalyticsTracker.activityStart(this);
	}
	
	@Override
	protected void onStop()
	{
		Global.GoogleAnalyticsTracker.activityStop(this);
		super.onStop();
	}
	
	public void initActionBar()
	{
		actionBar = getSupportActionBar();
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setElevation(0);
	}
	
	/**
	 * Needs initActionBar to have run first, since every overload writes to the static actionBar.
	 */
	public static void updateActionBar(boolean enableUpButton, String title)
	{
		updateActionBar(enableUpButton);
		SpannableString t = new SpannableString(title);
		t.setSpan(new CustomTypefaceSpan(Global.appTitleTypeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    actionBar.setTitle(t);
	}
	
	public static void updateActionBar(String title)
	{		
		SpannableString t = new SpannableString(title);
		t.setSpan(new CustomTypefaceSpan(Global.appTitleTypeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    actionBar.setTitle(t);
	    // Re-applies the stored flag so a title change keeps the up button as last set.
	    actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
	}
	
	public static void updateActionBar(boolean enableUpButton)
	{
	    actionBar.setDisplayHomeAsUpEnabled(enableUpButton);
	    homeAsUpEnabled = enableUpButton;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Must come before showNewsList, which calls updateActionBar on the static actionBar.
		initActionBar();
		registerConnectivityReceiver();
		initNotifications();
		
		// On recreation the fragment manager restores the previous fragment, so the news list is
		// added only on a fresh start.
		if (savedInstanceState == null)
		{
			// App just started.
			
			showNewsList();
		}
		
		// Force the overflow menu even on devices with a hardware menu key.
		try
		{
			ViewConfiguration viewConfiguration = ViewConfiguration.get(this);			
			// Reads a private framework field by name; if it is absent the exception is printed
			// and the device's own menu key setting stays.
			Field f = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (f != null)
			{
				f.setAccessible(true);
				f.setBoolean(viewConfiguration, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	void initNotifications()
	{
		String serverUrl = getResources().getString(R.string.notificationsServer);
		// This activity is both context and listener, so onNotificationsUpdated is called back
		// here.
		Global.NotificationsInfo.notificationsManager = new NotificationsManager(this, serverUrl, this);
		Global.NotificationsInfo.notificationsManager.update(true);
	}
	
	@Override
	public void onNotificationsUpdated()
	{
		if (Global.NotificationsInfo.notificationsManager.areUnread())
		{
			// Off the notifications screen, invalidating the menu makes onCreateOptionsMenu run
			// again and pick the unread icon; on that screen the updater is posted to the list
			// view so it runs on the UI thread.
			if (Global.cSCREEN != Global.SCREEN.NOTIFICATIONS)
			{
				supportInvalidateOptionsMenu();
			}
			else
			{
				Global.NotificationsInfo.notificationsListView.post(new NotificationsUpdater(this));
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		resumed = false;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterConnectivityReceiver();
		// Cleared so the static field stops referring to this activity's menu after destruction.
		menu = null;
	}

	void registerConnectivityReceiver()
	{
		try
		{
			// The null check stops the same receiver from being registered twice.
			if (connectivityReceiver == null)
			{
				connectivityReceiver = new ConnectivityReceiver(this);
				registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	void unregisterConnectivityReceiver()
	{
		try
		{
			// Unregistering a receiver that was never registered throws; that is caught and
			// printed.
			unregisterReceiver(connectivityReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.options_menu, menu);
	    
	    // Show icons in the overflow menu.
	    try
	    {
			// Calls a hidden method on the menu's concrete class by reflection; where it does not
			// exist the exception is printed and overflow items show no icons.
			Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
			m.setAccessible(true);
			m.invoke(menu, true);
	    }
		catch (Exception e)
		{
			e.printStackTrace();
		}
	    
	    // Skipped until the manager exists, leaving the icon from the menu resource.
	    if (Global.NotificationsInfo.notificationsManager != null)
	    {	    
		    MenuItem item = menu.findItem(R.id.notifications_menu_option);
		    
		    if (Global.NotificationsInfo.notificationsManager.areUnread())
		    {
		    	item.setIcon(R.drawable.ic_unread_notificaton);	    
		    }
		    else
		    {
		    	item.setIcon(R.drawable.ic_notification);	    	
		    }
	    }
	    
	    // Kept in a static field for use outside this callback, until this activity is destroyed.
	    this.menu = menu;
	    return true;
	}
	
	public void startReadingButton_OnClick(View view)
	{
		showNewsList();	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		
		switch (item.getItemId())
		{
			case android.R.id.home:
				navigateBack();
				return true;
			case R.id.about_menu_option:
				showAbout();
				return true;
			
			case R.id.settings_menu_option:
				showSettings();
				return true;
				
			case R.id.tutorial_menu_option:
				showTutorial();
				return true;
				
			// Both topics options open the same screen, as do both notifications options below.
			case R.id.topics_home_menu_option:
				showTopics();
				return true;
				
			case R.id.topics_menu_option:
				showTopics();
				return true;
				
			case R.id.notifications_menu_option:
				showNotifications();
				return true;
				
			case R.id.notifications_home_menu_option:
				showNotifications();
				return true;
		
			case R.id.feedback_menu_option:
				sendFeedback();
				return true;
			
			case R.id.rate_menu_option:	
				rateApp();
				return true;
				
			case R.id.recommended_menu_option:
				showRecommendedApps();
				return true;
				
			case R.id.exit_menu_option:
				exitApp();
				return true;
				
			default:
		    	result = super.onOptionsItemSelected(item);
		    	break;
		}
			
		return result;
	}
		
	/**
	 * Each show method replaces whatever fragment is in the container and then sets the title and
	 * up button; the news list clears the title and hides the up button.
	 */
	void showNewsList()
	{	
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
			.replace(R.id.container, new NewsPlaceholderFragment())
			.commit();  
		
		updateActionBar(false, "");
	}
	
	void showNotifications()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager.beginTransaction()
	    	.replace(R.id.container, new NotificationsFragment())
	    	.commit(); 	
		
		updateActionBar(true, getResources().getString(R.string.title_notifications));
	}
	
	void showSettings()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager.beginTransaction()
	    	.replace(R.id.container, new SettingsFragment())
	    	.commit(); 	
		
		updateActionBar(true, getResources().getString(R.string.title_settings));
	}
	
	void showTopics()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager.beginTransaction()
	    	.replace(R.id.container, TopicsSourcesPlaceholderFragment.newInstance())
	    	.commit(); 	
		
		updateActionBar(true, getResources().getString(R.string.title_topics));
	}
	
	void showTutorial()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager
	    	.beginTransaction()
	    	.replace(R.id.container, new TutorialFragment())
	    	.commit(); 
	    
	    updateActionBar(true, getResources().getString(R.string.title_tutorial));   
	}
	
	void rateApp()
	{
		if (Global.GoogleAnalyticsTracker != null)
		{
			Global.GoogleAnalyticsTracker.send(MapBuilder.createEvent("MENU", "SELECT", "RATE APP", null).build());
		}
		
		try
		{
			// Tries the store app's market scheme first and falls back to the web store page when
			// no activity can handle it.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);		
		}
		catch (ActivityNotFoundException e)
		{
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}
	}
	
	void sendFeedback()
	{
		if (Global.GoogleAnalyticsTracker != null)
		{
			Global.GoogleAnalyticsTracker.send(MapBuilder.createEvent("MENU", "SELECT", "FEEDBACK", null).build());
		}
		
		Intent Email = new Intent(android.content.Intent.ACTION_SEND);
		Email.setType("plain/text");		
		String emailAddress = getResources().getString(R.string.contact_mail_address);
		
		// Sends to one address from resources with an empty body, through a chooser with an empty
		// title.
		Email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailAddress });
		String emailSubject = getResources().getString(R.string.contact_mail_subject);
		Email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		Email.putExtra(android.content.Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(Email, ""));
	}
	
	void showAbout()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager.beginTransaction()
	    		.replace(R.id.container, new AboutFragment())
	    		.commit(); 
	    
	    updateActionBar(true, getResources().getString(R.string.title_about));
	}
	
	void showRecommendedApps()
	{
		if (Global.GoogleAnalyticsTracker != null)
		{
			Global.GoogleAnalyticsTracker.send(MapBuilder.createEvent("MENU", "SELECT", "RECOMMENDED", null).build());
		}
		
		try
		{
			// Same market-then-web fallback as rateApp, here searching by publisher.
			Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);		
		}
		catch (ActivityNotFoundException e)
		{
			Uri uri = Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}		
	}
	
	void exitApp()
	{
		// The screen is marked EXIT before the toast shows and the wait task starts.
		Global.cSCREEN = Global.SCREEN.EXIT;
		exitToast = Toast.makeText(this, R.string.exitToast, Toast.LENGTH_LONG);
		exitToast.show();				
		
		new TopicsWaitTask(this).execute();
	}
	
	void navigateBack()
	{
		// On the news screens it animates the news pager to page NEWS_LIST.getInt(), which is 0;
		// any other screen is replaced by a new news list.
		if (Global.cSCREEN == Global.SCREEN.NEWS_LIST || Global.cSCREEN == Global.SCREEN.NEWS_DETAILS)
		{
			Global.NewsInfo.viewPager.setCurrentItem(Global.SCREEN.NEWS_LIST.getInt(), true);
		}
		else
		{
			showNewsList();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:				
				// With the up button hidden the key is still consumed, so back on the news list
				// does nothing.
				if (homeAsUpEnabled)
				{
					navigateBack();
				}
				
				result = true;
				break;
			
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		
		return result;
	}
	
	@Override
	public void onBackPressed()
	{
		// We don't want this functionality (user exit on back pressed).
		// Handled in onKeyDown method.
	}
}

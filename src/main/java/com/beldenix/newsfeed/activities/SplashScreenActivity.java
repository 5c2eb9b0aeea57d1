/*
 * Startup screen that prepares process-wide state in Global before MainActivity opens. On the main
 * thread, onCreate loads the typefaces, tab height and display metrics and records any link shared
 * into the app. It then starts StartupTask, which builds the topic stores and calls loadSettings
 * in the background. After a minimum delay that task opens MainActivity and finishes this
 * activity. loadTypefaces must run before the title's typeface is set, since that step reads
 * Global.appNameTypeface.
 */
package com.beldenix.newsfeed.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;

public class SplashScreenActivity extends AppCompatActivity {

	/**
	 * Empty override, so the back key does nothing while startup runs.
	 */
	@Override
	public void onBackPressed()
	{

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		
		TextView appNameTextView = (TextView) findViewById(R.id.splashLabel);
		loadTypefaces();
		appNameTextView.setTypeface(Global.appNameTypeface);
		
		// get height of tabLayout and convert to dp
		Global.tabHeight = (int) (getResources().getDimension(R.dimen.tabHeight) / getResources().getDisplayMetrics().density);
		loadDisplayMetrics();
		// An empty string is stored when nothing usable was shared.
		Global.SharedUri.setLink(getSharedLink());
		new StartupTask(this, this).execute();		
	}

	/**
	 * Returns the EXTRA_TEXT of an ACTION_SEND intent of type text/plain when it starts with
	 * "http", and "" in every other case. Shared text that does not start with "http" also shows
	 * an invalid-link toast. Any exception, such as startsWith on the null that getStringExtra
	 * returns when the extra is absent, is printed and yields "".
	 */
	String getSharedLink()
	{
		String link = "";
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();
		
		try{
			if(Intent.ACTION_SEND.equals(action) && type != null)
			{
				if("text/plain".equals(type))
				{
					link = intent.getStringExtra(Intent.EXTRA_TEXT);
					if(!link.startsWith("http"))
					{
						link = "";
						Toast.makeText(getApplicationContext(), R.string.error_invalid_link, Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch(Exception ex)
		{
			ex.printStackTrace();
			link = "";
		}
		return link;
	}
	
	void loadTypefaces()
	{
		AssetManager am = getAssets();
		
		Global.appNameTypeface = Typeface.createFromAsset(am, "fonts/PoiretOne-Regular.ttf");
		Global.appTitleTypeface = Typeface.createFromAsset(am, "fonts/RobotoCondensed-Regular.ttf");
		Global.tabsTypeface = Typeface.createFromAsset(am, "fonts/RobotoCondensed-Bold.ttf");
		Global.newsTitleTypeface = Typeface.createFromAsset(am, "fonts/RobotoCondensed-Light.ttf");
		Global.newsContentTypeface = Typeface.createFromAsset(am, "fonts/RobotoCondensed-Light.ttf");
		Global.appControlsTypeface = Typeface.createFromAsset(am, "fonts/RobotoCondensed-Regular.ttf");
	}
	
	/**
	 * Called from StartupTask's background thread, not from onCreate. Each missing preference
	 * falls back to the default given here, for example a refresh interval of 15 and a max feeds
	 * age of 7.
	 */
	void loadSettings()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Global.SettingsInfo.feedSourcesRefreshInterval = prefs.getInt("feedSourcesRefreshInterval", 15);
		Global.SettingsInfo.maxFeedsAge = prefs.getInt("maxFeedsAge", 7);
		Global.SettingsInfo.feedsViewType = prefs.getString("feedsViewType", "Compact");
		
		Global.SettingsInfo.articleTextColor = prefs.getString("articleTextColor", "Gray");
		Global.SettingsInfo.showArticleCard = prefs.getBoolean("showArticleCard", false);
		
		Global.SettingsInfo.newsTabsAnimation = prefs.getString("newsTabsAnimation", "Depth");
		Global.SettingsInfo.topicsTabsAnimation = prefs.getString("topicsTabsAnimation", "Depth");
	}
	
	/**
	 * Fills Global.displayMetrics from the default display of this activity's window.
	 */
	void loadDisplayMetrics()
	{
		Global.displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(Global.displayMetrics);
	}
}

package com.beldenix.newsfeed;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.beldenix.newsfeed.topics.Topics;
import com.beldenix.newsfeed.xmltopics.XmlTopics;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * App-wide mutable state kept in static fields. It lasts as long as the process and is shared by
 * every activity and fragment.
 */
public class Global
{	
	public static boolean internetActive;
	/**
	 * The screen currently shown. It starts on the news list, and code such as
	 * MainActivity.navigateBack branches on it.
	 */
	public static Global$SCREEN cSCREEN = Global$SCREEN.NEWS_LIST;
	public static DisplayMetrics displayMetrics;	
	public static Topics topics;
	public static XmlTopics xmlTopics;
	public static EasyTracker GoogleAnalyticsTracker;
	public static int tabHeight;
	
	/**
	 * HTTP and RSS patterns match except that the HTTP one also parses a zone name. The Atom
	 * pattern has no zone and no fractional seconds.
	 */
	public static final String DATE_FORMAT_HTTP = "EEE, dd MMM yyyy HH:mm:ss zzz";
	public static final String DATE_FORMAT_RSS = "EEE, dd MMM yyyy HH:mm:ss";
	public static final String DATE_FORMAT_ATOM = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss";
	
	public static Typeface appNameTypeface;
	public static Typeface appTitleTypeface;
	public static Typeface appControlsTypeface;
	public static Typeface newsTitleTypeface;
	public static Typeface newsContentTypeface;
	public static Typeface tabsTypeface;
	
	/**
	 * Not final, so these limits can be changed at run time.
	 */
	public static int MINIMUM_ARTICLE_LENGTH = 300;
	public static int CONNECTION_TIMEOUT = 5000;
	
	public static final String UUID_BOOKMARKS = "b502aecb-b15d-4fe0-a374-f351df008cb3";
	/**
	 * A fixed desktop-browser user-agent string.
	 */
	public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/535.2 (KHTML, like Gecko) Chrome/15.0.874.120 Safari/535.2";
}

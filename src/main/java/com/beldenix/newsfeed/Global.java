/*
 * Holds process-wide state in static fields that activities and fragments read and write directly:
 * the current screen, parsed topics, fonts, the analytics tracker, settings values, and references
 * to live views such as the news and topics pagers. Apart from constants and a few defaults
 * nothing here is initialised, so each field stays null, zero or false until other code assigns
 * it, and readers must cope with that. The nested classes only group related fields; SharedUri
 * also filters which links it accepts.
 */
package com.beldenix.newsfeed;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.CustomViewPager;
import com.beldenix.newsfeed.custom.IFragmentRefresh;
import com.beldenix.newsfeed.custom.ViewPagerTabs;
import com.beldenix.newsfeed.notifications.NotificationsManager;
import com.beldenix.newsfeed.topics.BaseFeed;
import com.beldenix.newsfeed.topics.Topics;
import com.beldenix.newsfeed.xmltopics.XmlTopics;
import com.google.analytics.tracking.android.EasyTracker;

public class Global
{	
	public static boolean internetActive;
	/**
	 * Starts on the news list; MainActivity.exitApp sets it to EXIT, and MainActivity compares it
	 * to decide how back navigation and notification updates behave.
	 */
	public static Global.SCREEN cSCREEN = Global.SCREEN.NEWS_LIST;
	public static DisplayMetrics displayMetrics;	
	public static Topics topics;
	public static XmlTopics xmlTopics;
	public static EasyTracker GoogleAnalyticsTracker;
	public static int tabHeight;
	
	/**
	 * SimpleDateFormat patterns: the HTTP form ends with a zone name, the RSS and general forms
	 * stop at seconds, and the Atom form has a quoted literal T between date and time.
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
	
	public static int MINIMUM_ARTICLE_LENGTH = 300;
	public static int CONNECTION_TIMEOUT = 5000;
	
	public static final String UUID_BOOKMARKS = "b502aecb-b15d-4fe0-a374-f351df008cb3";
	public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/535.2 (KHTML, like Gecko) Chrome/15.0.874.120 Safari/535.2";
	
	public static class NewsInfo
	{
		public static BaseFeed currentFeed;
		public static CustomViewPager viewPager;
		public static ScreenSlidePagerAdapter viewPagerAdapter;
		public static IFragmentRefresh bookmarksTabFragment;
		public static boolean bookmarksTabSelected;
		public static boolean updatebookmarksPage;
	}
	
	public static class NotificationsInfo
	{
		public static NotificationsManager notificationsManager;
		public static RecyclerView notificationsListView;
	}
	
	public enum SCREEN
	{
		/**
		 * Each constant carries an explicit int; MainActivity.navigateBack passes NEWS_LIST's
		 * value 0 as a pager page index, so renumbering changes which page it shows.
		 */
		NEWS_LIST (0), NEWS_DETAILS (1), TOPICS (2), TUTORIAL (3), ABOUT (4), SETTINGS (5), NOTIFICATIONS (6), EXIT (7);
		private int type;
	
		SCREEN (int type)
		{
			this.type = type;
		}
	
		public int getInt()
		{
			return type;
		}
	}
	
	public static class SettingsInfo
	{
		public static int feedSourcesRefreshInterval;
		public static String feedsViewType;
		public static String newsTabsAnimation;
		public static String topicsTabsAnimation;
		public static int maxFeedsAge;
		public static String articleTextColor;
		public static boolean showArticleCard;
	}
	
	public static class SharedUri
	{
		public static String link = "";
		public static boolean received = false; 
		/**
		 * Null or empty input is ignored and leaves the previous link and flag as they were;
		 * otherwise the link is stored and received becomes true.
		 */
		public static void setLink(String link)
		{
			if (link == null || link.length() == 0)
			{
				return;
			}
		
			SharedUri.link = link;
			received  = true;
		}
	
		/**
		 * Only empties link; received keeps its current value.
		 */
		public static void clearLink()
		{
			link = "";
		}
	}
	
	public static class TopicsInfo
	{
		public static ViewPagerTabs viewPagerTabs;
		public static ViewPager viewPager;
	}
}

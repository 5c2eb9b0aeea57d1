package com.beldenix.newsfeed;

/**
 * No defaults here: the ints start at 0 and the Strings at null until settings are loaded.
 */
public class Global$SettingsInfo
{
	public static int feedSourcesRefreshInterval;
	public static String feedsViewType;
	public static String newsTabsAnimation;
	public static String topicsTabsAnimation;
	public static int maxFeedsAge;
	public static String articleTextColor;
	public static boolean showArticleCard;
}

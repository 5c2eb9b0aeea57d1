package com.beldenix.newsfeed;

import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.CustomViewPager;
import com.beldenix.newsfeed.custom.IFragmentRefresh;
import com.beldenix.newsfeed.topics.BaseFeed;

/**
 * Static references to the news pager and feed state. MainActivity.navigateBack uses viewPager
 * without a null check, so it must be set before a back navigation on a news screen.
 */
public class Global$NewsInfo
{
	public static BaseFeed currentFeed;
	public static CustomViewPager viewPager;
	public static ScreenSlidePagerAdapter viewPagerAdapter;
	public static IFragmentRefresh bookmarksTabFragment;
	public static boolean bookmarksTabSelected;
	public static boolean updatebookmarksPage;
}

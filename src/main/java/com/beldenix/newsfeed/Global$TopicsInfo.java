package com.beldenix.newsfeed;

import android.support.v4.view.ViewPager;

import com.beldenix.newsfeed.custom.ViewPagerTabs;

/**
 * Static view references, null until assigned.
 */
public class Global$TopicsInfo
{
	public static ViewPagerTabs viewPagerTabs;
	public static ViewPager viewPager;
}

/*
 * Backs a view pager with two parallel raw lists, tab titles and fragments, kept index for index:
 * each add, remove and move applies the same change to both. Tabs are found by title, matching the
 * first equal entry. Because getItemPosition always answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and rebuild its pages, and instantiateItem writes the
 * fragment actually shown back into the list.
 */
package com.beldenix.newsfeed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.custom.IFragmentRefresh;

import java.util.ArrayList;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
{
	ArrayList titles;
	ArrayList fragments;
	
	public ScreenSlidePagerAdapter(FragmentManager fm, ArrayList fragments, ArrayList titles)
	{
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		return (CharSequence)this.titles.get(position);
	}
	
	public String getPageTitleStr(int position)
	{
		return (String)this.titles.get(position);
	}
	
	public boolean renamePageTitle(String currentName, String newName)
	{
		boolean renamed = false;
		int pos = this.titles.indexOf(currentName);
		
		// A title that isn't in the list gives -1, and the method returns false without changing
		// anything.
		if(pos != -1)
		{
			this.titles.set(pos, newName);
			renamed = true;
			notifyDataSetChanged();
		}
		
		return renamed;
	}
	
	/**
	 * The item at fromPos moves to toPos. For example, [A,B,C,D] with (3,1) gives [A,D,B,C].
	 */
	public void moveItem(int fromPos, int toPos)
	{	
		int from = Math.max(fromPos, toPos);
		int to = Math.min(fromPos, toPos);
		
		if(to >= 0 && from < this.titles.size())
		{
			String title = (String)this.titles.remove(fromPos);
			
			this.titles.add(toPos, title);
			
			Fragment fragment = (Fragment)this.fragments.remove(fromPos);
			this.fragments.add(toPos, fragment);
		}
	}

	@Override
	public Fragment getItem(int position)
	{
		return (Fragment)this.fragments.get(position);
	}
	
	public void addItem(String title, Fragment fragment)
	{			
		// Inserts before the current last tab, so the last one stays last; titles [A,B,C] plus X
		// give [A,B,X,C].
		int newPos = this.titles.size()-1;
			
		this.titles.add(newPos, title);
		this.fragments.add(newPos, fragment);
			
		notifyDataSetChanged();
	}
	
	public int removeItem(String title)
	{
		// Returns the removed tab's index, or -1 when no tab has this title.
		int pos = this.titles.indexOf(title);
		
		if(pos != -1)
		{
			this.titles.remove(pos);
			this.fragments.remove(pos);
			
			 notifyDataSetChanged();
		}
		
		return pos;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Fragment fragment = (Fragment)super.instantiateItem(container, position);
		// After the activity is recreated the pager shows the page its manager restored, so that
		// page takes the place of the one made for it, here and as the bookmarks tab.
		if (fragments.get(position) == Global.NewsInfo.bookmarksTabFragment)
			Global.NewsInfo.bookmarksTabFragment = (IFragmentRefresh) fragment;
		// Storing the shown fragment keeps getItem, moveItem and removeItem working on the live
		// page rather than on a replaced instance.
		fragments.set(position, fragment);
		return fragment;
	}
	
	@Override
	public int getCount()
	{
		return this.fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		// Tells the pager that no page keeps its position, so every change rebuilds all pages and
		// renamed, added or removed tabs show their current fragments.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object)
	{	
		super.destroyItem(container, position, object);
	}
}

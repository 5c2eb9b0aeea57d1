/*
 * Builds the news list screen: it inflates a view pager with tabs, applies a page transition
 * chosen by the stored news animation setting, and hands the pager, tabs and child fragment
 * manager to a background PagerSetupTask. Any animation value other than Zoom Out or Depth, None
 * included, leaves the pager with no transformer. A help panel can be swapped into the host
 * activity's prompt container before the pager is touched. Tab changes go to
 * TabPageChangeListener, which holds this fragment and can call showPageTitle.
 */
package com.beldenix.newsfeed.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SettingsInfo;
import com.beldenix.newsfeed.Global.SharedUri;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.DepthPageTransformer;
import com.beldenix.newsfeed.custom.ViewPagerTabs;
import com.beldenix.newsfeed.custom.ZoomOutPageTransformer;

public class NewsListPlaceholderFragment extends Fragment {

	/**
	 * Set once this fragment's view is torn down, so holders of the fragment can check whether the
	 * view still exists.
	 */
	boolean destroyed;
	ScreenSlidePagerAdapter pagerAdapter;
	
	/**
	 * pagerAdapter must be assigned before this is called, or getPageTitle throws a
	 * NullPointerException.
	 */
	void showPageTitle(int position){
		// The shared-link flag is cleared each time a page title is shown, so it stays set only
		// until the next page change.
		String title = pagerAdapter.getPageTitle(position).toString();
		//reset the flag of a received shared link
		if( SharedUri.received )
			SharedUri.received = false;
		MainActivity.updateActionBar(title);
	}
	
	@Override
	public void onDestroyView() {
		//keep track of this fragments
		destroyed = true;
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//inflate layout to a view
		View rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
		// The help panel goes into the activity's prompt container, not into rootView, so it can
		// run before the pager is looked up.
		showHelpIfNeeded();
		//find the view pager
		ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.ViewPager);
		//and the tabs
	        ViewPagerTabs slidingTabs = (ViewPagerTabs) rootView.findViewById(R.id.ViewPagerTabs);
	            slidingTabs.setTypeface(Global.tabsTypeface, Typeface.BOLD);
	            // The listener is given this fragment so page changes can reach showPageTitle.
	            slidingTabs.setOnPageChangeListener(new TabPageChangeListener(this));
	        //set view pager transformer
	        if( SettingsInfo.newsTabsAnimation.compareTo("Zoom Out")==0 )
	            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
	        else if( SettingsInfo.newsTabsAnimation.compareTo("Depth")==0 )
	            viewPager.setPageTransformer(true, new DepthPageTransformer());
	        else if( SettingsInfo.newsTabsAnimation.compareTo("None")==0 )
	            ;
		//and set up the pager in the background
		new PagerSetupTask(this, viewPager, slidingTabs, getChildFragmentManager()).execute();
		//return rootView
		return rootView;
	}
	
        /**
         * Returns true only when it queued the help fragment. The stored value under helpNewsList
         * defaults to 0 and is compared exactly with the parsed resource, so a stored 0 against a
         * resource of 1.2 shows help. Float.parseFloat throws NumberFormatException if the
         * resource is not a number. This method only reads the stored version and never writes it.
         */
        boolean showHelpIfNeeded(){
		boolean wasThereHelp = false;
		float lastViewedPromtVersion = PreferenceManager.getDefaultSharedPreferences(getActivity()).getFloat("helpNewsList", 0f);
		float toViewThisPromtVersion = Float.parseFloat(getActivity().getResources().getString(R.string.TO_VIEW_THIS_PROMT_VERSION));
		if( lastViewedPromtVersion!=toViewThisPromtVersion ){
			// commit() schedules the replace rather than running it at once, so the panel appears
			// after this method returns.
			getActivity().getSupportFragmentManager().beginTransaction()
			.replace(R.id.prompt, new HelpNewsListFragment()) //show its help fragment
			.commit();
			wasThereHelp = true;
		}
		return wasThereHelp;
	}
}

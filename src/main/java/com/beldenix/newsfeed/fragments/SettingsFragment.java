/*
 * Builds the settings screen. Each spinner is backed by a list of fixed choices, preselected from
 * the matching SettingsInfo value, and given a listener that receives this fragment. The listeners
 * shown in this package read the choice list and the preferences field through the fragment by
 * spinner position, so each list must keep the order its adapter shows. The article card checkbox
 * is wired the same way with its own listener. The news and topics animation spinners share one
 * adapter over tabsAnimations.
 */
package com.beldenix.newsfeed.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.Global.SettingsInfo;
import com.beldenix.newsfeed.R;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class SettingsFragment extends Fragment{

	/**
	 * These choice lists are rebuilt on every onCreateView, and the listeners index them by
	 * selected position.
	 */
	ArrayList<Integer> refreshIntervals;
	ArrayList<Integer> maxFeedsAges;
	ArrayList<String> feedsViewTypes;
	ArrayList<String> articleColors;
	ArrayList<String> tabsAnimations;
	
	/**
	 * Default shared preferences. This is assigned in onCreateView before any listener is
	 * attached, and the listeners write new choices through it.
	 */
	SharedPreferences preferences;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "SETTINGS");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.SETTINGS;
	    //inflate layout to a view
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		//refresh interval spinner
		Spinner refreshIntervalSpinner = (Spinner) view.findViewById(R.id.refreshIntervalSpinner);
			// Only 5, 15 and 30 are offered. If the stored interval is not one of them, indexOf
			// returns -1 and that is what setSelection receives.
			refreshIntervals = new ArrayList<Integer>();
				refreshIntervals.add(5);
				refreshIntervals.add(15);
				refreshIntervals.add(30);
			ArrayAdapter refreshIntervalAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, refreshIntervals);
				refreshIntervalAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			refreshIntervalSpinner.setAdapter(refreshIntervalAdapter);
			refreshIntervalSpinner.setSelection(refreshIntervals.indexOf(SettingsInfo.feedSourcesRefreshInterval));
			// The listener gets this fragment so it can reach refreshIntervals and preferences.
			refreshIntervalSpinner.setOnItemSelectedListener(new RefreshIntervalSelectListener(this));
		//max feeds age spinner
		Spinner maxFeedsAgeSpinner = (Spinner) view.findViewById(R.id.maxFeedsAgeSpinner);
			// Ages run from 1 to 30 inclusive, so the list index is the age minus one. For
			// example, a stored age of 7 selects position 6.
			maxFeedsAges = new ArrayList<Integer>();
				for( int i=1; i<=30; i++)
					maxFeedsAges.add(i);
			ArrayAdapter maxFeedsAgeAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, maxFeedsAges);
				maxFeedsAgeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			maxFeedsAgeSpinner.setAdapter(maxFeedsAgeAdapter);
			maxFeedsAgeSpinner.setSelection(maxFeedsAges.indexOf(SettingsInfo.maxFeedsAge));
			maxFeedsAgeSpinner.setOnItemSelectedListener(new MaxAgeSelectListener(this));			
		//feeds views
		Spinner feedsViewsSpinner = (Spinner) view.findViewById(R.id.feedsViewsSpinner);
			// Matching is by exact string, so the stored view type must be Classic or Compact with
			// the same case, or indexOf gives -1.
			feedsViewTypes = new ArrayList<String>();
				feedsViewTypes.add("Classic");
				feedsViewTypes.add("Compact");
			ArrayAdapter feedsViewsAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, feedsViewTypes);
				feedsViewsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			feedsViewsSpinner.setAdapter(feedsViewsAdapter);
			feedsViewsSpinner.setSelection(feedsViewTypes.indexOf(SettingsInfo.feedsViewType));
			feedsViewsSpinner.setOnItemSelectedListener(new ViewTypeSelectListener(this));
		//show articles card
		((CheckBox) view.findViewById(R.id.newsCardCheckBox)).setChecked(SettingsInfo.showArticleCard); //show/hide switch
		((CheckBox) view.findViewById(R.id.newsCardCheckBox)).setOnCheckedChangeListener(new ArticleCardSwitchListener(this));
		//article text color
		Spinner articleTextColorSpinner = (Spinner) view.findViewById(R.id.articleTextColorSpinner);
			// Only Gray and Black are offered. ArticleTextColorListener indexes this list by
			// position and stores the chosen string.
			articleColors = new ArrayList<String>();
				articleColors.add("Gray");
				articleColors.add("Black");
			ArrayAdapter articleTextColorAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, articleColors);
				articleTextColorAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			articleTextColorSpinner.setAdapter(articleTextColorAdapter);
			articleTextColorSpinner.setSelection(articleColors.indexOf(SettingsInfo.articleTextColor));
			articleTextColorSpinner.setOnItemSelectedListener(new ArticleTextColorListener(this));
		//tabs transition animations
		tabsAnimations = new ArrayList<String>();
			tabsAnimations.add("Zoom Out");
			tabsAnimations.add("Depth");
			tabsAnimations.add("None");
		//news tabs animation
		Spinner newsAnimationsSpinner = (Spinner) view.findViewById(R.id.newsAnimationsSpinner);
			ArrayAdapter newsAnimationsAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, tabsAnimations);
				newsAnimationsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			newsAnimationsSpinner.setAdapter(newsAnimationsAdapter);
			newsAnimationsSpinner.setSelection(tabsAnimations.indexOf(SettingsInfo.newsTabsAnimation));
			newsAnimationsSpinner.setOnItemSelectedListener(new NewsTabsAnimationListener(this));
		//topics tabs animation
		Spinner topicsAnimationsSpinner = (Spinner) view.findViewById(R.id.topicsAnimationsSpinner);
			// Reuses the news adapter, so both spinners show the same tabsAnimations entries and
			// only their listeners and preselected values differ.
			topicsAnimationsSpinner.setAdapter(newsAnimationsAdapter);
			topicsAnimationsSpinner.setSelection(tabsAnimations.indexOf(SettingsInfo.topicsTabsAnimation));
			topicsAnimationsSpinner.setOnItemSelectedListener(new TopicsTabsAnimationListener(this));
	    //return view
	    return view;
	}

}

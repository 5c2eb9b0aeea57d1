/*
 * Builds the topics screen. It logs an analytics view, marks the current screen, and may show a
 * help prompt. It then inflates a swipe-refresh container, an add-topic button and a view pager
 * with tabs, storing the pager and tabs in the shared TopicsInfo holder. The refresh indicator is
 * started through a posted runnable, pull-to-refresh gets no listener, and the add button starts
 * hidden. Topic loading runs in LoadTopicsTask, which receives this fragment, the pager, the tabs,
 * an empty topic list, the child fragment manager, the button and the refresh layout.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.Global.SettingsInfo;
import com.beldenix.newsfeed.Global.TopicsInfo;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.AllTopicsAdapter;
import com.beldenix.newsfeed.custom.DepthPageTransformer;
import com.beldenix.newsfeed.custom.ViewPagerTabs;
import com.beldenix.newsfeed.custom.ZoomOutPageTransformer;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TopicsSourcesPlaceholderFragment extends Fragment {
	
	/**
	 * topicsList is created empty in each onCreateView and handed to LoadTopicsTask, which also
	 * receives this fragment.
	 */
	AllTopicsAdapter adapter;
	ArrayList<String> topicsList;
	/**
	 * Fetched from the activity each time the view is created, before the layout is inflated.
	 */
	InputMethodManager inputMethodManager;
	
	/**
	 * Set when the view is torn down, so work that still holds this fragment can check whether the
	 * view is gone.
	 */
	boolean destroyed;
	
	public static TopicsSourcesPlaceholderFragment newInstance(){
		return new TopicsSourcesPlaceholderFragment();
	}
	
	@Override
	public void onDestroyView() {
		//keep track of this fragments
		destroyed = true;
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "TOPICS");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.TOPICS;
	    //try to show help prompt
	    showHelpIfNeeded();
            //init input method manager for hiding/showing soft keys
	    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //inflate view for browsing topics
            View rootView = inflater.inflate(R.layout.fragment_all, container, false);
            //get swipe refresh layout and set it up
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
            // With a null listener, a pull gesture triggers no refresh callback from this
            // fragment.
            swipeRefreshLayout.setOnRefreshListener(null);
            // Takes color resource ids, which the progress indicator uses for its colors.
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // Moves the indicator: scaling enabled, start offset Global.tabHeight, end offset 96
            // pixels.
            swipeRefreshLayout.setProgressViewOffset(true, Global.tabHeight, 96);
            // Posting queues the runnable on the layout's message queue, so it runs on the UI
            // thread after this method returns.
            swipeRefreshLayout.post(new SetRefreshingRunnable(this, swipeRefreshLayout));
            //initialize ImageButton (to add new topic)
            final ImageButton imageButton = (ImageButton) rootView.findViewById(R.id.addTopic);
            	// The button starts hidden and is also passed to LoadTopicsTask.
            	imageButton.setVisibility(View.INVISIBLE);
	    //get topics view pager and tabs
            TopicsInfo.viewPager = (ViewPager) rootView.findViewById(R.id.ViewPager);
            // These static references are replaced on every view creation, so any other reader
            // sees the most recently built pager and tabs.
            TopicsInfo.viewPagerTabs = (ViewPagerTabs) rootView.findViewById(R.id.ViewPagerTabs);
	        //set typeface and typeStyle
	        TopicsInfo.viewPagerTabs.setTypeface(Global.tabsTypeface, Typeface.BOLD);
	        //set view pager transformer
		if( SettingsInfo.topicsTabsAnimation.compareTo("Zoom Out")==0 )
		    TopicsInfo.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		else if( SettingsInfo.topicsTabsAnimation.compareTo("Depth")==0 )
		    TopicsInfo.viewPager.setPageTransformer(true, new DepthPageTransformer());
		else if( SettingsInfo.topicsTabsAnimation.compareTo("None")==0 )
		    ;
            //and load topics
            topicsList = new ArrayList<String>();
	    // Started only after the pager, tabs, button and refresh layout are all set up. The click
	    // listener is attached after the task starts.
	    new LoadTopicsTask(this, TopicsInfo.viewPager, topicsList, TopicsInfo.viewPagerTabs, getChildFragmentManager(), imageButton, swipeRefreshLayout).execute();
            //set listener to start add topic activity
            imageButton.setOnClickListener(new AddTopicClickListener(this));
    	    //return view
	    return rootView;
	}
	
	/**
	 * Returns true only when it queued the help fragment. It compares the float stored under
	 * helpTopics, which defaults to 0, exactly with the parsed resource, so any difference shows
	 * help. Float.parseFloat throws NumberFormatException if the resource is not a number.
	 */
	boolean showHelpIfNeeded(){
		boolean wasThereHelp = false;
		float lastViewedPromtVersion = PreferenceManager.getDefaultSharedPreferences(getActivity()).getFloat("helpTopics", 0f);
		float toViewThisPromtVersion = Float.parseFloat(getActivity().getResources().getString(R.string.TO_VIEW_THIS_PROMT_VERSION));
		if( lastViewedPromtVersion!=toViewThisPromtVersion ){
			// The help goes into the activity's prompt2 container. commit() schedules the replace,
			// which runs after this method returns.
			getActivity().getSupportFragmentManager().beginTransaction()
			.replace(R.id.prompt2, new HelpTopicsFragment()) //show its help fragment
			.commit();
			wasThereHelp = true;
		}
		return wasThereHelp;
	}
	
}

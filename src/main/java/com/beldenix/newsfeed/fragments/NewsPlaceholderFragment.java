package com.beldenix.newsfeed.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.NewsInfo;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.Global.SharedUri;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.custom.CustomViewPager;
import com.beldenix.newsfeed.custom.ZoomOutPageTransformer;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

/**
 * Two-page pager, the news list and then the details. The pager and adapter live in static
 * NewsInfo fields, so the last created view is the one they refer to.
 */
public class NewsPlaceholderFragment extends Fragment{

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// NewsInfo.viewPager must already be set by onCreateView. The restored flag is read back
		// in onCreateView under the same "swipeable" key.
		super.onSaveInstanceState(outState);
		//save swipeable state, outState wouldbe passed by the system on onCreateView when activity recreates
		outState.putBoolean("swipeable", NewsInfo.viewPager.getSwipe());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    Log.w("debug", "NewsPlaceholderFragment: savedInstanceState = "+savedInstanceState);
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "NEWS LIST");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //inflate layout to a view
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		//set view pager
		NewsInfo.viewPager = (CustomViewPager) view.findViewById(R.id.viewPager);
		//set view pager apapter
		FragmentManager supportFragmentManager = getChildFragmentManager();
		// Page order must agree with the SCREEN.NEWS_LIST and SCREEN.NEWS_DETAILS getInt values
		// passed to setCurrentItem.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new NewsListPlaceholderFragment());
		fragments.add(new NewsDetailsFragment());
		// Titles pair with the fragments above by index.
		ArrayList<String> pageTitles = new ArrayList<String>();
		pageTitles.add("NEWS LIST");
		pageTitles.add("NEWS DETAILS");
		NewsInfo.viewPagerAdapter = new ScreenSlidePagerAdapter(supportFragmentManager, fragments, pageTitles);
		// This pager always uses Zoom Out, regardless of the tab animation settings.
		NewsInfo.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		NewsInfo.viewPager.setAdapter(NewsInfo.viewPagerAdapter);
		//if app is supposed to open newsDetails right after loading
		if( SharedUri.link.length()!=0 ){
		    NewsInfo.viewPager.setSwipe(true);
			NewsInfo.viewPager.setCurrentItem(SCREEN.NEWS_DETAILS.getInt());
			//call this method manually because it will not be called otherwise
			showNewsDetails();
		} else {
		    // Falls back to swiping off on a fresh start or when the key was never saved.
		    NewsInfo.viewPager.setSwipe(savedInstanceState!=null ? savedInstanceState.getBoolean("swipeable", false) : false);
		    NewsInfo.viewPager.setCurrentItem(SCREEN.NEWS_LIST.getInt());
		}
		//set page scrolled listener
		NewsInfo.viewPager.setOnPageChangeListener(new PlaceholderPageChangeListener(this));
		//return view
	    return view;
	}

	/**
	 * Returning to the list turns swiping off and drops the keep-screen-on flag set by
	 * showNewsDetails.
	 */
	void showNewsList(){
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "NEWS LIST");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.NEWS_LIST;
	    //disable swiping
	    NewsInfo.viewPager.setSwipe(false);
	    //clear keep screen on flag
	    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    //update action bar
	    MainActivity.updateActionBar(false);
	    //refresh bookmarks
	    if( NewsInfo.updatebookmarksPage && NewsInfo.bookmarksTabSelected ){
	    	NewsInfo.bookmarksTabFragment.Refresh();
            // The pending flag is cleared only after a refresh. If the bookmarks tab is not
            // selected, the flag stays set for a later return.
            NewsInfo.updatebookmarksPage = false;
	    }
	}
	
	/**
	 * Leaves the swipe state alone; callers set it before switching pages.
	 */
	void showNewsDetails(){
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "NEWS DETAILS");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.NEWS_DETAILS;
	    //keep the screen on
	    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    //update action bar
	    MainActivity.updateActionBar(true);
	}
	
}

/*
 * Shows the about screen: it records the screen with the analytics tracker when one exists and
 * marks Global.cSCREEN as ABOUT. It then inflates the layout and starts an AboutLoader that reads
 * data/abt.dat into the text view while the swipe layout shows progress. The destroyed flag is
 * cleared on view creation and set on view destruction. The +1 button is initialized in onResume
 * rather than during creation, so it is set up again each time the fragment returns to the
 * foreground.
 */
package com.beldenix.newsfeed.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.plus.PlusOneButton;

public class AboutFragment extends Fragment {
	final int index = 0;
	/**
	 * False from onCreateView until onDestroyView; it is package-visible, and the fragment itself
	 * is handed to the loader and the refresh runnable.
	 */
	boolean destroyed;
	PlusOneButton plusOneButton;
	
	@Override
	public void onDestroyView() {
		destroyed = true;
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
		if (Global.GoogleAnalyticsTracker != null) {
			Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "ABOUT");
			Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
		}
		
		Global.cSCREEN = Global.SCREEN.ABOUT;
		destroyed = false;
		
		View si = inflater.inflate(R.layout.about, container, false);
		
		TextView aboutText = (TextView)si.findViewById(R.id.aboutText);
		
		plusOneButton = (PlusOneButton)si.findViewById(R.id.plus_one_button);
		
		SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)si.findViewById(R.id.aboutSwipeRefresh);
		// A null listener means a pull gesture triggers no reload; the layout is used only as a
		// progress indicator here.
		swipeRefresh.setOnRefreshListener(null);
		swipeRefresh.setColorScheme(android.R.color.holo_blue_bright, 
				android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, 
				android.R.color.holo_red_light);	
		// The spinner moves from Global.tabHeight down to 96 px (16 + 80).
		swipeRefresh.setProgressViewOffset(true, Global.tabHeight, 16 + 80);
		// Posted to the view's queue so the runnable runs on the UI thread once the view has been
		// laid out, rather than during inflation.
		swipeRefresh.post(new RefreshRunnable(this, swipeRefresh));
		
		AboutLoader loader = new AboutLoader(this, aboutText, swipeRefresh);
		loader.execute("data/abt.dat");
		
		return si;
	}
	
	@Override
	public void onResume() {
		if (plusOneButton != null) {
			// The button targets the app's own store page, built from the package name, with
			// request code 0.
			plusOneButton.initialize("https://market.android.com/details?id=" + getActivity().getPackageName(), 0);
		}
		
		super.onResume();
	}
}

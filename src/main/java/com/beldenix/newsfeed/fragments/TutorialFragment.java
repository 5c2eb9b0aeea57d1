package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.R;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Shows the tutorial in a WebView with a JavaScript bridge to this fragment.
 */
public class TutorialFragment extends Fragment {
	
	WebView webView;
	Button button;
	/**
	 * Set when the view is torn down, so objects holding this fragment can tell its views are
	 * gone.
	 */
	boolean destroyed;
	
	@Override
	public void onDestroyView() {
		//keep track of this fragments
		destroyed = true;
		// Runs before super.onDestroyView, while getActivity still returns the host.
		showActionBarAsync(getActivity());
		super.onDestroyView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "TUTORIAL");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.TUTORIAL;
	    //inflate view
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
		//initialize tutorial webview
		webView = (WebView) view.findViewById(R.id.tutorialWebView);
		button = (Button) view.findViewById(R.id.showTutorialsList);
		//add Javascript interface in order to enable interaction with Javascript in the Webview
		TutorialJsInterface jsInterface = new TutorialJsInterface(this);
		// Exposed to page scripts under the name "Android". It is reachable only because
		// JavaScript is enabled below.
		webView.addJavascriptInterface(jsInterface, "Android");
		//enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
		//set the web chrome client
		webView.setWebChromeClient(new TutorialWebChromeClient(this));
	        // Started before the tutorial data task.
	        hideActionBarAsync(getActivity());
		//load tutorial's data
		new LoadTutorialTask(this, webView).execute();
		//return inflated view
		return view;
	}
	
	/**
	 * Starts ShowActionBarThread. Any exception from starting it is printed and swallowed, so view
	 * teardown still finishes.
	 */
	private void showActionBarAsync(final Activity activity){
		try{
			new ShowActionBarThread(this, activity).start();
		} catch( Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts HideActionBarThread. Any exception from starting it is printed and swallowed, so view
	 * creation still finishes.
	 */
	private void hideActionBarAsync(final Activity activity){
		try{
			new HideActionBarThread(this, activity).start();
		} catch( Exception e){
			e.printStackTrace();
		}
	}
}

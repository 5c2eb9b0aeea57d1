/*
 * Forwards console messages from the tutorial web view to the Android log as warnings, tagged with
 * the app package name and giving the script line and source.
 */
package com.beldenix.newsfeed.fragments;

import android.util.Log;
import android.webkit.WebChromeClient;

class TutorialWebChromeClient extends WebChromeClient {

	TutorialWebChromeClient(TutorialFragment tutorialFragment) {
		fragment = tutorialFragment;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber,
			String sourceID) {

		Log.w(fragment.getActivity().getPackageName(), "[tutorialWebView]: "
				+ message + " -- From line " + lineNumber + " of " + sourceID);
	}
	
	final TutorialFragment fragment;
	
}

/*
 * Lets the tutorial page's JavaScript report completion; the call arrives off the UI thread, so
 * view changes are posted.
 */
package com.beldenix.newsfeed.fragments;

import android.webkit.JavascriptInterface;

class TutorialJsInterface {

	TutorialJsInterface(final TutorialFragment tutorialFragment) {
		fragment = tutorialFragment;
	}

	@JavascriptInterface
	public void TutorialFinished() {
		fragment.webView.post(new TutorialFinishedRunnable(this));
	}

	final TutorialFragment fragment;
}

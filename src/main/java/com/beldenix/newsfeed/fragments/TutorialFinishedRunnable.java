/*
 * When the tutorial reports it is done, hides its web view and shows the fragment's button, but
 * only if the tutorial screen is still current.
 */
package com.beldenix.newsfeed.fragments;

import android.view.View;

import com.beldenix.newsfeed.Global;

class TutorialFinishedRunnable implements Runnable {

	TutorialFinishedRunnable(final TutorialJsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		if (Global.cSCREEN == Global.SCREEN.TUTORIAL) {
			jsInterface.fragment.webView.setVisibility(View.INVISIBLE);
			jsInterface.fragment.button.setVisibility(View.VISIBLE);
		}
	}
	
	final TutorialJsInterface jsInterface;
}

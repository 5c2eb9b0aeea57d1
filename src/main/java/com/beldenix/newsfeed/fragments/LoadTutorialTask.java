/*
 * Reads the bundled tutorial page from the app assets in the background and loads it into the web
 * view on the UI thread, each step only while the tutorial screen is current, and loading only
 * while the fragment is alive.
 */
package com.beldenix.newsfeed.fragments;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Utils;
import com.google.common.io.ByteStreams;

import java.io.InputStream;

class LoadTutorialTask extends AsyncTask<Void, Void, Void> {

	public LoadTutorialTask(final TutorialFragment tutorialFragment, WebView view) {
		fragment = tutorialFragment;
		this.webView = view;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (Global.cSCREEN == Global.SCREEN.TUTORIAL) {

			InputStream f = null;
			try {
				f = fragment.getActivity().getAssets().open("www/idx.tut.html");
				html = new String(ByteStreams.toByteArray(f));
				f.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				Utils.close(f);
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (!fragment.destroyed && Global.cSCREEN == Global.SCREEN.TUTORIAL) {
			// The base URL lets relative links in the page resolve against the www asset folder.
			webView.loadDataWithBaseURL("file:///android_asset/www/", html, "text/html", "utf-8",
					null);
		}
	}
	
	String html;
	
	final TutorialFragment fragment;
	WebView webView;

}

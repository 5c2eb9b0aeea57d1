/*
 * Every link the WebView follows is loaded in that same WebView. When a page finishes loading, the
 * view is made visible as long as the activity's isLoaded flag is still false.
 */
package com.beldenix.newsfeed.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the WebView and shows it once a page has loaded, unless
 * BrowserChromeClient has just flagged a redirect page and is loading the original URL again.
 */
class BrowserWebViewClient extends WebViewClient {

	final BrowserActivity browserActivity;

	BrowserWebViewClient(BrowserActivity ba)
	{
		browserActivity = ba;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		// Returning true tells WebView that the load was handled here, so no outside app is asked
		// to open the link.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (!browserActivity.isLoaded)
			view.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}

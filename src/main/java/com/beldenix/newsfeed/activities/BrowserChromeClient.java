package com.beldenix.newsfeed.activities;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client that reflows page titles into the action bar and drives the progress bar.
 */
class BrowserChromeClient extends WebChromeClient{
	
	final BrowserActivity browserActivity;
	private final String url;
	private final ProgressBar progressBar;
	
	BrowserChromeClient(BrowserActivity ba, String u, ProgressBar pb)
	{
		browserActivity = ba;
		url = u;
		progressBar = pb;
	}
	
	@SuppressLint("DefaultLocale")
	@Override    
	public void onReceivedTitle (WebView view, String title)
	{			
		// A title containing "YAHOO!" counts as a redirect page. The original url is loaded again
		// once, and the title is not shown; a page that still has such a title is then shown.
		if(!browserActivity.isLoaded && (title.toUpperCase().contains("YAHOO!")))
		{
			browserActivity.isLoaded = true;
			Log.w("debug", "yahoo redirected...");
			browserActivity.webView.loadUrl(url);
		}
		else
		{	
			browserActivity.isLoaded = false;
			BrowserActivity.updateActionBar(title);
		}
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		// The bar is shown at 0 and hidden at 100. Values in between only move it.
		if(progress == 0)
			progressBar.setVisibility(View.VISIBLE);
		else if(progress == 100)
			progressBar.setVisibility(View.INVISIBLE);
		
		progressBar.setProgress(progress);
		super.onProgressChanged(view, progress);
	}

}

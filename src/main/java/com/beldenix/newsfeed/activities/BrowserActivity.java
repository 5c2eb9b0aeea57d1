/*
 * Shows one web page whose address comes from the launching intent's "url" extra, with the action
 * bar titled in the app's title font. onCreate stores the action bar in a static field so the
 * static updateActionBar can retitle it from elsewhere, which only works once onCreate has run. A
 * missing or empty URL shows a no-content card and attaches no web clients; otherwise the page
 * loads through BrowserWebViewClient and BrowserChromeClient, the latter given the URL and the
 * loading progress bar.
 */
package com.beldenix.newsfeed.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.custom.CustomTypefaceSpan;

public class BrowserActivity extends AppCompatActivity
{
	WebView webView;
	static ActionBar mActionBar;
	boolean isLoaded = false;	
	CardView noContentCard;

	public static void updateActionBar(String title)
	{		
		SpannableString t = new SpannableString(title);
		// The span covers the whole title in Global.appTitleTypeface; for the empty title set in
		// onCreate it covers zero characters.
		t.setSpan(new CustomTypefaceSpan(Global.appTitleTypeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mActionBar.setTitle(t);		
	}
		
	@Override
    protected void onDestroy()
    {
		// freeing resources
		webView.loadUrl("about:blank");
		// Runs after the blank page load, which stops the current page; the field is then nulled
		// so nothing reaches the destroyed view.
		webView.destroy();
		webView = null;
		
		super.onDestroy();
	}
		
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        mActionBar = getSupportActionBar();        
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setElevation(0);
        updateActionBar("");
        
        setContentView(R.layout.activity_browser);
        
        webView = (WebView) findViewById(R.id.browserWebView);
        noContentCard = (CardView)findViewById(R.id.noContentCard);
        // Starts hidden; this class itself never makes it visible again.
        webView.setVisibility(View.INVISIBLE);
        
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.web_loading);
        
        String url = getIntent().getStringExtra("url");
        
        if (url == null || url.length() == 0)
        {
        	noContentCard.setVisibility(View.VISIBLE);
        	return;
        }          
        else
        {        	
	        webView.setWebViewClient(new BrowserWebViewClient(this));
	        webView.setWebChromeClient(new BrowserChromeClient(this, url, progressBar));
	        webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	switch (item.getItemId())
    	{
	    	// Consumed without any action.
	    	case R.id.settings_menu_option:
	    		return true;
	    		
	    	case android.R.id.home:
	    		
				// app icon in action bar clicked; goto parent activity.
				this.onBackPressed();
				return true;
	    		
	        default:
	            return super.onOptionsItemSelected(item);
    	}
    }
}

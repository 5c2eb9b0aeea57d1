/*
 * Shows one article's details for the feed in Global.NewsInfo.currentFeed. That feed comes from
 * loadNewsDetails, which stores a clone of a feed picked in the list, or from a shared link, which
 * replaces it with a minimal Feed. Each load goes through loadContent, which resets the view and
 * starts a DetailsLoadTask for the current feed; a pull to refresh runs the same path again. The
 * instance is retained across configuration changes, so onCreateView rebuilds the views and
 * reloads while the fields persist. In non-debug builds it also sets up a banner ad with a
 * fallback alternate ad layer, both released in onDestroyView.
 */
package com.beldenix.newsfeed.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.Utils;
import com.beldenix.newsfeed.alternateads.AlternateAds;
import com.beldenix.newsfeed.topics.Article;
import com.beldenix.newsfeed.topics.BaseFeed;
import com.beldenix.newsfeed.topics.BookmarksTopic;
import com.beldenix.newsfeed.topics.Feed;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    BookmarksTopic bookmarksTopic;
    Article article;

    ScrollView scrollView;
    ImageView headerImage;
    ImageView bookmarkIcon;
    TextView titleView;
    TextView contentView;
    SwipeRefreshLayout refreshLayout;
    SimpleDateFormat dateFormat;

    ImageView adImage;
    TextView adText;

    AlternateAds alternateAds;
    AdView adView;

    /**
     * Cleared by every loadContent call.
     */
    boolean isBookmarked;

    @Override
    public void onDestroyView() {
        // alternateAds and adView exist only in non-debug builds.
        if (alternateAds != null)
            alternateAds.stop();
        if (adView != null)
            adView.destroy();

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);

        // The retained fragment keeps its fields across rotation, but onCreateView still runs
        // again and replaces every view reference.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
        View si;
        // The card or simple layout is chosen from settings at each view creation.
        if (Global.SettingsInfo.showArticleCard)
            si = inflater.inflate(R.layout.news_details_card, container, false);
        else
            si = inflater.inflate(R.layout.news_details_simple, container, false);

        TextView title = (TextView) si.findViewById(R.id.detailsTitle);
        RelativeLayout adLayer = (RelativeLayout) si.findViewById(R.id.adLayer);
        RelativeLayout alternateAdLayer = (RelativeLayout) si.findViewById(R.id.alternateAdLayer);

        title.setTypeface(Global.newsTitleTypeface);

        // English locale keeps month and day names fixed whatever the device language.
        dateFormat = new SimpleDateFormat(Global.DATE_FORMAT, Locale.ENGLISH);

        // The boolean result is ignored here; the overlay is added to helpNewsDetailsLayout when
        // needed.
        showHelpIfNeeded();

        titleView = (TextView) si.findViewById(R.id.detailsArticleTitle);

        contentView = (TextView) si.findViewById(R.id.detailsContent);
        Button detailsOpenArticle = (Button) si.findViewById(R.id.detailsOpenArticle);
        headerImage = (ImageView) si.findViewById(R.id.detailsHeaderImage);
        scrollView = (ScrollView) si.findViewById(R.id.detailsScroll);
        bookmarkIcon = (ImageView) si.findViewById(R.id.details_bm);

        titleView.setTypeface(Global.newsTitleTypeface);
        contentView.setTypeface(Global.newsContentTypeface);
        detailsOpenArticle.setTypeface(Global.newsContentTypeface);

        // Back button
        ImageView back = (ImageView) si.findViewById(R.id.detailsBack);
        back.setOnClickListener(new BackClickListener(this));

        // details clicks
        detailsOpenArticle.setOnClickListener(new OpenArticleClickListener(this));
        bookmarkIcon.setOnClickListener(new BookmarkClickListener(this));

        refreshLayout = (SwipeRefreshLayout) si.findViewById(R.id.detailsRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Debug builds hide both ad layers and create neither adView nor alternateAds, which is
        // why onDestroyView checks them for null.
        if (!Utils.isInDebug(getActivity())) {
            adImage = (ImageView) si.findViewById(R.id.alternate_img);
            adText = (TextView) si.findViewById(R.id.alternate_text);

            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getResources().getString(R.string.ad_id));
            adLayer.addView(adView);

            adLayer.setVisibility(View.VISIBLE);
            alternateAdLayer.setVisibility(View.GONE);

            alternateAds = new AlternateAds(getActivity(), alternateAdLayer, adImage, adText);

            // The banner layer starts visible and the alternate layer hidden; the listener
            // receives both layers along with the fragment.
            adView.setAdListener(new AdFailedListener(this, adLayer, alternateAdLayer));
            adView.loadAd(new AdRequest.Builder().build());

            // The spinner moves from Global.tabHeight down to 96 px (16 + 80).
            refreshLayout.setProgressViewOffset(false, Global.tabHeight, 16 + 80);
        } else {
            adLayer.setVisibility(View.GONE);
            alternateAdLayer.setVisibility(View.GONE);
        }


        // Details loaded from share
        if (Global.SharedUri.link.length() != 0) {
            Global.NewsInfo.currentFeed = new Feed();
            Global.NewsInfo.currentFeed.link = Global.SharedUri.link;
            Global.NewsInfo.currentFeed.date = new Date();

            Global.SharedUri.link = "";
        }


        loadContent();

        Log.w("debug", "onCreateView");


        return si;
    }

    /**
     * Compares the version stored under helpNewsDetails, defaulting to 0, with app_version and
     * adds the help overlay when they differ, returning true in that case. Example: stored 0.0 and
     * app_version 1.2 give true; after the overlay stores 1.2, the result is false. Throws
     * NumberFormatException if app_version is not numeric.
     */
    boolean showHelpIfNeeded() {
        boolean res = false;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        float currentVersion = settings.getFloat("helpNewsDetails", 0F);

        float newVersion = Float.parseFloat(getActivity().getResources().getString(R.string.app_version));
        if (currentVersion != newVersion) {
            res = true;
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.helpNewsDetailsLayout, new HelpNewsDetailsFragment()).commit();
        }

        return res;
    }

    @Override
    public void onRefresh() {
        // Reloads whatever feed is current; nothing new is selected.
        loadContent();
    }

    // loading feed from list of feeds
    public void loadNewsDetails(BaseFeed baseFeed) {
        try {
            // A clone is stored rather than the list's own object. If cloning fails, currentFeed
            // keeps its previous value and loadContent reloads that feed.
            Global.NewsInfo.currentFeed = baseFeed.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        loadContent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Log.w("debug", "attached to activity");
    }

    /**
     * Resets the view first: content hidden, title blank, scrolled to top, isBookmarked false.
     */
    private void loadContent() {
        scrollView.setVisibility(View.INVISIBLE);
        titleView.setText("");
        isBookmarked = false;
        scrollView.scrollTo(0, 0);

        // Only Black changes the color; Gray and any other value keep the color set by the
        // inflated layout.
        if (Global.SettingsInfo.articleTextColor.compareTo("Black") == 0)
            contentView.setTextColor(Color.BLACK);
        else if (Global.SettingsInfo.articleTextColor.compareTo("Gray") == 0) {
            // gray keeps the text color from the layout
        }

        // With no current feed the content stays invisible with a blank title, and no task starts.
        if (Global.NewsInfo.currentFeed != null) {
            titleView.setText(Global.NewsInfo.currentFeed.title);

            // The refresh indicator is posted to run after the current layout pass, before the
            // task's result can arrive.
            refreshLayout.post(new ShowDetailsRefreshRunnable(this));

            DetailsLoadTask detailsLoadTask = new DetailsLoadTask(this);
            detailsLoadTask.execute();
        }
    }


    /**
     * Resolves a drawable resource by name in this package; an empty name returns null. A name
     * with no match yields id 0, for which getDrawable throws Resources.NotFoundException.
     */
    final Drawable getDrawableByName(String imageName) {
        Drawable res = null;

        if (imageName.length() > 0) {
            int resId = getActivity().getResources().getIdentifier("drawable/" + imageName, null, getActivity().getPackageName());
            res = getActivity().getResources().getDrawable(resId);
        }

        return res;
    }

}

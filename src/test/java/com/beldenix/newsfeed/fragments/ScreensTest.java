/*
 * Exercises MainActivity's secondary screens and app-wide behaviour under Robolectric with a
 * one-article topic. It covers saving and reloading settings, the about and tutorial screens,
 * one-time help overlays, menu intents, back handling, typefaced views, waiting on exit,
 * connectivity toasts and house ads. Preferences written through the settings screen are read back
 * from the default SharedPreferences and again after AppDriver.newProcess, which simulates a
 * restart. Many steps wait on or idle the main looper because fragments, views and spinner
 * callbacks arrive through posted work.
 */
package com.beldenix.newsfeed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldenix.newsfeed.AppDriver;
import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.NewsAdapter;
import com.beldenix.newsfeed.custom.RelativeLayoutCorner;
import com.beldenix.newsfeed.custom.TypefacedButton;
import com.beldenix.newsfeed.custom.TypefacedEditText;
import com.beldenix.newsfeed.custom.TypefacedTextView;
import com.beldenix.newsfeed.custom.ZoomOutPageTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        server = new LocalServer();
        ReadingTest.useOneArticleTopic(server);
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        server.close();
    }

    /**
     * Returns the default SharedPreferences, where the settings keys checked below are stored.
     */
    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits until the view is attached, then returns it through an unchecked cast to the caller's
     * type; a wrong type fails with ClassCastException at the call site.
     */
    static <T extends View> T view(MainActivity main, int id) {
        AppDriver.waitFor(() -> main.findViewById(id) != null);
        return (T) main.findViewById(id);
    }

    /**
     * Matches with equals, so the value must have the adapter item's type: an Integer such as 30
     * for the numeric spinners and a String for the others. A value not in the list selects
     * nothing. Idling the main looper runs the posted selection callback, so the preference is
     * written before the caller reads it.
     */
    static void choose(Spinner spinner, Object value) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(value))
                spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAreSavedAtOnceLoadedAtTheNextStartAndApplied() throws Exception {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(main).clickMenuItem(R.id.settings_menu_option);
        Spinner refresh = view(main, R.id.refreshIntervalSpinner);
        // The defaults on a fresh install are 15, 7 and "Depth".
        assertEquals(15, refresh.getSelectedItem());
        assertEquals(7, ((Spinner) main.findViewById(R.id.maxFeedsAgeSpinner)).getSelectedItem());
        assertEquals("Depth", ((Spinner) main.findViewById(R.id.topicsAnimationsSpinner)).getSelectedItem());
        choose(refresh, 30);
        choose(view(main, R.id.maxFeedsAgeSpinner), 3);
        choose(view(main, R.id.feedsViewsSpinner), "Classic");
        choose(view(main, R.id.articleTextColorSpinner), "Black");
        choose(view(main, R.id.newsAnimationsSpinner), "Zoom Out");
        choose(view(main, R.id.topicsAnimationsSpinner), "None");
        ((CheckBox) view(main, R.id.newsCardCheckBox)).setChecked(true);
        // Every change is already stored while the settings screen is still open.
        assertEquals(30, preferences().getInt("feedSourcesRefreshInterval", 0));
        assertEquals(3, preferences().getInt("maxFeedsAge", 0));
        assertEquals("Classic", preferences().getString("feedsViewType", ""));
        assertEquals("Black", preferences().getString("articleTextColor", ""));
        assertEquals("Zoom Out", preferences().getString("newsTabsAnimation", ""));
        assertEquals("None", preferences().getString("topicsTabsAnimation", ""));
        assertTrue(preferences().getBoolean("showArticleCard", false));

        AppDriver.newProcess();
        // Cleared so that the Classic layout seen below can come only from the stored preference.
        Global.SettingsInfo.feedsViewType = null;
        MainActivity again = AppDriver.start(AppDriver.launcherIntent()).get();
        assertEquals(30, Global.SettingsInfo.feedSourcesRefreshInterval);
        assertEquals(3, Global.SettingsInfo.maxFeedsAge);
        AppDriver.waitFor(() -> ReadingTest.newsList(again, 0).getAdapter() instanceof NewsAdapter
                && ReadingTest.newsList(again, 0).findViewHolderForAdapterPosition(1) != null);
        // ViewPager has no getter for its transformer, so its private mPageTransformer field is
        // read by reflection; renaming that field in the support library would break this line.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        assertTrue(transformer.get(again.findViewById(R.id.ViewPager)) instanceof ZoomOutPageTransformer);

        // The Classic layout exposes readMoreLayout instead of the itemReadMoreLayout used
        // elsewhere.
        ReadingTest.newsList(again, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.readMoreLayout).performClick();
        TextView content = (TextView) again.findViewById(R.id.detailsContent);
        // With showArticleCard set, the details text sits two levels inside a
        // RelativeLayoutCorner.
        assertTrue(content.getParent().getParent() instanceof RelativeLayoutCorner);
        AppDriver.waitFor(() -> content.getText().length() > 0);
        assertEquals(Color.BLACK, content.getCurrentTextColor());
    }

    @Test
    public void aSavedSettingMissingFromItsListGivesWayToTheEntryTheScreenShows() {
        // Neither 45 nor "Spin" is an entry in its spinner. The test expects 45 to be loaded as-is
        // at startup, then replaced in both Global and preferences by whatever entry the settings
        // screen selects.
        preferences().edit().putInt("maxFeedsAge", 45).putString("newsTabsAnimation", "Spin").commit();
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        assertEquals(45, Global.SettingsInfo.maxFeedsAge);
        shadowOf(main).clickMenuItem(R.id.settings_menu_option);
        Spinner ages = view(main, R.id.maxFeedsAgeSpinner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ages.getSelectedItem(), Global.SettingsInfo.maxFeedsAge);
        assertEquals(ages.getSelectedItem(), preferences().getInt("maxFeedsAge", 0));
        assertEquals(((Spinner) main.findViewById(R.id.newsAnimationsSpinner)).getSelectedItem(), preferences().getString("newsTabsAnimation", ""));
    }

    @Test
    public void aboutShowsItsTextWithTheContactAndVersion() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(main).clickMenuItem(R.id.about_menu_option);
        // The about text starts with the app name and ends with the contact and version lines, and
        // the action bar shows the about title.
        TextView text = view(main, R.id.aboutText);
        AppDriver.waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("Newsfeed"));
        assertTrue(text.getText().toString().endsWith("Email: contact@newsfeed.example\n\nVersion: 1.0"));
        assertEquals("+1", ((TextView) main.findViewById(R.id.plus_one_button)).getText().toString());
        assertEquals(main.getString(R.string.title_about), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tutorialHidesTheActionBarAndEndsOnStartReading() throws Exception {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(main).clickMenuItem(R.id.tutorial_menu_option);
        // The tutorial HTML is loaded with the assets base URL, and its page calls
        // Android.TutorialFinished() through the JavaScript interface registered as "Android".
        WebView web = view(main, R.id.tutorialWebView);
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && !main.getSupportActionBar().isShowing());
        assertEquals("file:///android_asset/www/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Android.TutorialFinished()"));

        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Invokes the bridge method by reflection, as the page's script would.
        bridge.getClass().getMethod("TutorialFinished").invoke(bridge);
        View startReading = main.findViewById(R.id.showTutorialsList);
        AppDriver.waitFor(() -> startReading.getVisibility() == View.VISIBLE);
        // Once the tutorial has finished, the WebView is hidden and the start reading view is
        // shown; tapping it brings back the action bar and the topic tabs.
        assertEquals(View.INVISIBLE, web.getVisibility());
        startReading.performClick();
        AppDriver.waitFor(() -> main.getSupportActionBar().isShowing() && !AppDriver.tabTitles(main, R.id.ViewPagerTabs).isEmpty());
    }

    /**
     * True only when the container exists and its first child is visible.
     */
    static boolean helpShown(MainActivity main, int container) {
        ViewGroup holder = (ViewGroup) main.findViewById(container);
        return holder != null && holder.getChildCount() > 0 && holder.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /**
     * Sends only an ACTION_DOWN at (5, 5), which the test expects to be enough to dismiss an
     * overlay.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        view.dispatchTouchEvent(down);
    }

    @Test
    public void helpShowsOncePerAppVersionAndATouchHidesIt() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        AppDriver.waitFor(() -> helpShown(main, R.id.prompt));
        touch(((ViewGroup) main.findViewById(R.id.prompt)).getChildAt(0));
        assertFalse(helpShown(main, R.id.prompt));
        // Dismissing an overlay stores 1.0 under its help key.
        assertEquals(1.0f, preferences().getFloat("helpNewsList", 0), 0);

        AppDriver.waitFor(() -> ReadingTest.newsList(main, 0).findViewHolderForAdapterPosition(1) != null);
        ReadingTest.newsList(main, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        AppDriver.waitFor(() -> helpShown(main, R.id.helpNewsDetailsLayout));
        touch(((ViewGroup) main.findViewById(R.id.helpNewsDetailsLayout)).getChildAt(0));
        assertEquals(1.0f, preferences().getFloat("helpNewsDetails", 0), 0);

        shadowOf(main).clickMenuItem(R.id.topics_menu_option);
        AppDriver.waitFor(() -> helpShown(main, R.id.prompt2));
        touch(((ViewGroup) main.findViewById(R.id.prompt2)).getChildAt(0));
        assertEquals(1.0f, preferences().getFloat("helpTopics", 0), 0);

        AppDriver.finish();
        // helpTopics is set to 0.9, unlike the 1.0 stored above. After the restart, topics help
        // shows again, while news-list help, still at 1.0, does not.
        preferences().edit().putFloat("helpTopics", 0.9f).commit();
        AppDriver.newProcess();
        MainActivity again = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helpShown(again, R.id.prompt));
        shadowOf(again).clickMenuItem(R.id.topics_menu_option);
        AppDriver.waitFor(() -> helpShown(again, R.id.prompt2));
    }

    @Test
    public void menuMailsFeedbackAndOpensTheStoreOrItsWebPage() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(main).clickMenuItem(R.id.feedback_menu_option);
        // The feedback option starts a chooser, and its EXTRA_INTENT is the mail intent carrying
        // the address and subject.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@newsfeed.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Newsfeed feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(main).clickMenuItem(R.id.rate_menu_option);
        // The rate option opens the market details URI for the app's package.
        assertEquals("market://details?id=com.beldenix.newsfeed", shadowOf(main).getNextStartedActivity().getDataString());

        // With no store app, the store's web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/search?q=pub:Example Publisher";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(main).clickMenuItem(R.id.recommended_menu_option);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backReturnsToTheNewsListWhichItLeavesAlone() {
        ActivityController<MainActivity> controller = AppDriver.start(AppDriver.launcherIntent());
        MainActivity main = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back on the news list is consumed and does not finish the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals(Global.SCREEN.NEWS_LIST, Global.cSCREEN);

        shadowOf(main).clickMenuItem(R.id.settings_menu_option);
        view(main, R.id.refreshIntervalSpinner);
        assertEquals(Global.SCREEN.SETTINGS, Global.cSCREEN);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Back from settings removes the settings views and brings the topic tabs back.
        AppDriver.waitFor(() -> main.findViewById(R.id.refreshIntervalSpinner) == null && !AppDriver.tabTitles(main, R.id.ViewPagerTabs).isEmpty());
        assertEquals(Global.SCREEN.NEWS_LIST, Global.cSCREEN);

        // Turned after that, the news screen comes back with its list, whose rows still open.
        controller.recreate();
        // openRow waits for row 1 of the recreated activity and for the article body, so this
        // fails if the rebuilt list does not open its rows.
        BookmarksTest.openRow(controller.get(), 0);
    }

    @Test
    public void typefacedViewsKeepTheTextSizeTheirLayoutGives() {
        Context context = RuntimeEnvironment.getApplication();
        // An explicit 21px size is kept by all three views; with no textSize, the view falls back
        // to R.dimen.defaultfont_normal.
        AttributeSet sized = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "21px").build();
        assertEquals(21f, new TypefacedTextView(context, sized).getTextSize(), 0.01);
        assertEquals(21f, new TypefacedButton(context, sized).getTextSize(), 0.01);
        assertEquals(21f, new TypefacedEditText(context, sized).getTextSize(), 0.01);
        assertEquals(context.getResources().getDimension(R.dimen.defaultfont_normal),
                new TypefacedTextView(context, Robolectric.buildAttributeSet().build()).getTextSize(), 0.01);
    }

    @Test
    public void exitWaitsForTheTopicStoresAndFinishes() throws Exception {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 0).findViewHolderForAdapterPosition(1) != null);
        // Locking topic 0 stands in for a store still in progress. After 800 ms and an idle, exit
        // must still be waiting, and it finishes only once the topic is unlocked.
        Global.topics.get(0).lock();
        shadowOf(main).clickMenuItem(R.id.exit_menu_option);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.exitToast)));
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        Global.topics.get(0).unlock();
        AppDriver.waitFor(main::isFinishing);
    }

    @Test
    public void losingTheNetworkIsToldAndItsReturnOnceOnNewsScreens() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast gives the no-connection toast and
        // clears Global.internetActive.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(Global.internetActive);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two broadcasts while connected give only one restored toast, so two toasts are shown in
        // all.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Global.internetActive);
        assertEquals(main.getString(R.string.internet_connection_restored), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void detailsFallBackToTheHouseAdsWhoseTapOpensTheStore() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 0).findViewHolderForAdapterPosition(1) != null);
        ReadingTest.newsList(main, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        // In tests the ad layer is gone and the house ad layer is shown instead.
        assertEquals(View.GONE, main.findViewById(R.id.adLayer).getVisibility());
        View houseAd = main.findViewById(R.id.alternateAdLayer);
        assertEquals(View.VISIBLE, houseAd.getVisibility());
        TextView title = (TextView) main.findViewById(R.id.alternate_text);
        AppDriver.waitFor(() -> title.getText().length() > 0);
        houseAd.performClick();
        String store = shadowOf(main).getNextStartedActivity().getDataString();
        // Either of two house ads can appear, so the expected store link is chosen from the title
        // actually shown.
        assertEquals(title.getText().toString().endsWith("Light") ? "market://details?id=com.example.eBook" : "market://details?id=com.example.ereader", store);
    }
}

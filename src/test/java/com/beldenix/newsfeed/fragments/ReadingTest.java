/*
 * Covers reading news under Robolectric against a LocalServer: the list built from an RSS source
 * and an Atom source, the source filter, opening details and going back, header images, the
 * browser screen, shared links, a failed article download and a refresh that fails. setUp gives
 * every test a fresh process, topic LOCAL with two sources, and a single downloadable article
 * page. The bridge and library pages exist only when a test serves them. BookmarksTest and
 * ScreensTest reuse BODY, useOneArticleTopic, newsList and titles, so changing their row positions
 * or served content affects those files too.
 */
package com.beldenix.newsfeed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldenix.newsfeed.AppDriver;
import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.BrowserActivity;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.topics.BaseTopic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Served three times in the harbour page; tests detect that an article has loaded by the
     * details text starting with it.
     */
    static final String BODY = "The council met on Tuesday and agreed the new budget for the harbour, the schools and the roads of the town after a long debate.";
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        server = new LocalServer();
        // The item offsets given to rssDate and atomDate set the expected list order: library (1),
        // then harbour (2), then bridge (30), newest first.
        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Harbour budget agreed", server.url("/harbour.html"), LocalServer.rssDate(2), "Budget news"},
                new String[]{"Old bridge reopens", server.url("/bridge.html"), LocalServer.rssDate(30), "Bridge news"}));
        server.serve("/atom.xml", "application/atom+xml", LocalServer.atom(
                new String[]{"Library opens late", server.url("/library.html"), LocalServer.atomDate(1), "Library news"}));
        // Only the harbour page is served, so opening the library row fails to download, which
        // articleThatCannotBeDownloadedIsReported relies on.
        server.serve("/harbour.html", "text/html", LocalServer.article("Harbour budget agreed", BODY, BODY, BODY));
        // The source names given here are the entries the filter spinner offers.
        AppDriver.useTopic("LOCAL", new String[]{"Town paper", server.url("/rss.xml")}, new String[]{"Town blog", server.url("/atom.xml")});
    }

    /** A topic LOCAL whose one source has one article, served by server. */
    static void useOneArticleTopic(LocalServer server) {
        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Harbour budget agreed", server.url("/harbour.html"), LocalServer.rssDate(2), "Budget news"}));
        server.serve("/harbour.html", "text/html", LocalServer.article("Harbour budget agreed", BODY, BODY, BODY));
        AppDriver.useTopic("LOCAL", new String[]{"Town paper", server.url("/rss.xml")});
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        server.close();
    }

    /**
     * Takes the tab's fragment from the pager adapter and returns its RecyclerView. This works
     * only once that fragment's view exists, so callers wrap it in waitFor.
     */
    static RecyclerView newsList(MainActivity main, int tab) {
        ScreenSlidePagerAdapter tabs = (ScreenSlidePagerAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.ViewPager)).getAdapter();
        return (RecyclerView) tabs.getItem(tab).getView().findViewById(R.id.newsList);
    }

    /**
     * Starts at 1 because position 0 is the header row holding the source filter spinner. Every
     * later position must already be bound, otherwise findViewHolderForAdapterPosition returns
     * null and this throws, so callers first wait for the last row.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++)
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemTitleTextView)).getText().toString());
        return titles;
    }

    /**
     * Returns the first configured topic's feeds, looked up in Global.topics by uid. The order is
     * the list's without its header: 0 library, 1 harbour, 2 bridge.
     */
    static com.beldenix.newsfeed.topics.BaseFeeds localFeeds() {
        return Global.topics.get(Global.xmlTopics.getTopic(0).getUid()).getSortedFeeds();
    }

    /**
     * Waits for four items, the header plus three feeds, and for position 3 to be bound, so titles
     * can read every row.
     */
    static MainActivity startOnLoadedList() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        AppDriver.waitFor(() -> newsList(main, 0).getAdapter().getItemCount() == 4 && newsList(main, 0).findViewHolderForAdapterPosition(3) != null);
        return main;
    }

    @Test
    public void newsListShowsBothSourcesNewestFirstAndFiltersBySource() {
        MainActivity main = startOnLoadedList();
        // The topic's tab comes first and the bookmarks tab second.
        assertEquals(Arrays.asList("LOCAL", "BOOKMARKS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));
        RecyclerView list = newsList(main, 0);
        assertEquals(Arrays.asList("Library opens late", "Harbour budget agreed", "Old bridge reopens"), titles(list));

        Spinner filter = (Spinner) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsSourceFilterSpinner);
        // Three entries are one per source plus one more.
        assertEquals(3, filter.getCount());
        filter.setSelection(((android.widget.ArrayAdapter<String>) filter.getAdapter()).getPosition("Town paper"));
        AppDriver.waitFor(() -> newsList(main, 0).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Harbour budget agreed", "Old bridge reopens"), titles(newsList(main, 0)));

        // The filtered row marks its own feed read, not the one at its index in the whole list.
        newsList(main, 0).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        AppDriver.waitFor(() -> localFeeds().get(2).read);
        assertFalse(localFeeds().get(1).read);
    }

    @Test
    public void tappedRowOpensItsDetailsIsMarkedReadAndBackReturnsToTheList() {
        MainActivity main = startOnLoadedList();
        RecyclerView list = newsList(main, 0);
        // Row 2 is harbour, the only article page served.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.itemReadMoreLayout).performClick();
        // The title turns to the read colour as soon as the row is tapped, before the article has
        // loaded.
        assertEquals(main.getResources().getColor(R.color.read_news_title), ((TextView) row.findViewById(R.id.itemTitleTextView)).getCurrentTextColor());
        // Page 1 of Global.NewsInfo.viewPager is the details page and page 0 the list.
        assertEquals(1, Global.NewsInfo.viewPager.getCurrentItem());
        assertEquals(Global.SCREEN.NEWS_DETAILS, Global.cSCREEN);

        TextView content = (TextView) main.findViewById(R.id.detailsContent);
        AppDriver.waitFor(() -> content.getText().toString().startsWith(BODY));
        assertEquals("Harbour budget agreed", ((TextView) main.findViewById(R.id.detailsArticleTitle)).getText().toString());
        // The read flag is stored after the download, hence the wait.
        AppDriver.waitFor(() -> localFeeds().get(1).read);

        // Three ways back are tried in turn: the details back button, the action bar's home item
        // and the hardware back key. Each returns to page 0.
        main.findViewById(R.id.detailsBack).performClick();
        assertEquals(0, Global.NewsInfo.viewPager.getCurrentItem());
        assertEquals(Global.SCREEN.NEWS_LIST, Global.cSCREEN);

        row.findViewById(R.id.itemReadMoreLayout).performClick();
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(0, Global.NewsInfo.viewPager.getCurrentItem());
        row.findViewById(R.id.itemReadMoreLayout).performClick();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, Global.NewsInfo.viewPager.getCurrentItem());
    }

    @Test
    public void anArticleWithNoImageShowsNoneAfterOneWithAnImage() throws Exception {
        // The harbour page gets an og:image tag pointing at a served PNG, while the bridge page
        // has none.
        server.serve("/a.png", "image/png", LocalServer.png(40, 30, 0x336699));
        server.serve("/harbour.html", "text/html", LocalServer.article("Harbour budget agreed", BODY, BODY, BODY)
                .replace("</title>", "</title><meta property=\"og:image\" content=\"" + server.url("/a.png") + "\">"));
        String bridge = BODY.replace("harbour", "bridge");
        server.serve("/bridge.html", "text/html", LocalServer.article("Old bridge reopens", bridge, bridge, bridge));
        MainActivity main = startOnLoadedList();
        ImageView header = (ImageView) main.findViewById(R.id.detailsHeaderImage);
        TextView content = (TextView) main.findViewById(R.id.detailsContent);
        newsList(main, 0).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        AppDriver.waitFor(() -> content.getText().toString().startsWith(BODY));
        assertNotNull(((BitmapDrawable) header.getDrawable()).getBitmap());

        main.findViewById(R.id.detailsBack).performClick();
        newsList(main, 0).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        AppDriver.waitFor(() -> content.getText().toString().startsWith(bridge));
        // After the bridge article, the header's bitmap is null, so the harbour image is not left
        // in place.
        assertNull(((BitmapDrawable) header.getDrawable()).getBitmap());
    }

    @Test
    public void aRefreshThatFailsStillUnlocksItsTopic() {
        ActivityController<MainActivity> controller = AppDriver.start(AppDriver.launcherIntent());
        MainActivity main = controller.get();
        // Waiting for row 3 ensures the first load has finished. The fragment is taken before the
        // activity is destroyed so it can still be handed to the thread.
        AppDriver.waitFor(() -> newsList(main, 0).findViewHolderForAdapterPosition(3) != null);
        NewsListFragment list = (NewsListFragment) ((ScreenSlidePagerAdapter) ((ViewPager) main.findViewById(R.id.ViewPager)).getAdapter()).getItem(0);
        controller.pause().stop().destroy();
        // New Atom content gives the refresh something to rebuild the list with.
        server.serve("/atom.xml", "application/atom+xml", LocalServer.atom(
                new String[]{"Ferry returns", server.url("/ferry.html"), LocalServer.atomDate(0), "Ferry news"}));
        Global.cSCREEN = Global.SCREEN.NEWS_LIST;
        // With its screen gone the refresh can't build the new list, and the topic must not stay locked.
        new TopicLoadThread(list, BaseTopic.REFRESH.MANUAL).run();
        assertFalse(Global.topics.get(Global.xmlTopics.getTopic(0).getUid()).isLocked());
    }

    @Test
    public void openArticleShowsThePageInTheBrowser() {
        MainActivity main = startOnLoadedList();
        newsList(main, 0).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        // The open button is expected to start an activity whose "url" extra is the feed's link.
        main.findViewById(R.id.detailsOpenArticle).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(server.url("/harbour.html"), intent.getStringExtra("url"));

        // Built from that same intent, BrowserActivity loads the URL and keeps the WebView
        // invisible until onPageFinished; onReceivedTitle sets the action bar title.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.browserWebView);
        assertEquals(server.url("/harbour.html"), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Harbour budget agreed");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.url("/harbour.html"));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("Harbour budget agreed", browser.getSupportActionBar().getTitle().toString());
        // A page whose own title holds the redirect marker is loaded again once, then shown.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Yahoo! News");
        // The second report of the same marker title is the one that ends up shown, so the action
        // bar keeps it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Yahoo! News");
        assertEquals("Yahoo! News", browser.getSupportActionBar().getTitle().toString());

        // An intent without a "url" extra shows the no-content card instead of a page.
        BrowserActivity empty = Robolectric.buildActivity(BrowserActivity.class, new Intent(main, BrowserActivity.class)).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noContentCard).getVisibility());
    }

    @Test
    public void sharedLinkOpensStraightOnItsDetails() {
        // The share intent names SplashScreenActivity by class, and AppDriver.start is expected to
        // end on MainActivity with the details page (item 1) open.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, server.url("/harbour.html"))
                .setClassName(RuntimeEnvironment.getApplication(), "com.beldenix.newsfeed.activities.SplashScreenActivity");
        MainActivity main = AppDriver.start(share).get();
        assertEquals(1, Global.NewsInfo.viewPager.getCurrentItem());
        TextView content = (TextView) main.findViewById(R.id.detailsContent);
        AppDriver.waitFor(() -> content.getText().toString().startsWith(BODY));
        assertEquals("Harbour budget agreed", ((TextView) main.findViewById(R.id.detailsArticleTitle)).getText().toString());
    }

    @Test
    public void sharedTextThatIsNoLinkShowsAnErrorAndOpensTheList() {
        // Text that is not a link gives the invalid-link toast and leaves the pager on the list
        // (item 0).
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "just some words")
                .setClassName(RuntimeEnvironment.getApplication(), "com.beldenix.newsfeed.activities.SplashScreenActivity");
        MainActivity main = AppDriver.start(share).get();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.error_invalid_link)));
        assertEquals(0, Global.NewsInfo.viewPager.getCurrentItem());
    }

    @Test
    public void articleThatCannotBeDownloadedIsReported() {
        MainActivity main = startOnLoadedList();
        // Row 1 is library, whose page is not served. The expected toast starts with "Article
        // download error", and the details title still comes from the feed.
        newsList(main, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Article download error"));
        assertEquals("Library opens late", ((TextView) main.findViewById(R.id.detailsArticleTitle)).getText().toString());
    }
}

/*
 * Drives bookmarks end to end under Robolectric: a LocalServer serves a one-article topic, the
 * bookmark icon on the details screen toggles saving, and the second tab lists what is saved. The
 * UI test then simulates a process restart to show that bookmarks are read back from the database.
 * The other tests call BookmarksTopic and DataBaseHelper directly, covering duplicate adds,
 * removal of an unsaved feed, the table rebuild on upgrade and the stored image. setUp gives every
 * test a fresh process and server, and tearDown stops the app before closing the server.
 */
package com.beldenix.newsfeed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldenix.newsfeed.AppDriver;
import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.NoDataAdapter;
import com.beldenix.newsfeed.database.DataBaseHelper;
import com.beldenix.newsfeed.topics.Article;
import com.beldenix.newsfeed.topics.BookmarksTopic;
import com.beldenix.newsfeed.topics.Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Serves the RSS feed and the harbour article page for topic LOCAL; a new one is created in
     * setUp and closed in tearDown.
     */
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
     * Returns the resource id the bookmark icon's drawable was created from, which is how the
     * tests tell R.drawable.bookmark from R.drawable.bookmark_saved.
     */
    static int icon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.details_bm)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Uses position 1 because position 0 of a news list is the header row, as in
     * ReadingTest.titles. It waits until that row is bound, taps its read-more area, then waits
     * until the details text starts with ReadingTest.BODY, the served article.
     */
    static void openRow(MainActivity main, int tab) {
        AppDriver.waitFor(() -> ReadingTest.newsList(main, tab).findViewHolderForAdapterPosition(1) != null);
        ReadingTest.newsList(main, tab).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemReadMoreLayout).performClick();
        TextView content = (TextView) main.findViewById(R.id.detailsContent);
        AppDriver.waitFor(() -> content.getText().toString().startsWith(ReadingTest.BODY));
    }

    @Test
    public void bookmarkedArticleIsListedAndOpensFromTheDatabaseAfterARestart() {
        // Keeps the controller so the activity can be paused, stopped and destroyed before the
        // simulated restart further down.
        ActivityController<MainActivity> first = AppDriver.start(AppDriver.launcherIntent());
        MainActivity main = first.get();
        openRow(main, 0);
        // An article that has not been saved shows the plain bookmark icon.
        assertEquals(R.drawable.bookmark, icon(main));
        main.findViewById(R.id.details_bm).performClick();
        AppDriver.waitFor(() -> icon(main) == R.drawable.bookmark_saved);

        // Reopened from the topic's tab, the saved icon removes it.
        main.findViewById(R.id.detailsBack).performClick();
        openRow(main, 0);
        AppDriver.waitFor(() -> icon(main) == R.drawable.bookmark_saved);
        main.findViewById(R.id.details_bm).performClick();
        AppDriver.waitFor(() -> icon(main) == R.drawable.bookmark);
        // Unbookmarking from the topic's tab must also delete the stored row, so a fresh
        // BookmarksTopic reads none.
        assertEquals(0, new BookmarksTopic(main).getSortedFeeds().size());
        main.findViewById(R.id.detailsBack).performClick();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.ViewPager);
        tabs.setCurrentItem(1);
        // With nothing saved, the bookmarks tab switches to NoDataAdapter.
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 1).getAdapter() instanceof NoDataAdapter);

        tabs.setCurrentItem(0);
        openRow(main, 0);
        main.findViewById(R.id.details_bm).performClick();
        AppDriver.waitFor(() -> icon(main) == R.drawable.bookmark_saved);
        main.findViewById(R.id.detailsBack).performClick();
        tabs.setCurrentItem(1);
        // Two items are the header row plus the one saved article; row 1 must also be bound before
        // titles reads it.
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 1).getAdapter().getItemCount() == 2);
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 1).findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("Harbour budget agreed"), ReadingTest.titles(ReadingTest.newsList(main, 1)));

        // The app is stopped and the server closed, so after newProcess the saved article can come
        // only from the database, not from memory or the network.
        AppDriver.finish();
        first.pause().stop().destroy();
        server.close();
        AppDriver.newProcess();
        MainActivity again = AppDriver.start(AppDriver.launcherIntent()).get();
        // After the restart, tab 1 is still the bookmarks tab, and openRow opens the saved article
        // from it.
        assertEquals("BOOKMARKS", AppDriver.tabTitles(again, R.id.ViewPagerTabs).get(1));
        openRow(again, 1);
        // Opened from the bookmarks tab, the article already shows the saved icon, and one tap
        // deletes it.
        AppDriver.waitFor(() -> icon(again) == R.drawable.bookmark_saved);
        again.findViewById(R.id.details_bm).performClick();
        AppDriver.waitFor(() -> icon(again) == R.drawable.bookmark);
        assertEquals(0, new BookmarksTopic(again).getSortedFeeds().size());
    }

    @Test
    public void emptyBookmarksTabShowsItsMessage() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.ViewPager)).setCurrentItem(1);
        AppDriver.waitFor(() -> ReadingTest.newsList(main, 1).getAdapter() instanceof NoDataAdapter
                && ReadingTest.newsList(main, 1).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = ReadingTest.newsList(main, 1);
        assertEquals(main.getString(R.string.no_bookmarks_message),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.NoDataMessageTextView)).getText().toString());
    }

    static Feed feed(String title) {
        Feed feed = new Feed();
        feed.title = title;
        feed.source = "Paper";
        feed.link = "http://paper.test/" + title;
        feed.date = new Date(1700000000000L);
        return feed;
    }

    @Test
    public void aFeedIsSavedOnceAndRemovingAnUnsavedOneChangesNothing() {
        // The first add returns true and the second add of the same feed returns false. Removing
        // "two", which was never saved, returns false and leaves the single row.
        BookmarksTopic bookmarks = new BookmarksTopic(RuntimeEnvironment.getApplication());
        Article article = new Article();
        article.text = "Text";
        assertTrue(bookmarks.addFeed(feed("one"), article));
        assertFalse(bookmarks.addFeed(feed("one"), article));
        assertFalse(bookmarks.removeFeed(feed("two")));
        assertEquals(1, bookmarks.getSortedFeeds().size());
        // A new BookmarksTopic, reading storage afresh, also sees one row, so addFeed writes
        // through at once.
        assertEquals(1, new BookmarksTopic(RuntimeEnvironment.getApplication()).getSortedFeeds().size());

        // A database upgrade rebuilds the tables, empty.
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // onUpgrade is called directly from VERSION to VERSION + 1, and the bookmark added above
        // is expected gone afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), DataBaseHelper.VERSION, DataBaseHelper.VERSION + 1);
        assertEquals(0, new BookmarksTopic(RuntimeEnvironment.getApplication()).getSortedFeeds().size());
    }

    @Test
    public void theArticleRowFallsBackToTheFeedImage() {
        BookmarksTopic bookmarks = new BookmarksTopic(RuntimeEnvironment.getApplication());
        Feed withImage = feed("pictured");
        // The feed carries a 40 by 30 bitmap while the article has no image.
        withImage.image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Article noImage = new Article();
        noImage.text = "Words";
        assertTrue(bookmarks.addFeed(withImage, noImage));

        // Reads the article table directly: the text is stored as given, and the image column is
        // not null even though the article had no image.
        android.database.Cursor row = new com.beldenix.newsfeed.database.DataBaseHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT text, image FROM article", null);
        assertTrue(row.moveToFirst());
        assertEquals("Words", row.getString(0));
        assertNotNull(row.getBlob(1));
        // Loading back through BookmarksTopic also yields a non-null image on the article.
        assertNotNull(new BookmarksTopic(RuntimeEnvironment.getApplication()).getSortedFeeds().get(0).getArticle(0).image);
    }
}

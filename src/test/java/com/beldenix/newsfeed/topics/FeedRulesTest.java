/*
 * Tests how FeedSource reads RSS and Atom feeds from a LocalServer, how a source refreshes against
 * Last-Modified headers, and how BaseFeeds orders and prunes items. setUp fixes the current screen
 * and the two settings the rules read, and the server is closed after each test. Feed dates are
 * given as hours before now, and LocalServer.hoursAgo gives the matching Date.
 */
package com.beldenix.newsfeed.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Global.cSCREEN = Global.SCREEN.NEWS_LIST;
        // Maximum age is in days: an item 24 * 9 hours, that is 9 days, old is dropped with 7. The
        // interval is in minutes: a 5-minute change stays below 15, and a 30-minute change does
        // not.
        Global.SettingsInfo.maxFeedsAge = 7;
        Global.SettingsInfo.feedSourcesRefreshInterval = 15;
    }

    @After
    public void tearDown() {
        server.close();
    }

    static List<String> titles(BaseFeeds feeds) {
        List<String> titles = new ArrayList<String>();
        // Titles come out in the list's own order, so order assertions check the stored order.
        for (BaseFeed feed : feeds)
            titles.add(feed.title);
        return titles;
    }

    @Test
    public void feedsAreReadFromRssAndAtomWithTheirDatesAndLinksAndTooOldItemsAreLeftOut() throws Exception {
        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Fresh", "http://news.test/fresh", LocalServer.rssDate(3), "<b>Bold</b> words"},
                new String[]{"Stale", "http://news.test/stale", LocalServer.rssDate(24 * 9), "Old"}));
        server.serve("/atom.xml", "application/atom+xml", LocalServer.atom(
                new String[]{"Entry", "http://news.test/entry", LocalServer.atomDate(5), "Body"}));
        // Served as HTML, the RSS link element is empty and its URL follows it.
        server.serve("/page-rss", "text/html", LocalServer.rss(
                new String[]{"As html", "http://news.test/html", LocalServer.rssDate(1), "d"}));

        BaseFeeds rss = FeedSource.getFeeds(server.url("/rss.xml"), UUID.randomUUID(), "Paper");
        assertEquals(1, rss.size());
        assertEquals("Fresh", rss.get(0).title);
        assertEquals("http://news.test/fresh", rss.get(0).link);
        assertEquals("Paper", rss.get(0).source);
        // Markup is stripped from the description.
        assertEquals("Bold words", rss.get(0).description);
        assertEquals(LocalServer.hoursAgo(3), rss.get(0).date);

        BaseFeeds atom = FeedSource.getFeeds(server.url("/atom.xml"), UUID.randomUUID(), "Blog");
        assertEquals("http://news.test/entry", atom.get(0).link);
        assertEquals("Body", atom.get(0).description);
        assertEquals(LocalServer.hoursAgo(5), atom.get(0).date);

        assertEquals("http://news.test/html", FeedSource.getFeeds(server.url("/page-rss"), UUID.randomUUID(), "P").get(0).link.trim());

        // An item dated by neither itself nor its channel is left out; one without a link is kept.
        server.serve("/partial.xml", "application/rss+xml", "<rss><channel><item><title>Undated</title><link>http://news.test/u</link></item>"
                + "<item><title>No link</title><pubDate>" + LocalServer.rssDate(2) + "</pubDate></item></channel></rss>");
        BaseFeeds partial = FeedSource.getFeeds(server.url("/partial.xml"), UUID.randomUUID(), "P");
        // The undated item is dropped; the one without a link is kept, with "" rather than null as
        // its link.
        assertEquals(Arrays.asList("No link"), titles(partial));
        assertEquals("", partial.get(0).link);
    }

    /**
     * The timestamp is taken from the connection before the first fetch, so later refreshes can
     * compare headers against it.
     */
    FeedSource source(String path) throws Exception {
        FeedSource source = new FeedSource();
        source.uid = UUID.randomUUID();
        source.title = "Paper";
        source.link = server.url(path);
        source.timeStamp = FeedSource.getTimeStamp(new URL(source.link).openConnection());
        source.feeds = FeedSource.getFeeds(source.link, source.uid, source.title);
        return source;
    }

    @Test
    public void refreshKeepsNewItemsDropsVanishedAndOldOnesAndHonoursTheInterval() throws Exception {
        // Cut to whole seconds, because the Last-Modified header carries no milliseconds.
        Date modified = new Date(System.currentTimeMillis() / 1000 * 1000);
        server.lastModified("/rss.xml", modified);
        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Kept", "http://n/kept", LocalServer.rssDate(30), "k"},
                new String[]{"Vanishing", "http://n/v", LocalServer.rssDate(4), "v"}));
        FeedSource source = source("/rss.xml");
        assertEquals(2, source.feeds.size());

        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Kept", "http://n/kept", LocalServer.rssDate(30), "k"},
                new String[]{"New", "http://n/new", LocalServer.rssDate(1), "n"}));
        // Unchanged headers: nothing is fetched, even by hand.
        assertEquals(0, source.refresh(BaseTopic.REFRESH.MANUAL).size());
        // Changed by less than the interval: only a manual refresh fetches.
        server.lastModified("/rss.xml", new Date(modified.getTime() + 5 * 60000));
        assertEquals(0, source.refresh(BaseTopic.REFRESH.AUTOMATIC).size());
        BaseFeeds added = source.refresh(BaseTopic.REFRESH.MANUAL);
        // Only the item not already held is returned.
        assertEquals(1, added.size());
        assertEquals("New", added.get(0).title);
        // "Vanishing" is gone from the new feed, so the source now holds Kept and New.
        assertEquals(2, source.feeds.size());
        assertTrue(titles(source.feeds).contains("Kept"));

        // Changed by more than the interval: an automatic refresh fetches, and a kept item now
        // older than the maximum age goes.
        Global.SettingsInfo.maxFeedsAge = 0;
        server.lastModified("/rss.xml", new Date(modified.getTime() + 30 * 60000));
        // Nothing new arrives; the 30-hour-old "Kept" is now over the maximum age of 0 and is
        // removed.
        assertEquals(0, source.refresh(BaseTopic.REFRESH.AUTOMATIC).size());
        assertEquals(java.util.Arrays.asList("New"), titles(source.feeds));
    }

    static Feed feed(String title, long time) {
        Feed feed = new Feed();
        feed.title = title;
        feed.source = "S";
        feed.date = new Date(time);
        return feed;
    }

    @Test
    public void baseFeedsKeepNewestFirstAndDropDeletedEntriesOnRefresh() {
        BaseFeeds feeds = new BaseFeeds();
        BaseFeeds batch = new BaseFeeds();
        // Times are out of order and include 0.
        for (long time : new long[]{5, 9, 1, 3, 10, 0})
            batch.add(feed("t" + time, time));
        assertTrue(feeds.insert(batch));
        // insert reports true and sorts newest first.
        assertEquals(java.util.Arrays.asList("t10", "t9", "t5", "t3", "t1", "t0"), titles(feeds));
        // The probe is a new Feed, so matching doesn't rely on object identity.
        assertEquals(2, feeds.indexOf(feed("t5", 5)));

        feeds.get(1).delete = true;
        // A feed flagged for deletion is no longer found by indexOf, and refreshAndInsert removes
        // it even with an empty batch.
        assertEquals(-1, feeds.indexOf(feed("t9", 9)));
        feeds.refreshAndInsert(new BaseFeeds());
        assertEquals(java.util.Arrays.asList("t10", "t5", "t3", "t1", "t0"), titles(feeds));
        // remove also matches a new but equal Feed and reports true.
        assertTrue(feeds.remove(feed("t3", 3)));
        assertEquals(4, feeds.size());
    }
}

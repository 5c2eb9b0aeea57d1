/*
 * Drives the topics screen of MainActivity under Robolectric against a LocalServer, and checks
 * both the UI and what XmlTopics saves. The server serves an RSS feed, an Atom feed and an HTML
 * page that links to feeds. setUp installs one topic, LOCAL, whose only source is the server's
 * rss.xml, and tearDown finishes the app and closes the server. The static helpers find page lists
 * and rows through the pager adapter in Global.TopicsInfo.viewPager and answer the latest
 * AlertDialog. They read topics back through a new XmlTopics, so the assertions see what was
 * stored rather than in-memory state. The last three tests call FindFeedSourcesTask and XmlTopics
 * directly, without the UI.
 */
package com.beldenix.newsfeed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldenix.newsfeed.AppDriver;
import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;
import com.beldenix.newsfeed.xmltopics.XmlTopic;
import com.beldenix.newsfeed.xmltopics.XmlTopics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * Created for each test in setUp and closed in tearDown; its url() gives the addresses that
     * the app and the assertions use.
     */
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        server = new LocalServer();
        server.serve("/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Harbour budget agreed", server.url("/harbour.html"), LocalServer.rssDate(2), "Budget news"}));
        server.serve("/sport/rss.xml", "application/rss+xml", LocalServer.rss(
                new String[]{"Cup final", server.url("/cup.html"), LocalServer.rssDate(2), "Final"}));
        server.serve("/sport/feeds/scores.atom", "application/atom+xml", LocalServer.atom(
                new String[]{"Scores", server.url("/scores.html"), LocalServer.atomDate(2), "Scores"}));
        // The page links to an absolute feed path, a relative Atom path resolved against /sport/,
        // a path the server doesn't serve, and a plain page; the second test expects exactly two
        // of these to be offered.
        server.serve("/sport/index.html", "text/html", "<html><body><a href=\"/sport/rss.xml\">Results feed</a>"
                + "<a href=\"feeds/scores.atom\"></a><a href=\"/sport/rss-missing.xml\">Missing rss</a><a href=\"/about\">About</a></body></html>");
        // LOCAL, with the single source "Town paper", is the first tab and the first source in
        // every UI test.
        AppDriver.useTopic("LOCAL", new String[]{"Town paper", server.url("/rss.xml")});
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        server.close();
    }

    /**
     * The topics fragment appears after the menu click is handled, so this waits until the
     * addTopic button exists and is visible before returning.
     */
    static MainActivity openTopics() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        shadowOf(main).clickMenuItem(R.id.topics_menu_option);
        AppDriver.waitFor(() -> main.findViewById(R.id.addTopic) != null && main.findViewById(R.id.addTopic).getVisibility() == View.VISIBLE);
        return main;
    }

    static ScreenSlidePagerAdapter pages() {
        // The adapter is read again on every call, so the helpers follow the pager after topics
        // are added, deleted or moved.
        return (ScreenSlidePagerAdapter) Global.TopicsInfo.viewPager.getAdapter();
    }

    static RecyclerView list(int page, int id) {
        // Pages count tabs from zero; with LOCAL, SPORT and ALL TOPICS, page 2 is the all-topics
        // list.
        return (RecyclerView) pages().getItem(page).getView().findViewById(id);
    }

    static View row(int page, int id, int position) {
        // A RecyclerView binds holders only on layout, and findViewHolderForAdapterPosition gives
        // null until then, hence the wait.
        AppDriver.waitFor(() -> list(page, id).findViewHolderForAdapterPosition(position) != null);
        return list(page, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog dialog() {
        // Only the most recent dialog is returned, so the helpers must be called right after the
        // click that opened it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void answer(int inputId, String text, int button) {
        ((EditText) dialog().findViewById(inputId)).setText(text);
        dialog().getButton(button).performClick();
        // Idling the main looper runs the work that the button click posted, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the source titles of every topic with exactly this title, marking disabled ones; for
     * example, after the second test this gives "Town paper (off)" and "Scores". No match gives an
     * empty list.
     */
    static List<String> sources(String topic) {
        XmlTopics topics = new XmlTopics(RuntimeEnvironment.getApplication());
        List<String> sources = new ArrayList<String>();
        for (int i = 0; i < topics.getTopicsCount(); i++)
            if (topics.getTopic(i).getTitle().equals(topic))
                for (int j = 0; j < topics.getTopic(i).getFeedSourcesCount(); j++)
                    sources.add(topics.getTopic(i).getFeedSource(j).getTitle() + (topics.getTopic(i).getFeedSource(j).isEnabled() ? "" : " (off)"));
        return sources;
    }

    static void touch(RecyclerView list, int action, float x, float y, long downTime) {
        // All events of one gesture share the same downTime, so the RecyclerView takes down, moves
        // and up as a single drag; each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void topicsAreAddedRenamedSwitchedReorderedAndDeletedAndTheNewsTabsFollow() {
        MainActivity main = openTopics();
        // The fixed ALL TOPICS tab always stays last.
        assertEquals(Arrays.asList("LOCAL", "ALL TOPICS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));
        // New topics are inserted before ALL TOPICS, so adding two gives four tabs ending in ALL
        // TOPICS.
        Global.TopicsInfo.viewPager.setCurrentItem(1);
        main.findViewById(R.id.addTopic).performClick();
        answer(R.id.dialog_add_topic_input, "sport", DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.addTopic).performClick();
        answer(R.id.dialog_add_topic_input, "weather", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("LOCAL", "SPORT", "WEATHER", "ALL TOPICS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));

        // With four tabs, ALL TOPICS is page 3, and row 2 of its list is WEATHER.
        int allTopics = 3;
        Global.TopicsInfo.viewPager.setCurrentItem(allTopics);
        row(allTopics, R.id.itemsList, 2).findViewById(R.id.topictitleview).performLongClick();
        // The neutral button renames the topic, and the tab shows the name upper-cased: "rain"
        // becomes RAIN.
        answer(R.id.edittext_renameTopic, "rain", DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("LOCAL", "SPORT", "RAIN", "ALL TOPICS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));
        row(allTopics, R.id.itemsList, 2).findViewById(R.id.topictitleview).performLongClick();
        // The positive button of the rename dialog deletes the topic, whatever text is typed;
        // three tabs remain, so ALL TOPICS moves to page 2.
        answer(R.id.edittext_renameTopic, "RAIN", DialogInterface.BUTTON_POSITIVE);
        allTopics = 2;
        assertEquals(Arrays.asList("LOCAL", "SPORT", "ALL TOPICS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));

        // Drag the first topic, by its left edge, below the second.
        RecyclerView topics = list(allTopics, R.id.itemsList);
        View first = row(allTopics, R.id.itemsList, 0);
        // x = 10 grabs the row by its left edge; y is the middle of the first row and next is one
        // row height lower, the middle of the second row.
        float x = 10, y = first.getTop() + first.getHeight() / 2f, next = y + first.getHeight();
        long down = SystemClock.uptimeMillis();
        touch(topics, MotionEvent.ACTION_DOWN, x, y, down);
        // Holding the press for 200 ms starts the drag, which the visible dragndrop view confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, main.findViewById(R.id.dragndrop).getVisibility());
        touch(topics, MotionEvent.ACTION_MOVE, x, next, down);
        touch(topics, MotionEvent.ACTION_MOVE, x, next, down);
        touch(topics, MotionEvent.ACTION_UP, x, next, down);
        // After the release, the drag view hides and both Global.xmlTopics and the tabs show SPORT
        // before LOCAL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dragndrop).getVisibility());
        assertEquals("SPORT", Global.xmlTopics.getTopic(0).getTitle());
        assertEquals(Arrays.asList("SPORT", "LOCAL", "ALL TOPICS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));

        // Switch LOCAL off by a tap on its title.
        row(allTopics, R.id.itemsList, 1).findViewById(R.id.topictitleview).performClick();
        // LOCAL is row 1 after the drag; tapping its title clears its checkbox.
        assertFalse(((CheckBox) row(allTopics, R.id.itemsList, 1).findViewById(R.id.itemCheckbox)).isChecked());
        // Waits for the background save, so that a fresh XmlTopics reads both the new order and
        // the disabled state from storage.
        AppDriver.idleBackground();
        XmlTopics saved = new XmlTopics(RuntimeEnvironment.getApplication());
        assertEquals("SPORT", saved.getTopic(0).getTitle());
        assertFalse(saved.getTopic(1).isEnabled());

        shadowOf(main).clickMenuItem(android.R.id.home);
        // Back on the news screen, only enabled topics get tabs, followed by BOOKMARKS.
        AppDriver.waitFor(() -> AppDriver.tabTitles(main, R.id.ViewPagerTabs).equals(Arrays.asList("SPORT", "BOOKMARKS")));
    }

    @Test
    public void sourcesAreFoundAddedRenamedSwitchedAndDeleted() {
        MainActivity main = openTopics();
        // With the LOCAL page current, addTopic opens a dialog asking for a feed address instead
        // of a topic name.
        main.findViewById(R.id.addTopic).performClick();
        // The address of a feed, without its http://.
        answer(R.id.dialog_add_feed_url_input, server.url("/sport/rss.xml").substring(7), DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor(() -> dialog().findViewById(R.id.dialog_add_url_source_list) != null);
        RecyclerView found = (RecyclerView) dialog().findViewById(R.id.dialog_add_url_source_list);
        AppDriver.waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        View source = found.findViewHolderForAdapterPosition(0).itemView;
        CheckBox enabled = (CheckBox) source.findViewById(R.id.sourceEnabled);
        enabled.setChecked(true);
        // The checkbox refuses to be checked while the title field is empty.
        assertFalse("a source without a title can't be enabled", enabled.isChecked());
        ((EditText) source.findViewById(R.id.sourceTitle)).setText("Results");
        enabled.setChecked(true);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleBackground();
        assertEquals(Arrays.asList("Town paper", "Results"), sources("LOCAL"));

        // A page that links to two feeds, one without a title, and to things that are no feeds.
        main.findViewById(R.id.addTopic).performClick();
        answer(R.id.dialog_add_feed_url_input, server.url("/sport/index.html"), DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor(() -> dialog().findViewById(R.id.dialog_add_url_source_list) != null);
        RecyclerView offered = (RecyclerView) dialog().findViewById(R.id.dialog_add_url_source_list);
        // Of the four links, only the two that lead to served feeds are offered.
        assertEquals(2, offered.getAdapter().getItemCount());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleBackground();
        // Only the link with text, "Results feed", is added; the Atom link has no text and is not
        // added.
        assertEquals(Arrays.asList("Town paper", "Results", "Results feed"), sources("LOCAL"));

        main.findViewById(R.id.addTopic).performClick();
        answer(R.id.dialog_add_feed_url_input, server.url("/sport/nothing.html"), DialogInterface.BUTTON_POSITIVE);
        // A page the server doesn't serve yields no feeds, and the failure toast is shown.
        AppDriver.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.toast_add_source_failed)));

        // Tapping the first source of page 0 switches "Town paper" off, as "(off)" shows in the
        // last assertion.
        row(0, R.id.topicSourcesListView, 0).performClick();
        row(0, R.id.topicSourcesListView, 1).performLongClick();
        // The neutral button renames row 1 from "Results" to "Scores".
        answer(R.id.renamesourceeditText, "Scores", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Scores", ((TextView) row(0, R.id.topicSourcesListView, 1).findViewById(R.id.topicSourceTitleTextView)).getText().toString());
        row(0, R.id.topicSourcesListView, 2).performLongClick();
        // The positive button of this long-click dialog deletes row 2, "Results feed".
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleBackground();
        assertEquals(Arrays.asList("Town paper (off)", "Scores"), sources("LOCAL"));
    }

    @Test
    public void resolveUrlHandlesEachLinkForm() {
        // Only resolveUrl and isFeedUrl are called, so the task is built with null and an empty
        // string.
        FindFeedSourcesTask task = new FindFeedSourcesTask(null, "");
        String page = "http://paper.test/news/world/index.html";
        // "../" climbs from the page's directory, so /news/world/ becomes /news/.
        assertEquals("http://paper.test/news/feed.xml", task.resolveUrl(page, "../feed.xml"));
        assertEquals("http://paper.test/rss.xml", task.resolveUrl(page, "/rss.xml"));
        assertEquals("http://www.other.test/atom", task.resolveUrl(page, "www.other.test/atom"));
        assertEquals("https://other.test/feed", task.resolveUrl(page, "https://other.test/feed"));
        assertEquals("http://paper.test/news/world/rss.xml", task.resolveUrl(page, "rss.xml"));
        // A base with no path is treated as the root, and a base ending in "/" is itself the
        // directory.
        assertEquals("http://paper.test/feed", task.resolveUrl("http://paper.test", "feed"));
        assertEquals("http://paper.test/a/feed", task.resolveUrl("http://paper.test/a/b/", "../feed"));
    }

    @Test
    public void isFeedUrlTellsFeedsFromPages() {
        FindFeedSourcesTask task = new FindFeedSourcesTask(null, "");
        // The two served feeds count as feeds; the HTML page and a path the server doesn't serve
        // do not.
        assertTrue(task.isFeedUrl(server.url("/sport/rss.xml")));
        assertTrue(task.isFeedUrl(server.url("/sport/feeds/scores.atom")));
        assertFalse(task.isFeedUrl(server.url("/sport/index.html")));
        assertFalse(task.isFeedUrl(server.url("/missing")));
    }

    @Test
    public void topicsAreSavedAndLoadedBackWithTheirParentsAndMovedWithinBounds() {
        XmlTopics topics = new XmlTopics(RuntimeEnvironment.getApplication());
        // LOCAL from setUp is position 0, so SECOND is added at position 1.
        XmlTopic second = topics.addTopic(true, "SECOND");
        second.addFeedSource(true, "Feed", "rss_custom", "http://paper.test/feed");
        AppDriver.idleBackground();
        // With two topics, -1 and 2 are out of range, and the move is refused with false.
        assertFalse(topics.moveTopic(-1, 1));
        assertFalse(topics.moveTopic(0, 2));
        assertTrue(topics.moveTopic(1, 0));
        // The order is written here, since the loaded copy below sees SECOND first.
        topics.saveTopicsOrder();

        XmlTopics loaded = new XmlTopics(RuntimeEnvironment.getApplication());
        assertEquals("SECOND", loaded.getTopic(0).getTitle());
        assertEquals("LOCAL", loaded.getTopic(1).getTitle());
        // Setters reach the file through the relinked parents.
        loaded.getTopic(0).getFeedSource(0).setEnabled(false);
        AppDriver.idleBackground();
        assertFalse(new XmlTopics(RuntimeEnvironment.getApplication()).getTopic(0).getFeedSource(0).isEnabled());

        // Moved upward, the topic at the larger position is the one that moves.
        loaded.addTopic(true, "THIRD");
        assertTrue(loaded.moveTopic(2, 0));
        assertEquals("THIRD", loaded.getTopic(0).getTitle());
        assertEquals("SECOND", loaded.getTopic(1).getTitle());
    }
}

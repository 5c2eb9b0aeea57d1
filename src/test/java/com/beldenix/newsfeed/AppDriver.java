/*
 * Tests first reset the app's statics and can seed its topics file, then launch through the splash
 * screen to MainActivity. Between steps, the helpers alternate between idling Robolectric's main
 * looper and checking AsyncTask's thread pool, because the app's work moves between background
 * tasks and main-thread callbacks. Every wait goes through waitFor, which fails with an
 * AssertionError after 20 seconds.
 */
package com.beldenix.newsfeed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.newsfeed.activities.MainActivity;
import com.beldenix.newsfeed.activities.SplashScreenActivity;
import com.beldenix.newsfeed.xmltopics.XmlTopic;
import com.beldenix.newsfeed.xmltopics.XmlTopics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Does the host's part for the tests: starts the app as Android does and waits on its threads. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The app keeps its state in statics, which outlive a Robolectric test: a new process starts clean. */
    public static void newProcess() {
        // The topics, tracker, current feed and notifications manager go back to null, the screen
        // goes back to NEWS_LIST, and the shared-link and bookmark flags are cleared.
        Global.topics = null;
        Global.xmlTopics = null;
        Global.cSCREEN = Global.SCREEN.NEWS_LIST;
        Global.GoogleAnalyticsTracker = null;
        Global.SharedUri.link = "";
        Global.SharedUri.received = false;
        Global.NewsInfo.currentFeed = null;
        Global.NewsInfo.bookmarksTabSelected = false;
        Global.NewsInfo.updatebookmarksPage = false;
        Global.NotificationsInfo.notificationsManager = null;
    }

    /**
     * Leaves the app's topics file holding only one topic with these sources ({title, link}), set
     * through the app's own XmlTopics, as if the user had made it.
     */
    public static void useTopic(String title, String[]... sources) {
        XmlTopics topics = new XmlTopics(RuntimeEnvironment.getApplication());
        // Removing topic 0 until none are left empties the list, since each removal shifts the
        // rest down.
        while (topics.getTopicsCount() > 0)
            topics.getTopic(0).remove();
        XmlTopic topic = topics.addTopic(true, title);
        for (String[] source : sources)
            topic.addFeedSource(true, source[0], "rss_custom", source[1]);
        // The pool is idled before saveTopicsOrder, so any background work started by the adds has
        // finished before the order is written.
        idleBackground();
        topics.saveTopicsOrder();
    }

    /** Waits until the AsyncTask thread pool has nothing left to run. */
    public static void idleBackground() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A task handed to a new worker thread shows neither as active nor as queued until that
        // thread runs, so idle must be seen twice, some time apart.
        final boolean[] idleBefore = {false};
        waitFor(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            boolean done = idle && idleBefore[0];
            idleBefore[0] = idle;
            // The 100 ms sleep sets the gap between the two idle readings. Each waitFor round also
            // advances the main looper by 100 ms first.
            Thread.sleep(100);
            return done;
        });
    }

    /** Lets the app's background tasks of a test finish and deliver their results before the next test. */
    public static void finish() {
        // Background work can post to the main thread, and that can start more background work. So
        // the pool is idled, given 300 ms, idled again, and then one second of queued and delayed
        // main-looper messages is run.
        idleBackground();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Intent launcherIntent() {
        // A MAIN intent with the LAUNCHER category, aimed at SplashScreenActivity by class name,
        // as a home screen sends it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.beldenix.newsfeed", SplashScreenActivity.class.getName());
    }

    /** Runs the main looper, its delayed messages included, until condition holds (at most 20 s). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each round advances the main looper's clock by 100 ms and runs whatever falls
                // due, then checks condition on the test thread. An exception from condition, or
                // an interrupted sleep, becomes an AssertionError.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call())
                    return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Starts the splash screen with intent, lets StartupTask finish and brings up the MainActivity it starts. */
    public static ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the splash screen through create, start and resume. The Intent it then
        // starts is recorded by its shadow rather than launched, so MainActivity is built from it
        // here.
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        final Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which can only write through
        // an effectively final holder.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // start returns only once the tab strip shows at least one title.
        waitFor(() -> !tabTitles(main.get(), R.id.ViewPagerTabs).isEmpty());
        return main;
    }

    /** The titles on the tab strip with this id, as shown. */
    public static List<String> tabTitles(MainActivity activity, int tabsId) {
        List<String> titles = new ArrayList<String>();
        View tabs = activity.findViewById(tabsId);
        if (tabs != null) {
            // This depends on the layout of ViewPagerTabs, where child 0 is the LinearLayout of
            // tabs and each tab is a TextView. A missing view gives an empty list, which start's
            // wait treats as not ready yet.
            ViewGroup container = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
            for (int i = 0; i < container.getChildCount(); i++)
                titles.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return titles;
    }
}

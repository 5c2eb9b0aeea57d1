/*
 * Checks that NotificationsManager fetches, keeps and shows a notification list served by a
 * LocalServer. The server's version.txt holds the list version and the lowest app version joined
 * by "x", and list.xml holds notification elements whose attributes are all Base64-encoded. setUp
 * publishes version 3 with two notifications, one without a link and one with a store link. The
 * first test works through MainActivity, its menu icon and the notifications list. The others
 * build managers on a bare Activity to see which list a new instance keeps.
 */
package com.beldenix.newsfeed.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.beldenix.newsfeed.AppDriver;
import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.LocalServer;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        server = new LocalServer();
        publish(3, "1.0", notification(1, 0, "News", "Welcome", "Line one\nLine two", ""),
                notification(2, 1, "Apps", "Try our reader", "Get it", "https://play.google.com/store/apps/details?id=com.example.reader"));
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        server.close();
    }

    static String b64(String text) {
        // NO_WRAP keeps each encoded value on one line inside its attribute.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Numbers are encoded too; for example, id 1 is encoded from the string "1", and every
     * notification gets the same date in UTC.
     */
    static String notification(int id, int type, String topic, String title, String message, String link) {
        return "<notification id=\"" + b64("" + id) + "\" type=\"" + b64("" + type) + "\" topic=\"" + b64(topic) + "\" date=\""
                + b64("15.12.2026 10:30:00") + "\" timeZone=\"" + b64("UTC") + "\" title=\"" + b64(title) + "\" message=\""
                + b64(message) + "\" link=\"" + b64(link) + "\"/>";
    }

    void publish(int version, String lowestAppVersion, String... notifications) {
        // For example, publish(3, "1.0") serves "3x1.0".
        server.serve("/version.txt", "text/plain", version + "x" + lowestAppVersion);
        server.serve("/list.xml", "text/xml", "<notifications>" + String.join("", notifications) + "</notifications>");
    }

    static int menuIcon() {
        // The resource the icon was created from tells the unread icon from the plain one.
        return shadowOf(MainActivity.menu.findItem(R.id.notifications_menu_option).getIcon()).getCreatedFromResId();
    }

    static TextView text(RecyclerView list, int row, int id) {
        // The row must already be bound, so callers wait for it first.
        return (TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void fetchedNotificationsShowUnreadAreListedMarkedReadAndOpenTheStore() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        // As MainActivity.initNotifications does, with the server's address pointing at this machine.
        Global.NotificationsInfo.notificationsManager = new NotificationsManager(main, server.url("/"), main);
        Global.NotificationsInfo.notificationsManager.update(true);
        // A fetched list with unread items switches the menu icon to the unread drawable.
        AppDriver.waitFor(() -> menuIcon() == R.drawable.ic_unread_notificaton);

        shadowOf(main).clickMenuItem(R.id.notifications_menu_option);
        AppDriver.waitFor(() -> main.findViewById(R.id.notificationsListView) != null
                && ((RecyclerView) main.findViewById(R.id.notificationsListView)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.notificationsListView);
        assertEquals("News", text(list, 0, R.id.notificationHeaderTopicTextView).getText().toString());
        assertEquals("Welcome", text(list, 0, R.id.itemTitleTextView).getText().toString());
        assertEquals("Line one\nLine two", text(list, 0, R.id.notificationMessageTextView).getText().toString());
        // The expected text is the UTC time parsed and then formatted in the default zone and
        // locale with this pattern, so the assertion holds in any time zone.
        SimpleDateFormat shown = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss");
        SimpleDateFormat utc = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(shown.format(utc.parse("15.12.2026 10:30:00", new java.text.ParsePosition(0))),
                text(list, 0, R.id.notificationDateTextView).getText().toString());
        // A notification without a link hides the store button.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notificationGotoGooglePlayButton).getVisibility());
        // Opening the list marks the notifications read, and the icon goes back to the plain
        // drawable.
        AppDriver.waitFor(() -> menuIcon() == R.drawable.ic_notification);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notificationGotoGooglePlayButton).performClick();
        assertEquals("market://details?id=com.example.reader", shadowOf(main).getNextStartedActivity().getDataString());

        // A list that arrives while the screen is open is shown at once.
        publish(4, "1.0", notification(3, 0, "News", "Third", "m", ""), notification(1, 0, "News", "Welcome", "m", ""),
                notification(2, 0, "News", "Other", "m", ""));
        Global.NotificationsInfo.notificationsManager.update(true);
        // The open list grows to three rows without being reopened.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    NotificationsManager manager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No listener is passed, and update(false) runs before the manager is returned.
        NotificationsManager manager = new NotificationsManager(activity, server.url("/"), null);
        manager.update(false);
        return manager;
    }

    @Test
    public void aListForNewerAppsIsNotTaken() {
        // The list asks for app version 9.5 or later, so it is refused and the version stays 0.
        publish(5, "9.5", notification(1, 0, "News", "Later", "m", ""));
        NotificationsManager manager = manager();
        assertEquals(0, manager.getNotifications().size());
        assertEquals(0, manager.getVersion());
    }

    @Test
    public void aSavedListIsRefetchedOnlyForAnotherVersionAndKeepsItsReadState() {
        NotificationsManager first = manager();
        assertEquals(2, first.getNotifications().size());
        // Read state is saved, as the reloaded manager below shows nothing unread.
        first.setAllRead();

        publish(3, "1.0", notification(7, 0, "News", "Same version", "m", ""));
        NotificationsManager reloaded = manager();
        // The served version is still 3, so the saved two items are kept and the new list is not
        // fetched.
        assertEquals(2, reloaded.getNotifications().size());
        assertFalse(reloaded.areUnread());

        publish(2, "1.0", notification(7, 0, "News", "Older version", "m", ""));
        // Any different version causes a fetch, including a lower one: 2 after 3.
        NotificationsManager refetched = manager();
        assertEquals(1, refetched.getNotifications().size());
        assertEquals("Older version", refetched.getNotifications().get(0).title);
        assertTrue(refetched.areUnread());
        assertEquals(2, refetched.getVersion());

        // A list that can't be fetched leaves the saved one and its version, so it is tried again.
        server.serve("/version.txt", "text/plain", "4x1.0");
        server.remove("/list.xml");
        NotificationsManager failed = manager();
        assertEquals(1, failed.getNotifications().size());
        // The version changed to 4 but list.xml is gone, so the saved list and version 2 stay, and
        // a later update tries again.
        assertEquals(2, failed.getVersion());
    }
}

package com.beldenix.newsfeed.notifications;

/**
 * Called on the background update thread, even when the check threw.
 */
public interface NotificationsManager$NotificationsUpdatedListener {
    public void onNotificationsUpdated();
}

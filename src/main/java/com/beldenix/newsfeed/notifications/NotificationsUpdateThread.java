/*
 * Runs one check off the calling thread and prints any exception. Afterwards the listener, if set,
 * is called on this thread either way.
 */
package com.beldenix.newsfeed.notifications;

class NotificationsUpdateThread extends Thread {

    final NotificationsManager manager;

    NotificationsUpdateThread(NotificationsManager notificationsManager) {
        manager = notificationsManager;
    }

    @Override
    public void run() {
        try {
            manager.checkForUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (manager.listener != null)
            manager.listener.onNotificationsUpdated();
    }
}

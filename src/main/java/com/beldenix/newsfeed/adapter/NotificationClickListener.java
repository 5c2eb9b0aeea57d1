/*
 * Opens a notification's link when its row is tapped. Only notifications with a non-empty link and
 * the store-link type do anything; all others are ignored.
 */
package com.beldenix.newsfeed.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.beldenix.newsfeed.notifications.NotificationsManager.NOTIFICATION_TYPE;

class NotificationClickListener implements View.OnClickListener {

    final NotificationsAdapter.ViewHolder holder;

    NotificationClickListener(NotificationsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.notification.link.length() != 0) {
            if (holder.notification.type == NOTIFICATION_TYPE.GOOGLE_PLAY_LINK.getInt()) {
                try {
                    Uri appUrl = Uri.parse(holder.notification.link.replace("https://play.google.com/store/apps/", "market://"));
                    // startActivity throws when no app handles the intent, and the catch then
                    // opens the unchanged web link instead.
                    holder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, appUrl));
                } catch (Exception e) {
                    // No market app available, fall back to the web link
                    Uri appUrl = Uri.parse(holder.notification.link);
                    holder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, appUrl));
                    e.printStackTrace();
                }
            }
        }
    }
}

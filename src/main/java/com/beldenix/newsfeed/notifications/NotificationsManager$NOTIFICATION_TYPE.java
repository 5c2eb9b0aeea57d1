package com.beldenix.newsfeed.notifications;

/**
 * getInt returns the fixed code for each constant: 0 or 1.
 */
public enum NotificationsManager$NOTIFICATION_TYPE {
	DEFAULT(0),
	GOOGLE_PLAY_LINK(1);
	
	private int type;
	
	NotificationsManager$NOTIFICATION_TYPE(int type) {
		this.type = type;
	}
	
	public int getInt() { return type; }
}

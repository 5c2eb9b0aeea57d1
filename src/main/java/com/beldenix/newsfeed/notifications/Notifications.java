/*
 * Holds the notification list, with helpers that read or set each entry's read flag.
 */
package com.beldenix.newsfeed.notifications;

import java.util.ArrayList;

public class Notifications extends ArrayList<Notification> {
	private static final long serialVersionUID = 2L;

	public Notifications() {
		
	}
	
	public boolean areUnread() {
		int reads = 0;
		
		for (int i = 0; i < size(); i++)
			if (get(i).read == false)
				reads++;

		return reads != 0;
	}
	
	public void setAllRead() {
		for (int i = 0; i < size(); i++)
			get(i).read = true;
	}

    /**
     * Returns a raw list of boxed Long ids in list order, or an empty list when no entry is read.
     */
    public ArrayList getReadNotificationsIDs() {
        ArrayList ids = new ArrayList<Long>();

        for (int i = 0; i < size(); i++)
            if (get(i).read)
                ids.add(get(i).id);

        return ids;
    }
}

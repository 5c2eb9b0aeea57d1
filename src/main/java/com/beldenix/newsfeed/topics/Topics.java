/*
 * A list of topics with lookups by UUID. indexOf returns -1 for a null or unknown UUID, getUid
 * returns null past the end, and isLocked is true when any topic is locked.
 */
package com.beldenix.newsfeed.topics;

import java.util.ArrayList;
import java.util.UUID;

public class Topics extends ArrayList<BaseTopic> {
	private static final long serialVersionUID = 1L;

	public int indexOf(UUID uid) {
		if(uid != null)
			for (int i = 0; i < size(); i++) {
				if (get(i).uid.compareTo(uid) == 0) {
					return i;
				}
			}
		return -1;
	}

	public UUID getUid(int position){
		if(position < size())
			return get(position).uid;
		else
			return null;
	}

	public boolean isLocked() {
		for (int i = 0; i < size(); i++){
			if (get(i).isLocked())
				return true;
		}
		return false;
	}
	
	public BaseTopic get(UUID uid) {
		for (int i = 0; i < size(); i++){
			if (get(i).uid.compareTo(uid) == 0)
				return get(i);
		}
		return null;
	}
}

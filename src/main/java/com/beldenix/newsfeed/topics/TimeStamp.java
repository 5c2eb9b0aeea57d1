/*
 * Holds a feed source's HTTP validators. equals requires both the date and the ETag to match.
 * difference gives absolute whole minutes, so 10:00 against 10:45 gives 45 either way round.
 */
package com.beldenix.newsfeed.topics;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

class TimeStamp implements Serializable {
	private static final long serialVersionUID = 1L;
	
	Date lastModified = null;
	String eTag = null;
	
	public TimeStamp() {
	}
	
	public boolean equals(TimeStamp obj2) {
		if ((lastModified.compareTo(obj2.lastModified) == 0) && eTag.equals(obj2.eTag))
			return true;
		return false;
	}
	
	// min
	public long difference(TimeStamp obj2) {
		long diffTime = Math.abs(obj2.lastModified.getTime() - lastModified.getTime());
		return TimeUnit.MILLISECONDS.toMinutes(diffTime);
	}
}

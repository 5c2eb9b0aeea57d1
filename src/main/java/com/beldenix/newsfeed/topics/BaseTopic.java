package com.beldenix.newsfeed.topics;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

public abstract class BaseTopic {
	public UUID uid;
	
	protected Context context;
	protected FeedSources feedSources;
	protected BaseFeeds sortedFeeds;
	protected volatile boolean locked;
	protected long lastUpdate;

    public BaseTopic() {

    }

    /**
     * Polls in 100 ms steps while locked, then takes the lock. unlock clears it. Synchronized, so
     * that only one waiting thread at a time can see the topic free and take it.
     */
    public synchronized void lock() throws InterruptedException {
		while (locked)
			Thread.sleep(100);
		
		locked = true;
	}
	
	public void unlock() {
		locked = false;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public abstract BaseFeeds getSortedFeeds();
	
	public abstract void setRead(int position);

    public abstract ArrayList getFeedSourcesList();
	
	public long getLastUpdate() {
		return lastUpdate;
	}
	
	public enum REFRESH {
		MANUAL,
		AUTOMATIC
	}
}

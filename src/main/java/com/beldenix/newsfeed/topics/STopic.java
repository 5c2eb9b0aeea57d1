/*
 * Bundles a topic's sources and sorted items into the one object that Topic writes to and reads
 * from its file.
 */
package com.beldenix.newsfeed.topics;

import java.io.Serializable;

public class STopic implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public FeedSources feedSources;
	public BaseFeeds sortedFeeds;
	
	public STopic() {
		
	}
	
	public STopic(FeedSources feedSources, BaseFeeds sortedFeeds) {
		this.feedSources = feedSources;
		this.sortedFeeds = sortedFeeds;
	}
}

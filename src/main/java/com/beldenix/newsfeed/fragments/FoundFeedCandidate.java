/*
 * Holds one anchor found on a page: its raw, unresolved href and its link text.
 */
package com.beldenix.newsfeed.fragments;

class FoundFeedCandidate {

	FoundFeedCandidate(final FindFeedSourcesTask findTask, String u, String t) {

		this.task = findTask;
		this.url = u;
		this.title = t;
	}
	
	final FindFeedSourcesTask task;
	
	String title;
	String url;

}

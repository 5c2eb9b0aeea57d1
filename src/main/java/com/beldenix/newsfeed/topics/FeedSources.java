/*
 * A list of FeedSource entries kept in step with a topic's configured sources, each matched by
 * UUID. refresh refreshes the enabled sources already present, adds new enabled ones and then
 * drops entries that no longer match an enabled source. It returns all items new to this list.
 * Every removal by index goes through the remove(int) override, which first clears the source's
 * items.
 */
package com.beldenix.newsfeed.topics;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.xmltopics.XmlFeedSource;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.UUID;

class FeedSources extends ArrayList<FeedSource> {
	private static final long serialVersionUID = 1L;

	/**
	 * Removes only the first source with this UUID, and does nothing when none matches.
	 */
	public void remove (UUID uid) {
		for (int i = 0; i < size(); i++) {
			if (get(i).uid.compareTo(uid) == 0) {
				remove(i); 
				break;
			}
		}
	}
	
	/**
	 * Clearing the source's items here applies to every removal by index, including the pruning in
	 * refresh.
	 */
	@Override
	public FeedSource remove(int location) {
		get(location).destroy();
		return super.remove(location);
	}
	
	public BaseFeeds refresh(XmlTopic topic, BaseTopic.REFRESH forced) {
		int size;
		BaseFeeds newFeeds = new BaseFeeds();
		
		if (!(Global.cSCREEN == Global.SCREEN.NEWS_DETAILS 
				|| Global.cSCREEN == Global.SCREEN.NEWS_LIST)) 
			return newFeeds;
		
		// The old count is captured so that sources appended by add below are not checked or
		// pruned in this pass.
		size = size();
		ArrayList<Boolean> removeList = new ArrayList<Boolean>();
		for (int i = 0; i < size; i++) 
				removeList.add(false);
		for (int i = 0; i < topic.getFeedSourcesCount(); i++) {
			XmlFeedSource xmlFeedSource = topic.getFeedSource(i);
			if (xmlFeedSource.isEnabled()) {
				boolean present = false;
				for(int j = 0; j < size; j++) {
					// Leaving the news screens returns early and skips the pruning of unmatched
					// sources.
					if (Global.cSCREEN == Global.SCREEN.NEWS_DETAILS 
							|| Global.cSCREEN == Global.SCREEN.NEWS_LIST) {
						if (get(j).uid.compareTo(xmlFeedSource.getUid()) == 0) {
							present = true;
							removeList.set(j, true);
							newFeeds.addAll(get(j).refresh(forced));
							break;
						}
					} else 
						return newFeeds;
				}
				if (!present) {
					newFeeds.addAll(add(xmlFeedSource));
				}
			}
		}
		// Walks backward and removes the sources that were not matched, which covers sources that
		// were deleted or disabled in the topic.
		for (int i = size - 1; i >= 0; i--) {
			if (!removeList.get(i)) 
				remove(i);
		}
		
		return newFeeds;
	}
	
	public BaseFeeds add(XmlTopic topic) {
		BaseFeeds newFeeds = new BaseFeeds();

		for (int i = 0; i < topic.getFeedSourcesCount(); i++) {
			XmlFeedSource xmlFeedSource = topic.getFeedSource(i);
			if (xmlFeedSource.isEnabled()) 
				newFeeds.addAll(add(xmlFeedSource));
		}

		return newFeeds;
	}

	/**
	 * If fetching items or reading headers fails, nothing is added and an empty list is returned.
	 * The source stays absent, so the next refresh tries to add it again.
	 */
	public BaseFeeds add(XmlFeedSource xmlFeedSource) {
		BaseFeeds newFeeds = new BaseFeeds();
		TimeStamp newTimeStamp = new TimeStamp();

		try {
			URLConnection connection = new URL(xmlFeedSource.getLink()).openConnection();

			newFeeds = FeedSource.getFeeds(xmlFeedSource.getLink(),
					xmlFeedSource.getUid(), xmlFeedSource.getTitle());
			// The headers read here become the baseline that FeedSource.refresh compares against
			// later.
			newTimeStamp = FeedSource.getTimeStamp(connection);
		} catch (Exception e) {
			e.printStackTrace();
			return new BaseFeeds();
		}

		FeedSource feedSource = new FeedSource();

		feedSource.uid = xmlFeedSource.getUid();
		feedSource.title = xmlFeedSource.getTitle();
		feedSource.link = xmlFeedSource.getLink();
		feedSource.timeStamp = newTimeStamp;
		feedSource.feeds = newFeeds;

		add(feedSource);

		return newFeeds;
	}
}

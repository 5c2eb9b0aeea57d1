/*
 * Feeds are matched by equal date, source and title, not by object identity. Removing an entry
 * also sets its delete flag, so any other holder of that object can see it is gone. refresh drops
 * flagged entries.
 */
package com.beldenix.newsfeed.topics;

import java.util.ArrayList;

/**
 * A list of BaseFeed items. insert keeps entries ordered by date, newest first.
 */
public class BaseFeeds extends ArrayList<BaseFeed> {
	private static final long serialVersionUID = 1L;

	BaseFeeds.SORT ORDER;
	
	public BaseFeeds(BaseFeeds.SORT order) {
		ORDER = order;
	}
	
	public BaseFeeds() {
		ORDER = BaseFeeds.SORT.NEWEST_FIRST;
	}
	
	/**
	 * Overloads indexOf(Object) for BaseFeed arguments and skips entries flagged delete. Date,
	 * source and title must be non-null, or compareTo throws.
	 */
	public int indexOf(BaseFeed feed) {
		for (int i = 0; i < size(); i++) {
			BaseFeed f = get(i);
			
			if (!f.delete && f.date.compareTo(feed.date) == 0 && f.source.compareTo(feed.source) == 0 && f.title.compareTo(feed.title) == 0)
				return i;
		}
		
		return -1;
	}
	
	public boolean contains(BaseFeed feed) {
		return indexOf(feed) != -1;
	}
	
	/**
	 * Flags the object before removing it, so both remove overloads and refresh leave it marked.
	 */
	@Override
	public BaseFeed remove(int index) {
		get(index).delete = true;
		
		return super.remove(index);
	}
	
	public boolean remove(BaseFeed feed) {
		for (int i = 0; i < size(); i++) {
			BaseFeed f = get(i);
			
			if (f.date.compareTo(feed.date) == 0 && f.source.compareTo(feed.source) == 0 && f.title.compareTo(feed.title) == 0) {
				remove(i);
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Binary search for the slot. With dates 10, 8, 5 and a new 7: 8 is larger, so low becomes 2.
	 * Then 5 is smaller, so high becomes 1 and the search stops at index 2, which gives 10, 8, 7,
	 * 5. An equal date goes before the matching entry. OLDEST_FFIRST adds nothing and returns
	 * false.
	 */
	public boolean insert(BaseFeed feed) {
		if (ORDER == BaseFeeds.SORT.NEWEST_FIRST) {
			if (size() > 0) {
				int low = 0;
				int high = size() - 1;
				int current = (low + high) / 2;
				
				// binary search for the position by date
				while (true) {
					BaseFeed f = get(current);
					
					int response = f.date.compareTo(feed.date);
					
					if (response > 0)
						low = current + 1;
					else if (response < 0)
						high = current - 1;
					else
						break;
					
					if (low <= high)
						current = (low + high) / 2;
					else
						break;
				}
				
				if (get(current).date.compareTo(feed.date) > 0)
					add(current + 1, feed);
				else
					add(current, feed);
			} else
				add(feed);
		} else
			return false;
		
		return true;
	}
	
	/**
	 * Returns only the last insert's result, or false for a null or empty batch.
	 */
	public boolean insert(BaseFeeds feeds) {
		boolean inserted = false;
		
		if (feeds != null && feeds.size() != 0) {
			for (int i = 0; i < feeds.size(); i++)
				inserted = insert(feeds.get(i));
		}
		
		return inserted;
	}
	
	public boolean refreshAndInsert(BaseFeeds feeds) {
		refresh();
		
		return insert(feeds);
	}
	
	public boolean refresh() {
		boolean refreshed = false;
		
		if (size() != 0) {
			// Walks from the end so that removals do not shift entries not yet visited.
			for (int i = size() - 1; i >= 0; i--) {
				if (get(i).delete) {
					remove(i);
					
					refreshed = true;
				}
			}
		}
		
		return refreshed;
	}
	
	public enum SORT {
	    NEWEST_FIRST(0),
	    OLDEST_FFIRST(1);

	    private int type;

	    SORT(int type) {
	        this.type = type;
	    }

	    public int getInt() {
	        return type;
	    }
	}
}

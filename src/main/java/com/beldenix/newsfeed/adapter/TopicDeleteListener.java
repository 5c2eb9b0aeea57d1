/*
 * Handles the delete choice of a topic's dialog: removes the topic, refreshes the topic list, then
 * removes the pager tab with the topic's title and refreshes the tab strip.
 */
package com.beldenix.newsfeed.adapter;

import android.content.DialogInterface;

import com.beldenix.newsfeed.Global;

class TopicDeleteListener implements DialogInterface.OnClickListener
{
	final TopicLongClickListener parentListener;
	   
	private final TopicViewHolder holder;
	
	TopicDeleteListener(TopicLongClickListener parentListener, TopicViewHolder holder)
	{
		this.parentListener = parentListener;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{						
		// remove topic from topics list and xml
		holder.topic.remove();
		this.parentListener.adapter.notifyDataSetChanged();

		// remove tab from fragment manager
		ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter)Global.TopicsInfo.viewPager.getAdapter();
		adapter.removeItem(holder.topic.getTitle());
 		// The tab strip is refreshed after the pager adapter has changed, so it redraws from the
 		// reduced tab list.
 		Global.TopicsInfo.viewPagerTabs.notifyDataSetChanged();
	}
}

/*
 * On confirm of the found-sources dialog, strips the task's sources marked disabled and passes the
 * rest to the topic page now shown in the pager.
 */
package com.beldenix.newsfeed.fragments;

import android.content.DialogInterface;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;

class AddFoundSourcesListener implements DialogInterface.OnClickListener {

	AddFoundSourcesListener(FindFeedSourcesTask t) {
		this.task = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		TopicSourcesFragment frag = (TopicSourcesFragment) ((ScreenSlidePagerAdapter) Global.TopicsInfo.viewPager
				.getAdapter()).getItem(Global.TopicsInfo.viewPager.getCurrentItem());

		// Walks backwards so removing an entry never shifts the indices still to visit.
		for (int i = task.sources.size() - 1; i >= 0; --i)
			if (task.sources.get(i).attr("enabled").compareToIgnoreCase("false") == 0)
				task.sources.remove(i);

		frag.addTopicSources(task.sources);
	}
	
	final FindFeedSourcesTask task;
}

package com.beldenix.newsfeed.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.beldenix.newsfeed.Global;

class TopicRenameListener implements DialogInterface.OnClickListener
{
	final TopicLongClickListener parentListener;
	   
	private final TopicViewHolder holder;
	private final EditText input;
	
	TopicRenameListener(TopicLongClickListener parentListener, TopicViewHolder holder, EditText input)
	{
		this.parentListener = parentListener;
		this.holder = holder;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{						
		// rename viewPager tab title
		ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter)Global.TopicsInfo.viewPager.getAdapter();
 		// The tab must be renamed before the topic, because renamePageTitle finds it by the old
 		// title. The tab gets the same upper-cased title as the topic.
 		adapter.renamePageTitle(this.holder.topic.getTitle(), this.input.getText().toString().toUpperCase());
 		Global.TopicsInfo.viewPagerTabs.notifyDataSetChanged();
 		
 		// change topic title
 		this.holder.topic.setTitle(this.input.getText().toString().toUpperCase());
 		this.parentListener.adapter.notifyDataSetChanged();
	}
}

/*
 * Copies a checkbox's new state into the enabled flag of whichever topic the row's view holder
 * holds when the change fires.
 */
package com.beldenix.newsfeed.adapter;

import android.widget.CompoundButton;

class TopicCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final AllTopicsAdapter adapter;
	   
	private final TopicViewHolder holder;
	
	TopicCheckedChangeListener(AllTopicsAdapter adapter, TopicViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{			
		// set topic
		holder.topic.setEnabled(isChecked);
	}
}

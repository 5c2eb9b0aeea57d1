/*
 * Flips a topic's enabled flag on a row tap, writing the opposite of the current value to both the
 * checkbox and the topic so they stay in step.
 */
package com.beldenix.newsfeed.adapter;

import android.view.View;

class TopicToggleClickListener implements View.OnClickListener
{
	final AllTopicsAdapter adapter;
	   
	private final TopicViewHolder holder;
	
	TopicToggleClickListener(AllTopicsAdapter adapter, TopicViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean value = holder.topic.isEnabled();

		// set UI
		holder.enabledCheckBox.setChecked(!value);
		
		// set topic
		holder.topic.setEnabled(!value);
	}
}

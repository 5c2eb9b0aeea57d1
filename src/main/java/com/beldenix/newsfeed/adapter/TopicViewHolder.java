/*
 * Holds a topic row's title view and checkbox plus the topic it shows. The topic field starts
 * null; the row's listeners read it when they fire, so it must be assigned before any of them
 * runs.
 */
package com.beldenix.newsfeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

class TopicViewHolder extends RecyclerView.ViewHolder
{
	final AllTopicsAdapter adapter;	
	
	// topic
	public XmlTopic topic;
	
	public TopicViewHolder(AllTopicsAdapter adapter, View itemView)
	{
		super(itemView);
		
		this.adapter = adapter;

		// topic name
		this.titleView = (TextView)itemView.findViewById(R.id.topictitleview);
		this.enabledCheckBox = (CheckBox)itemView.findViewById(R.id.itemCheckbox);
	}
	
	// UI fields
	public TextView titleView;
	public CheckBox enabledCheckBox;
}

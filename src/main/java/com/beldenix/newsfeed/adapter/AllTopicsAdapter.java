/*
 * RecyclerView adapter over an XmlTopics store, showing each topic's title with an enabled
 * checkbox and supporting reordering through moveItem. Item ids come from each topic's index,
 * which the constructor sets up by calling index() on the store, so an id stays with its topic as
 * moves shift positions. getPositionForId maps such an id back to the current position.
 */
package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.xmltopics.XmlTopic;
import com.beldenix.newsfeed.xmltopics.XmlTopics;

@SuppressLint("InflateParams")
public class AllTopicsAdapter extends RecyclerView.Adapter<TopicViewHolder> {
	
	Context context;
	private XmlTopics topics;

	public AllTopicsAdapter(Context ctx, XmlTopics t)
	{
		// RecyclerView only accepts a change to stable ids before observers are registered, so it
		// is set here, before the adapter can be attached.
		setHasStableIds(true);
		context = ctx;
		topics = t;
		topics.index();
	}
	
	@Override
	public long getItemId(int position)
	{
		return topics.getTopic(position).getIndex();
	}
	
	public int getPositionForId(long index)
	{
		return topics.getPosition(index);
	}
	
	public void moveItem(int from, int to)
	{
		// The view is told of the move only when the store reports that it changed the order, so a
		// rejected move leaves the list as it was.
		if(topics.moveTopic(from, to))
		{
			notifyItemMoved(from, to);
		}
	}
	
	public XmlTopic getItem(int position)
	{
		return topics.getTopic(position);
	}
	
	
	@Override
	public int getItemCount() {
		
		return (topics == null) ? 0 : topics.getTopicsCount();
	}
	
	
	@Override
	public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_list_item, parent, false);
		return new TopicViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(final TopicViewHolder holder, int position) 
	{	
		if(getItem(position) != null)
		{
			holder.topic = getItem(position);
			holder.titleView.setText(holder.topic.getTitle());
			
			// Listeners are replaced on every bind because holders are recycled. Each new listener
			// gets this holder, whose topic field was just set to the item at this position.
			holder.titleView.setOnClickListener(new TopicToggleClickListener(this, holder));
			holder.titleView.setOnLongClickListener(new TopicLongClickListener(this, holder));
			holder.enabledCheckBox.setChecked(holder.topic.isEnabled());
			holder.enabledCheckBox.setOnCheckedChangeListener(new TopicCheckedChangeListener(this, holder));
			
		}
	}
}

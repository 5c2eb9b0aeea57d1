/*
 * RecyclerView adapter for a topic's news list, with a source filter spinner as row 0 and one row
 * per feed after it. The constructor keeps the full feed list and a copy, filteredFeeds, which is
 * what the rows show. addFilter rebuilds the copy from the feeds with a matching source,
 * clearFilter restores all of them, and both redraw the whole list. Feed rows are therefore offset
 * by one: position p shows filteredFeeds item p - 1. The spinner lists "All" followed by the given
 * source names, and selectedSource records which entry it shows. The spinner listener and the item
 * click listener are both given this adapter.
 */
package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.topics.BaseFeed;
import com.beldenix.newsfeed.topics.BaseFeeds;
import com.beldenix.newsfeed.topics.BaseTopic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("InflateParams")
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> implements INewsCounter{

	/**
	 * Row kinds returned by getItemViewType. onCreateViewHolder and ViewHolder compare against
	 * these int values.
	 */
	enum VIEW_TYPE{
		FILTER(0),
		FEED(1);
		
		private int type;
		private VIEW_TYPE(int t)
		{
			type = t;
		}
		
		public int getInt()
		{
			return type;
		}
	}

	private Context context;
	BaseTopic topic;
	private BaseFeeds feeds;
	BaseFeeds filteredFeeds;
	int readTitleColor;
	private int unreadTitleColor;
	String selectedSource;
	private ArrayList sourceNames;
	
	/**
	 * Leaves every field null, so getItemCount and getNewsCount return 0 and no row is ever bound.
	 */
	public NewsAdapter()
	{
		
	}
	
	public NewsAdapter(Context ctx, BaseTopic t, BaseFeeds f, ArrayList s)
	{
		context = ctx;
		topic = t;
		feeds = f;
		// Copying into a separate list keeps the full feeds list unchanged when the filter later
		// clears or refills filteredFeeds.
		filteredFeeds = new BaseFeeds();
		filteredFeeds.addAll(feeds);
		selectedSource = "All";
		sourceNames = new ArrayList();
		// "All" comes first, ahead of the given source names, and is the initial selection.
		sourceNames.add(selectedSource);
		sourceNames.addAll(s);
		// Resolved once here and chosen per row in onBindViewHolder from each feed's read flag.
		readTitleColor = context.getResources().getColor(R.color.material_blueGrey_700);
		unreadTitleColor = context.getResources().getColor(R.color.material_blueGrey_800);
	}
	
	@Override
	public int getNewsCount()
	{
		// Excludes the filter row, so three filtered feeds give 3 here.
		int count = (filteredFeeds == null || filteredFeeds.size() == 0) ? 0 : filteredFeeds.size();
		return count;
	}
	
	@Override
	public int getItemCount() {
		// Adds one for the filter row, so three filtered feeds give 4 rows. A null or empty list
		// gives 0, which means that when no feed matches, the filter row itself is not shown
		// either.
		int count = (filteredFeeds == null || filteredFeeds.size() == 0) ? 0 : filteredFeeds.size() + 1;
		return count;
	}
	
	@Override
    public int getItemViewType(int position) {
        return (position == 0) ? VIEW_TYPE.FILTER.getInt() : VIEW_TYPE.FEED.getInt();
    }
	
	/**
	 * Keeps only feeds whose source equals the given name exactly (compareTo returns 0), in their
	 * order in feeds, then redraws every row. A null or empty filteredFeeds is replaced by a new
	 * list; otherwise it is cleared in place.
	 */
	public void addFilter(String source)
	{
		if(filteredFeeds == null || filteredFeeds.size() == 0){
			filteredFeeds = new BaseFeeds();
		}else{
			filteredFeeds.clear();
		}
		
		for(int j = 0; j < feeds.size(); j++)
		{
			BaseFeed feed = feeds.get(j);
			if(feed.source.compareTo(source) == 0)
				filteredFeeds.add(feed);
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * Refills filteredFeeds with every feed from the full list, using the same replace-or-clear
	 * step as addFilter, then redraws every row.
	 */
	public void clearFilter()
	{
		if(filteredFeeds == null || filteredFeeds.size() == 0){
			filteredFeeds = new BaseFeeds();
		}else{
			filteredFeeds.clear();
		}
		filteredFeeds.addAll(feeds);
		
		notifyDataSetChanged();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		// Stays null for any view type other than the two in VIEW_TYPE.
		View v = null;
		if(viewType == VIEW_TYPE.FILTER.getInt())
		{
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
		}else if(viewType == VIEW_TYPE.FEED.getInt())
		{
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
		}
		return new ViewHolder(v, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) 
	{	
		// Position 0 is always the filter row, matching getItemViewType.
		if(position == 0)
		{
			// The spinner field is set only on holders created for the FILTER type.
			if(sourceNames != null && holder.newsSourceFilterSpinner != null){
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.drawable.filter_spinner_item, sourceNames);
				adapter.setDropDownViewResource(R.drawable.filter_spinner_dropdown_item);
				holder.newsSourceFilterSpinner.setAdapter(adapter);
				// Preselects the current filter, so rebinding the row after notifyDataSetChanged
				// shows the chosen source rather than "All".
				holder.newsSourceFilterSpinner.setSelection(sourceNames.indexOf(selectedSource));
				
				holder.newsSourceFilterSpinner.setOnItemSelectedListener(new NewsAdapterFilterListener(this));
			}
		}else
		{
			// Shifts past the filter row, so position 1 shows filteredFeeds item 0.
			int feedIndex = position - 1;
			BaseFeed item = filteredFeeds.get(feedIndex);
			if(item != null)
			{
				holder.titleTextView.setTypeface(Global.newsTitleTypeface);
				holder.descriptionTextView.setTypeface(Global.newsContentTypeface);
				holder.sourceTextView.setTypeface(Global.newsContentTypeface);
				holder.dateTextView.setTypeface(Global.newsContentTypeface);
				
				holder.sourceTextView.setText(item.source);
				// A new formatter per bind, using Global.DATE_FORMAT with English month and day
				// names.
				SimpleDateFormat format = new SimpleDateFormat(Global.DATE_FORMAT, Locale.ENGLISH);
				holder.dateTextView.setText(format.format(item.date));
				holder.descriptionTextView.setText(item.description);
				
				// Both branches set the bitmap and the visibility because the holder may be
				// recycled from a row in the other state.
				if(item.image != null)
				{
					holder.thumbnailImageView.setImageBitmap(item.image);
					holder.thumbnailImageView.setVisibility(View.VISIBLE);
				}else{
					holder.thumbnailImageView.setImageBitmap(null);
					holder.thumbnailImageView.setVisibility(View.GONE);
				}
				holder.titleTextView.setText(item.title);
				if(item.read)
					holder.titleTextView.setTextColor(readTitleColor);
				else
					holder.titleTextView.setTextColor(unreadTitleColor);
				// The listener gets feedIndex, an index into filteredFeeds, not the adapter
				// position.
				holder.readMoreLayout.setOnClickListener(new NewsItemClickListener(this, holder, feedIndex));
			}
		}
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder{
		
		public TextView readLabelTextView;
		public ImageView thumbnailImageView;
		public CardView newsItemCardView;
		public LinearLayout readMoreLayout;
		public TextView titleTextView;
		public TextView sourceTextView;
		public TextView dateTextView;
		public ImageView headerImageView;
		public TextView descriptionTextView;
		public Spinner newsSourceFilterSpinner;
		
		@SuppressLint("NewApi")
		public ViewHolder(View v, int vType) {
			super(v);
			// Only the views present in the layout for this type are looked up. The other type's
			// fields, and readLabelTextView, newsItemCardView and headerImageView, stay null.
			if(vType == VIEW_TYPE.FILTER.getInt())
			{
				newsSourceFilterSpinner = (Spinner)v.findViewById(R.id.newsSourceFilterSpinner);
			}else if(vType == VIEW_TYPE.FEED.getInt())
			{
				sourceTextView = (TextView) v.findViewById(R.id.newsSource);
				thumbnailImageView = (ImageView) v.findViewById(R.id.newsFeedImage);
				titleTextView = (TextView) v.findViewById(R.id.articleTitle);
				descriptionTextView = (TextView) v.findViewById(R.id.articleDescription);
				readMoreLayout = (LinearLayout) v.findViewById(R.id.readMoreLayout);
				dateTextView = (TextView) v.findViewById(R.id.newsDate);
			}
		}
	}
	
	
	
}

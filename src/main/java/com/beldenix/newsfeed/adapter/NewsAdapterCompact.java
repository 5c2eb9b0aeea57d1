package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.topics.BaseFeed;
import com.beldenix.newsfeed.topics.BaseFeeds;
import com.beldenix.newsfeed.topics.BaseTopic;

import java.util.ArrayList;
import java.util.Random;

/**
 * BaseFeed adapter with filter
 * 
 * 0 view > droplist filter or news
 * 
 *
 */

@SuppressLint("InflateParams")
public class NewsAdapterCompact extends RecyclerView.Adapter<NewsAdapterCompact.ViewHolder> implements INewsCounter
{
	/**
	 * View types
	 *
	 */
	enum VIEW_TYPE
	{
		/**
		 * FILTER must stay 0, because getItemViewType and onBindViewHolder both treat position 0
		 * as the filter row.
		 */
		FILTER(0),
		FEED(1);
		
		private int type;
		private VIEW_TYPE(int type)
		{
			this.type = type;
		}
		
		public int getInt()
		{
			return this.type;
		}
	}
	
	private Context context;
	private Random random;
	
	// topic to which the feed belongs to
	BaseTopic topic;

	// topics feeds
	private BaseFeeds allFeeds;
	
	// topics filtered feed
	BaseFeeds filteredFeeds;
	
	// selected value
	String selectedFilter;

	// list of topic sources
	private ArrayList filterSources;

	// read/unread color
	int readTitleColor;
	private int unreadTitleColor;
	
    /**
     * The filter list starts with "All", then the given sources. filteredFeeds is a second list
     * over the same BaseFeed objects, so filtering never changes allFeeds.
     */
    public NewsAdapterCompact(Context context, BaseTopic topic, BaseFeeds feeds, ArrayList sourceList)
    {
    	this.random = new Random();
    	this.context = context;
    	this.topic = topic;
    	this.allFeeds = feeds;
    	
    	// copy main list of feeds
    	this.filteredFeeds = new BaseFeeds();
    	this.filteredFeeds.addAll(allFeeds);
    	
    	// by default all sources are selected
    	this.selectedFilter = "All";
    	
    	// BaseFeed source filter
    	this.filterSources = new ArrayList();
    	// "All" sits at index 0 of the spinner list and stands for showing every feed.
    	this.filterSources.add(this.selectedFilter);
    	this.filterSources.addAll(sourceList);

    	// colors
    	this.readTitleColor = context.getResources().getColor(R.color.read_news_title);
    	this.unreadTitleColor = context.getResources().getColor(R.color.unread_news_title);
    }
	
	/**
	 * Leaves every field null; getItemCount then returns 0.
	 */
	public NewsAdapterCompact()
	{
		
	}

	/**
	 * Get news count
	 * First item is the filter spinner, so it's not included
	 */
	@Override
	public int getNewsCount()
	{
		return (this.filteredFeeds == null || this.filteredFeeds.size() == 0 )? 0 : this.filteredFeeds.size();
	}
	
	/**
	 * Get item count (filteredFeeds size + filter control)
	 */
    @Override
    public int getItemCount()
    {
    	// One extra row for the filter spinner. For example, 5 feeds give 6 items, and positions 1
    	// to 5 map to feeds 0 to 4. With no feeds the filter row is not shown either.
    	return (this.filteredFeeds == null || this.filteredFeeds.size() == 0 )? 0 : this.filteredFeeds.size()+1;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is always the filter row, whatever the feed count.
        if (position == 0)
        {
        	return VIEW_TYPE.FILTER.getInt();
        }
    	
        return VIEW_TYPE.FEED.getInt();
    }
    
    /**
	 * Add feeds filter
	 * 
	 * @param filterSource
	 */
    public void addFilter(String filterSource)
    {    	
    	// create new list of filtered feeds 
		if (this.filteredFeeds != null && this.filteredFeeds.size() != 0 )
    	{
			this.filteredFeeds.clear();
    	}
    	else
    	{
    		this.filteredFeeds = new BaseFeeds();
    	}
		
		// add only these feeds that match filter
		for (int i=0;i < this.allFeeds.size(); i++)
		{
			BaseFeed feed = this.allFeeds.get(i);
    		
    		// match filter
    		if (feed.source.compareTo(filterSource) == 0)
    		{
    			this.filteredFeeds.add(feed);
    		}
		}
		
		// refresh UI
    	this.notifyDataSetChanged();
    }
    
	/**
	 * Clear filter
	 */
	public void clearFilter()
	{
    	// create new list of filtered feeds
		if (this.filteredFeeds != null && this.filteredFeeds.size() != 0 )
    	{
			this.filteredFeeds.clear();
    	}
    	else
    	{
    		this.filteredFeeds = new BaseFeeds();
    	}
		
		// Refill with every feed so the list shows the whole topic again.
		this.filteredFeeds.addAll(this.allFeeds);

    	// refresh UI
    	this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// inflate layout
		View v = null;
				
		// filter
		if (viewType == VIEW_TYPE.FILTER.getInt())
		{
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news_compact_filter, parent, false);	
		}
		// news
		else if (viewType == VIEW_TYPE.FEED.getInt())
		{
			// pick one of the two layouts at random
	    	if (this.random.nextBoolean())
	    	{
	    		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news_compact, parent, false);
	    	}
	    	else
	    	{
	    		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news_compact2, parent, false);
	    	}								
		}
		
		// VIEW_HOLDER 
		ViewHolder vh = new ViewHolder(v, viewType);
		
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		// filter
		if (position == 0)
		{
			// set spinner
			if (this.filterSources != null && holder.newsSourceFilterSpinner != null)
			{
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.context, R.drawable.spinner_style, this.filterSources);
				dataAdapter.setDropDownViewResource(R.drawable.spinner_dropdown_style);
				holder.newsSourceFilterSpinner.setAdapter(dataAdapter);
				// Rebinding builds a new spinner adapter, so the current selectedFilter is
				// selected again here.
				holder.newsSourceFilterSpinner.setSelection(this.filterSources.indexOf(this.selectedFilter));
				holder.newsSourceFilterSpinner.setOnItemSelectedListener(new NewsCompactFilterListener(this));
			}
		}			
		// news
		else
		{
			// get feed index
			int index = position-1;
									
			BaseFeed feed = this.filteredFeeds.get(index);
		
			// check if feed received only
			if (feed != null)
			{
				// set font
				holder.titleTextView.setTypeface(Global.newsTitleTypeface);
				
				// feed have a thumbnail
				if (feed.image != null)
				{
					holder.thumbnailImageView.setImageBitmap(feed.image);
					holder.thumbnailImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					// Cleared explicitly so a recycled view does not keep the previous feed's
					// thumbnail.
					holder.thumbnailImageView.setImageBitmap(null);
					holder.thumbnailImageView.setVisibility(View.GONE);
				}
				
				// set text
				holder.titleTextView.setText(feed.title);
				
				// read / unread feeds color
				if (feed.read)
				{
					holder.titleTextView.setTextColor(this.readTitleColor);
				}
				else
				{
					holder.titleTextView.setTextColor(this.unreadTitleColor);
				}
				
				// The index is into filteredFeeds, not allFeeds.
				holder.readMoreLayout.setOnClickListener(new NewsCompactClickListener(this, holder, index));
			}
		}
	}
	
	 /**
     * ViewHolder
     *
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
    	/**
    	 * Only the views of this holder's type are looked up; the others stay null.
    	 */
    	@SuppressLint("NewApi")
		public ViewHolder(View itemView, int viewType)
		{
			super(itemView);
			
			// filter
			if (viewType == NewsAdapterCompact.VIEW_TYPE.FILTER.getInt())
			{
				// spinner
				newsSourceFilterSpinner = (Spinner)itemView.findViewById(R.id.newsSourceFilterSpinner);
			}
			// news
			else if (viewType == NewsAdapterCompact.VIEW_TYPE.FEED.getInt())
			{
				thumbnailImageView = (ImageView)itemView.findViewById(R.id.itemImageView);
				titleTextView = (TextView)itemView.findViewById(R.id.itemTitleTextView);	
				readMoreLayout = (RelativeLayout)itemView.findViewById(R.id.itemReadMoreLayout);
			}
		}
        
        public Spinner newsSourceFilterSpinner;
        
        public TextView titleTextView;
        public ImageView thumbnailImageView;
        public RelativeLayout readMoreLayout;
    }
}

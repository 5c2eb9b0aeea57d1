/*
 * Lists a topic's feed sources, each row showing a title, a logo drawable looked up by name and an
 * enabled checkbox. The view holder is its own click and long-click listener: a tap flips the
 * source's enabled flag and the checkbox together, and a long press opens a rename or delete
 * dialog. Both act on the xmlFeedSource stored at bind time, so a holder that hasn't been bound
 * yet ignores them.
 */
package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.xmltopics.XmlFeedSource;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

@SuppressLint("InflateParams")
public class TopicSourcesAdapter extends RecyclerView.Adapter<TopicSourcesAdapter.ViewHolder>
{
	private Context context;
	private XmlTopic topic;
	
	public TopicSourcesAdapter(Context context, XmlTopic topic)
	{
		this.context = context;
		this.topic = topic;
	}

	/**
	 * Get sources
	 * @param index
	 */
	public XmlFeedSource getItem(int index)
    {
        return this.topic.getFeedSource(index);
    }
	
	/**
	 * Get sources count
	 */
    @Override
    public int getItemCount()
    {
    	// A null topic gives an empty list.
    	return topic == null ? 0 : topic.getFeedSourcesCount();
    }
    
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// inflate layout
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_topic_sources, parent, false);
		
		// VIEW_HOLDER 
		ViewHolder vh = new ViewHolder(this, v);
		
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{    	
    	// get feed source by topic + index
    	if(getItem(position) != null)
    	{
    		// set fields to holder
    		holder.xmlFeedSource = getItem(position);
    		// Sets the holder's public adapter field, which then holds the same adapter as the
    		// parentAdapter given to its constructor.
    		holder.adapter = this;
    		
    		holder.sourceTitleTextView.setText(holder.xmlFeedSource.getTitle());
    		// A source with an empty image name gets a null drawable, which clears any logo left
    		// in a recycled row.
    		holder.sourceLogoImageView.setImageDrawable(loadDrawable(holder.xmlFeedSource.getImage()));
    		holder.enabledCheckBox.setChecked(holder.xmlFeedSource.isEnabled());
    	}
	}
	
	/**
	 * Load drawable from resources 
	 * @param drawableName
	 * @return Drawable
	 */
	private Drawable loadDrawable(String drawableName)
	{
		Drawable drawable = null;
		if(drawableName.length() > 0)
		{
			// Resolves the name as a drawable resource of the app's own package; for the name
			// logo, the lookup key is drawable/logo.
			int id = this.context.getResources().getIdentifier("drawable/" + drawableName, null, this.context.getPackageName());
			drawable = this.context.getResources().getDrawable(id);
		}
		
		return drawable;
	}
	
	/**
	 * ViewHolder
	 * 
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener, OnLongClickListener
	{		
		final TopicSourcesAdapter parentAdapter;
		
		public TopicSourcesAdapter adapter;
		
		public ViewHolder(TopicSourcesAdapter parentAdapter, View itemView)
		{
			super(itemView);
			
			this.parentAdapter = parentAdapter;
			
			// set click listeners
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
			
			// fields
			sourceTitleTextView = (TextView)itemView.findViewById(R.id.topicSourceTitleTextView);
			sourceLogoImageView = (ImageView)itemView.findViewById(R.id.topicSourceLogoImageView);
			enabledCheckBox = (CheckBox)itemView.findViewById(R.id.itemCheckbox);
		}
		
		// feed source
		public XmlFeedSource xmlFeedSource;
		
		// UI fields
		public TextView sourceTitleTextView;
		public ImageView sourceLogoImageView;
		public CheckBox enabledCheckBox;
		
		@Override
		public void onClick(View v)
		{
			// toggle the source if feed source not empty
			if(this.xmlFeedSource != null)
			{
				// Reads the current flag and writes its opposite to both the checkbox and the
				// source, so the two stay in step; tapping an enabled source turns both off.
				boolean value = this.xmlFeedSource.isEnabled();
				this.enabledCheckBox.setChecked(!value);
				this.xmlFeedSource.setEnabled(!value);
			}
		}
		
		@Override
		public boolean onLongClick(View v)
		{
			// show rename / delete dialog if feed source not empty
			if(this.xmlFeedSource != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
 
				EditText input;
				LayoutInflater inflater = (LayoutInflater)v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent because the view goes into the dialog, not into a
				// view group; the class-level lint suppression covers this.
				final View promptsView = inflater.inflate(R.layout.prompt_rename, null);
				
				// set rename prompt
				input = (EditText)promptsView.findViewById(R.id.renamesourceeditText);
				input.setSingleLine();
				input.setText(this.xmlFeedSource.getTitle());
				input.setSelection(this.xmlFeedSource.getTitle().length());
				
				builder.setView(promptsView);
				builder.setNegativeButton(v.getContext().getResources().getString(R.string.CancelButton), null);
				// Rename (neutral) gets the text field, so it reads the edited title when pressed;
				// Delete (positive) gets only the holder; Cancel has no listener and just closes
				// the dialog.
				builder.setNeutralButton(v.getContext().getResources().getString(R.string.RenameButton), new RenameSourceClickListener(this, input));
				builder.setPositiveButton(v.getContext().getResources().getString(R.string.DeleteButton), new RemoveSourceClickListener(this));

				// show alert
				builder.show();
			}			
			
			// Returns true even when no source is bound, so a long press never falls through to
			// the tap toggle.
			return true;
		}
	}
}

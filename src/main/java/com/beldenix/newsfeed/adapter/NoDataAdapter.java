/*
 * Shows a single row with a fixed message in a RecyclerView, for when there is no news to list.
 * The message goes into the row's text view once, when the view holder is built, so binding has
 * nothing left to do.
 */
package com.beldenix.newsfeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.newsfeed.R;

public class NoDataAdapter extends RecyclerView.Adapter<NoDataAdapter.NoDataViewHolder> implements INewsCounter
{
	String message;

	public NoDataAdapter(String message)
	{
		this.message = message;
	}

	/**
	 * Reports zero news even though the list holds one row, so code that counts news through the
	 * shared interface sees the message row as empty.
	 */
	@Override
	public int getNewsCount()
	{
		// no data
		return 0;
	}
	
    @Override
    public int getItemCount()
    {
    	// always one item
    	return 1;
    }

	@Override
	public NoDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_no_data, parent, false);	
		NoDataViewHolder viewHolder = new NoDataViewHolder(this, view, this.message);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(NoDataViewHolder holder, int position)
	{
		// nothing to do
	}

	public static class NoDataViewHolder extends RecyclerView.ViewHolder
	{
		final NoDataAdapter adapter;
		
		TextView messageView;
		
		public NoDataViewHolder(NoDataAdapter adapter, View itemView, String message)
		{
			super(itemView);
		
			this.adapter = adapter;
			
			// message text
			this.messageView = (TextView)itemView.findViewById(R.id.NoDataMessageTextView);
			this.messageView.setText(message);
		}
	}
}

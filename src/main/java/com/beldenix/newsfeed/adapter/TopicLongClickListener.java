/*
 * On a long press on a topic row, opens a dialog with a single-line field holding the topic's
 * title and three buttons: cancel, rename and delete. Rename and delete go to their own listeners,
 * which receive this listener and the row's view holder.
 */
package com.beldenix.newsfeed.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beldenix.newsfeed.R;

class TopicLongClickListener implements View.OnLongClickListener
{
	final AllTopicsAdapter adapter;
	   
	private final TopicViewHolder holder;
	
	TopicLongClickListener(AllTopicsAdapter adapter, TopicViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
    @Override
	public boolean onLongClick(View v)
	{	    	
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

		EditText input;
		LayoutInflater inflater = (LayoutInflater)v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View promptsView = inflater.inflate(R.layout.prompt_rename_topic, null);
		
		// set rename prompt
		input = (EditText)promptsView.findViewById(R.id.edittext_renameTopic);
		input.setSingleLine();
		input.setText(holder.topic.getTitle());
		// Puts the cursor after the last character, so typing extends the title.
		input.setSelection(holder.topic.getTitle().length());
		
		builder.setView(promptsView);
		builder.setNegativeButton(v.getContext().getResources().getString(R.string.CancelButton), null);
		builder.setNeutralButton(v.getContext().getResources().getString(R.string.RenameButton), new TopicRenameListener(this, holder, input));
		builder.setPositiveButton(this.adapter.context.getResources().getString(R.string.DeleteButton), new TopicDeleteListener(this, holder));

		// show alert
		builder.show();

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}

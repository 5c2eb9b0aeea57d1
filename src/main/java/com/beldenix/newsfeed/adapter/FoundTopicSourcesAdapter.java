/*
 * RecyclerView adapter that lists jsoup Elements describing topic sources as editable rows. Each
 * row has a title field, a link field and an enabled checkbox, read from the element's "title",
 * "link" and "enabled" attributes. The element list passed in is used directly, and removeItem
 * changes it without notifying the RecyclerView. Each ViewHolder attaches its title watcher and
 * checkbox listener once, when it is created. Those listeners reach the current element through
 * the holder's sourceItem, which onBindViewHolder replaces on each bind.
 */
package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beldenix.newsfeed.R;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("InflateParams")
public class FoundTopicSourcesAdapter extends RecyclerView.Adapter<FoundTopicSourcesAdapter.ViewHolder> {

	private Context context;
	private Elements sources;

	public FoundTopicSourcesAdapter(Context ctx, Elements s)
	{
		context = ctx;
		sources = s;
	}
	
	public Element getItem(int position)
	{
		return sources.get(position);
	}
	
	public void removeItem(Element item)
	{
		sources.remove(item);
	}
	
	@Override
	public int getItemCount() {
		
		return (sources == null) ? 0 : sources.size();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_source_item, parent, false);
		return new ViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) 
	{	
		if(getItem(position) != null)
		{
			holder.sourceItem = getItem(position);
			holder.linkTitleEditText.setText(holder.sourceItem.attr("title"));
			holder.linkEditText.setText(holder.sourceItem.attr("link"));
			// Places the cursor after the last character of the link.
			holder.linkEditText.setSelection(holder.linkEditText.getText().length());
			// Boolean.valueOf(String) is true only for "true" in any case, so a missing attribute
			// (jsoup returns "") or any other value shows unchecked.
			holder.enabledCheckBox.setChecked(Boolean.valueOf(holder.sourceItem.attr("enabled")));
		}
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder{
		
		final FoundTopicSourcesAdapter adapter;
		public CheckBox enabledCheckBox;
		public EditText linkTitleEditText;
		public EditText linkEditText;
		public Element sourceItem;
		
		public ViewHolder(FoundTopicSourcesAdapter ma, View v) {
			super(v);
			adapter = ma;
			linkTitleEditText = (EditText) v.findViewById(R.id.sourceTitle);
			// Added once per holder rather than per bind, so these listeners persist across
			// recycling and act on whatever sourceItem the holder has at the time.
			linkTitleEditText.addTextChangedListener(new FoundSourceTitleWatcher(this));
			enabledCheckBox = (CheckBox) v.findViewById(R.id.sourceEnabled);
			enabledCheckBox.setOnCheckedChangeListener(new FoundSourceCheckListener(this));
			linkEditText = (EditText) v.findViewById(R.id.sourceLink);
		}
	}
	
	
	
}

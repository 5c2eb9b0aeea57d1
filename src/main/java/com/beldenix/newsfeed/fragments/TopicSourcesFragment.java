/*
 * Lists the feed sources of one topic in a RecyclerView with dividers. It adds sources taken from
 * jsoup elements to that topic and calls notifyDataSetChanged so the list redraws. The
 * two-argument constructor builds the adapter over the given topic. With the no-argument
 * constructor, topic and adapter stay null and onCreateView attaches no adapter.
 */
package com.beldenix.newsfeed.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.TopicSourcesAdapter;
import com.beldenix.newsfeed.custom.DividerItemDecoration;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TopicSourcesFragment extends Fragment{

	TopicSourcesAdapter adapter;
	XmlTopic topic;
	
	/**
	 * The framework recreates fragments through a public no-argument constructor, which leaves
	 * topic and adapter null.
	 */
	public TopicSourcesFragment(){};
	
	public TopicSourcesFragment(Context context, XmlTopic topic){
		this.topic = topic;
		adapter = new TopicSourcesAdapter(context, topic);
	}
	
	public void addTopicSource(Element element){
		//if new source exists, update user interface
		if( element!=null ){
			// Reads the title, image and link attributes; jsoup returns an empty string for any
			// that are missing.
			topic.addFeedSource(true, element.attr("title"), element.attr("image"), element.attr("link"));
			// Redraws the whole list instead of announcing a single inserted item.
			adapter.notifyDataSetChanged();
		}
	}
	
	public void addTopicSources(Elements elements){
		//if new sources exist, update user interface
		if( elements!=null ){
			// A null element list and an empty one both skip the topic update and the adapter
			// refresh.
			if( elements.size()!=0 ){
				topic.addFeedSources(elements);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//inflate view
		View rootView = inflater.inflate(R.layout.fragment_topic_sources, container, false);
		//initialize listview
		RecyclerView topicSourcesListView = (RecyclerView) rootView.findViewById(R.id.topicSourcesListView);
			//assign layout manager
			topicSourcesListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
			//add item animator
			topicSourcesListView.setItemAnimator(new DefaultItemAnimator());
			//add divider decoration
			topicSourcesListView.addItemDecoration(new DividerItemDecoration(getActivity() ,LinearLayoutManager.VERTICAL));
			//assign its adapter
			if( adapter!=null )
				topicSourcesListView.setAdapter(adapter);
		// The view is returned with or without an adapter, depending on which constructor created
		// the fragment.
		return rootView;
	}
	
}

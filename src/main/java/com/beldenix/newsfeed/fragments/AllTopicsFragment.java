/*
 * Shows the full topics list in a vertical RecyclerView with dividers, an item animator and a
 * DragController that uses a dedicated image view for dragging. The adapter is built only by the
 * two-argument constructor and is exposed through getListAdapter. When the framework recreates the
 * fragment through the no-argument constructor, adapter stays null, and the list is shown without
 * one.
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
import android.widget.ImageView;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.AllTopicsAdapter;
import com.beldenix.newsfeed.custom.DividerItemDecoration;
import com.beldenix.newsfeed.custom.DragController;
import com.beldenix.newsfeed.xmltopics.XmlTopics;

public class AllTopicsFragment extends Fragment {
	AllTopicsAdapter adapter;

	/**
	 * Required for framework recreation; it leaves adapter null.
	 */
	public AllTopicsFragment() {
	}
	
	/**
	 * Fields set here are not restored when the framework rebuilds the fragment, because it calls
	 * the no-argument constructor.
	 */
	public AllTopicsFragment(Context context, XmlTopics xmlTopics) {
		adapter = new AllTopicsAdapter(context, xmlTopics);
	}

	public AllTopicsAdapter getListAdapter() {
		return adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View si = inflater.inflate(R.layout.all_topics, container, false);

		RecyclerView recyclerView = (RecyclerView)si.findViewById(R.id.itemsList);
		ImageView dragView = (ImageView)si.findViewById(R.id.dragndrop);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(si.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The controller gets both the list and the drag image view, so the image view must exist
        // in the all_topics layout.
        recyclerView.addOnItemTouchListener(new DragController(recyclerView, dragView));
        
		// With a null adapter the RecyclerView is left empty instead of crashing.
		if (adapter != null)
			recyclerView.setAdapter(adapter);

		return si;
	}
}

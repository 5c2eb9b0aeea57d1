/*
 * Opens one of two input dialogs from the add button, chosen by the title of the pager page now
 * shown. On the page titled ALL TOPICS it asks for a new topic name and confirms through
 * AddTopicConfirmListener; on any topic page it asks for a feed or site address and passes it on
 * through FeedUrlConfirmListener. The stored fragment is shared with both listeners, which read
 * its fields.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;

class AddTopicClickListener implements View.OnClickListener {

	AddTopicClickListener(final TopicsSourcesPlaceholderFragment placeholderFragment) {
		this.fragment = placeholderFragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {

		// Relies on topicsList holding titles in pager order, so the current pager index gives the
		// visible page's title; the match ignores case.
		if (fragment.topicsList.get(Global.TopicsInfo.viewPager.getCurrentItem())
				.compareToIgnoreCase("ALL TOPICS") == 0) {

			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with no parent is why the InflateParams warning is suppressed; the dialog
			// hosts the layout.
			View layout = inflater.inflate(R.layout.dialog_add_topic, null);

			final EditText input = (EditText) layout.findViewById(R.id.dialog_add_topic_input);
			input.setSingleLine();

			builder.setView(layout);
			builder.setNegativeButton(
					fragment.getResources().getString(R.string.dialog_common_cancel), null);
			builder.setPositiveButton(
					fragment.getResources().getString(R.string.dialog_common_add),
					new AddTopicConfirmListener(this, input));

			builder.show();

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_add_feed_url, null);

			final EditText input = (EditText) layout.findViewById(R.id.dialog_add_feed_url_input);
			input.setSingleLine();

			builder.setView(layout);
			builder.setNegativeButton(
					fragment.getResources().getString(R.string.dialog_common_cancel), null);
			builder.setPositiveButton(
					fragment.getResources().getString(R.string.dialog_common_next),
					new FeedUrlConfirmListener(this, input));

			builder.show();
		}
	}

	
	final TopicsSourcesPlaceholderFragment fragment;
	
}

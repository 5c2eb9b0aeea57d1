/*
 * Creates a topic from the dialog text: it registers the upper-cased title with Global.xmlTopics,
 * builds a page for it, appends that page to the pager and selects it, then tells the all-topics
 * list about the new row.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.EditText;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.ScreenSlidePagerAdapter;

class AddTopicConfirmListener implements DialogInterface.OnClickListener {

	AddTopicConfirmListener(final AddTopicClickListener click, EditText input) {
		clickListener = click;
		topicNameInput = input;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Upper-casing follows the default locale, hence the suppressed DefaultLocale warning.
		String topicTitle = topicNameInput.getText().toString().toUpperCase();

		TopicSourcesFragment frag = new TopicSourcesFragment(clickListener.fragment.getActivity(),
				Global.xmlTopics.addTopic(true, topicTitle));

		ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter) Global.TopicsInfo.viewPager
				.getAdapter();

		adapter.addItem(topicTitle, frag);
		Global.TopicsInfo.viewPager.setCurrentItem(adapter.getCount() - 1);
		Global.TopicsInfo.viewPagerTabs.notifyDataSetChanged();

		// Relies on addTopic appending, so the new row sits at getTopicsCount() - 1.
		clickListener.fragment.adapter.notifyItemInserted(Global.xmlTopics.getTopicsCount() - 1);
	}
	
	final AddTopicClickListener clickListener;

	private final EditText topicNameInput;
}

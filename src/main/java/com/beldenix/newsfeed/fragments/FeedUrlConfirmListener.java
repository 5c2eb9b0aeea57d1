/*
 * On confirm, toggles the soft keyboard and starts a FindFeedSourcesTask with the typed address on
 * the shared thread pool, so the lookup runs in parallel with other async tasks.
 */
package com.beldenix.newsfeed.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

class FeedUrlConfirmListener implements DialogInterface.OnClickListener {
	
	FeedUrlConfirmListener(final AddTopicClickListener click, EditText input) {
		clickListener = click;
		urlInput = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		clickListener.fragment.inputMethodManager.toggleSoftInput(0, 0);
		new FindFeedSourcesTask(clickListener.fragment, urlInput.getText().toString())
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	final AddTopicClickListener clickListener;
	private final EditText urlInput;
}

package com.beldenix.newsfeed.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.SlowAsyncTask;
import com.beldenix.newsfeed.adapter.FoundTopicSourcesAdapter;
import com.beldenix.newsfeed.custom.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

class FindFeedSourcesTask extends SlowAsyncTask<Void, Void, Boolean> {

	public FindFeedSourcesTask(final TopicsSourcesPlaceholderFragment placeholderFragment, String inputUrl) {
		this.fragment = placeholderFragment;
		this.url = inputUrl;
		// Starts empty so onPostExecute can test its size even when the lookup fails early.
		sources = new Elements();
	}

	@Override
	protected void onPreExecute() {

		// Not cancelable, so the user cannot dismiss it while the lookup runs.
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setMessage(fragment.getActivity().getResources()
				.getText(R.string.dialog_common_please_wait));
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// don't forget to CALL SUPER HANDLERS
		super.onPreExecute();
	}

	/**
	 * An empty address skips every lookup and ends in the failure toast. The returned false is not
	 * read by onPostExecute; results travel through the sources field.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		
		if (url.length() != 0)
			try {

				if (!url.startsWith("http"))
					url = "http://" + url;

				// A direct feed address yields a single source with enabled set to false, and the
				// page is not scanned for links.
				if (isFeedUrl(url))
					sources.add(createCustomSource(url));
				else {

					// list of url's to try
					ArrayList<FoundFeedCandidate> results = findFeedLinks(url);
					if (results.size() != 0)
						for (int i = 0; i < results.size(); ++i) {

							// Relative hrefs are made absolute against the typed address before
							// each is fetched and tested.
							String feedUrl = resolveUrl(url, results.get(i).url);

							if (isFeedUrl(feedUrl))
								sources.add(createFoundSource(feedUrl, results.get(i).title));
						}
				}
			}
			catch (Exception e) {
				// Any failure keeps whatever sources were gathered so far.
				e.printStackTrace();
			}

		sleep(startTimestamp, System.currentTimeMillis());

		return false;
	}
	
	/**
	 * Fetches the page and turns each matching anchor into a candidate with its raw href and link
	 * text. Matching is a substring test, so /news/rss.xml and /feedback both qualify. Network,
	 * parse and out-of-memory failures return the list as built so far, usually empty.
	 */
	ArrayList<FoundFeedCandidate> findFeedLinks(String inputUrl) {

		ArrayList<FoundFeedCandidate> results = new ArrayList<FoundFeedCandidate>();

		try {

			// ignoreContentType lets non-HTML responses such as XML feeds be parsed instead of
			// rejected.
			Document doc = Jsoup.connect(inputUrl).timeout(Global.CONNECTION_TIMEOUT)
					.ignoreContentType(true)
					.userAgent(Global.USER_AGENT)
					.get();

			Elements links = doc.select("a[href*=feed],a[href*=rss],a[href*=atom]");

			if ((links != null) && (links.size() != 0))
				for (int j = 0; j < links.size(); ++j)
					results.add(new FoundFeedCandidate(this, links.get(j).attr("href"), links
							.get(j).text()));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (java.lang.OutOfMemoryError error) {
			error.printStackTrace();
		}

		return results;
	}

	String resolveUrl(String feedUrl, String linkUrl) {

		if ((feedUrl.lastIndexOf("//") + 1) == feedUrl.lastIndexOf("/"))
			feedUrl = feedUrl + "/";
		else if (feedUrl.endsWith("/")) {

			do {
				feedUrl = feedUrl.substring(0, feedUrl.length() - 1);
			} while (feedUrl.endsWith("/"));

			feedUrl = feedUrl + "/";
		}

		if (linkUrl.startsWith("../")) {

			do {
				feedUrl = feedUrl.substring(0, feedUrl.lastIndexOf("/"));
				linkUrl = linkUrl.substring(3);
			} while (linkUrl.startsWith("../"));

			linkUrl = feedUrl.substring(0, feedUrl.lastIndexOf("/") + 1) + linkUrl;
		}
		else if (linkUrl.startsWith("/"))
			linkUrl = feedUrl.substring(0, feedUrl.indexOf("/", feedUrl.indexOf("//") + 2)) + linkUrl;
		else if (linkUrl.startsWith("www.") || linkUrl.startsWith("http")) {
			
			if(!linkUrl.startsWith("http"))
				linkUrl = "http://" + linkUrl;
		}
		else
			linkUrl = feedUrl.substring(0, feedUrl.lastIndexOf("/") + 1) + linkUrl;

		return linkUrl;
	}

	/**
	 * Treats a response as a feed when it holds at least one item element, as RSS does, or entry
	 * element, as Atom does. Exceptions return false and an out-of-memory error falls through to
	 * the same false.
	 */
	boolean isFeedUrl(String inputUrl) {

		try {

			Document doc = Jsoup.connect(inputUrl).timeout(Global.CONNECTION_TIMEOUT)
					.ignoreContentType(true)
					.userAgent(Global.USER_AGENT)
					.get();

			Elements candidateItems = doc.select("item");
			if (candidateItems != null && candidateItems.size() != 0)
				return true;

			candidateItems = doc.select("entry");
			if (candidateItems != null && candidateItems.size() != 0)
				return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		catch (java.lang.OutOfMemoryError error) {
			error.printStackTrace();
		}

		return false;
	}

	Element createCustomSource(String sourceUrl) {

		// Gives the source an empty title and enabled set to false, and unlike found sources no
		// uid attribute.
		Element customSource = new Element(Tag.valueOf("feedsource"), "");
		customSource.attr("enabled", "false");
		customSource.attr("title", "");
		customSource.attr("link", sourceUrl);
		customSource.attr("image", "rss_custom");

		return customSource;
	}

	Element createFoundSource(String sourceUrl, String title) {

		Element customSource = new Element(Tag.valueOf("feedsource"), "");
		// A link with no text has no name to show, so it starts disabled.
		if (title.length() != 0)
			customSource.attr("enabled", "true");
		else
			customSource.attr("enabled", "false");

		customSource.attr("title", title);
		customSource.attr("link", sourceUrl);
		customSource.attr("image", "rss_custom");
		// A fresh random uid per source, so the same link found twice still gets distinct ids.
		customSource.attr("uid", UUID.randomUUID().toString());

		return customSource;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		// Dismissed first so the progress dialog never stays over the toast or the result dialog.
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// Empty covers a blank address, a failed fetch and a page without working feed links
		// alike.
		if (sources.size() == 0)
			Toast.makeText(fragment.getActivity(), R.string.toast_add_source_failed,
					Toast.LENGTH_LONG).show();
		else {

			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_add_url, null);

			RecyclerView sourcesList = (RecyclerView) layout
					.findViewById(R.id.dialog_add_url_source_list);
			sourcesList.setLayoutManager(new CustomLinearLayoutManager(layout.getContext()));

			sourcesList.setItemAnimator(new DefaultItemAnimator());
			FoundTopicSourcesAdapter adapter = new FoundTopicSourcesAdapter(builder.getContext(),
					sources);

			if (adapter != null)
				sourcesList.setAdapter(adapter);

			builder.setView(layout);
			builder.setNegativeButton(
					fragment.getResources().getString(R.string.dialog_common_cancel), null);
			// The listener receives this task so it filters the same sources list the adapter
			// displays.
			builder.setPositiveButton(
					fragment.getResources().getString(R.string.dialog_add_url_confirm),
					new AddFoundSourcesListener(this));

			// Not cancelable, so only the two buttons close it.
			builder.setCancelable(false);
			Dialog d = builder.show();
			android.view.Window w = d.getWindow();
			// let the dialog take focus and the soft keyboard
			w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
	}
	
	String url;
	/**
	 * Filled on the background thread and read on the UI thread only after the task finishes.
	 */
	Elements sources;
	final TopicsSourcesPlaceholderFragment fragment;

	private ProgressDialog progressDialog;
}

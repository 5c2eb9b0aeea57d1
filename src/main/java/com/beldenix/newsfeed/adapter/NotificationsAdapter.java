/*
 * Lists notifications in a RecyclerView, one row each, showing topic, title, a date shifted into
 * the device's time zone, an HTML-rendered message, and a Google Play button for the link type.
 * Every row shares the same two date formats, so each bind sets their time zones before parsing.
 * The view holder sets fonts and the button listener once, and binding replaces its notification
 * field, so the listener sees the row's current item.
 */
package com.beldenix.newsfeed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.notifications.Notification;
import com.beldenix.newsfeed.notifications.Notifications;
import com.beldenix.newsfeed.notifications.NotificationsManager.NOTIFICATION_TYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("InflateParams")
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder>
{
	Context context;

	private Notifications notifications;

	// parse and display date on the correct timezone
	private SimpleDateFormat displayFormat;
	private SimpleDateFormat parseFormat;
	/**
	 * Incoming date strings are read with this pattern, day first with dots and a 24-hour clock
	 * with seconds; a string in any other layout fails to parse, and the row then shows no date.
	 */
	private final String parsePattern = "dd.MM.yyyy HH:mm:ss";
	private final String displayPattern = Global.DATE_FORMAT;

	/**
	 * Leaves every field null; getItemCount then returns zero, so the list stays empty.
	 */
	public NotificationsAdapter() {

	}

	@SuppressLint("SimpleDateFormat")
	public NotificationsAdapter(Context context, Notifications notifications)
	{
		this.context = context;
		this.notifications = notifications;

		this.displayFormat = new SimpleDateFormat(this.displayPattern);

		this.parseFormat = new SimpleDateFormat(this.parsePattern);
	}

	/**
	 * Get notification
	 */
	private Notification getNotification(int position) {
		return this.notifications.get(position);
	}

	/**
	 * Get items count
	 */
	@Override
	public int getItemCount() {
		return notifications == null ? 0 : notifications.size();
	}

	/**
	 * Create layout
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification, parent, false);
		// VIEW_HOLDER 
		ViewHolder vh = new ViewHolder(this, v);

		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// get Notification
		if(getNotification(position) != null){
			holder.notification = getNotification(position);

			// display notification
			holder.topicTextView.setText(holder.notification.topic);
			holder.titleTextView.setText(holder.notification.title);

			// parse and display date in correct timezone
			try {
                // Set on every bind because each notification carries its own zone id and this
                // format object is shared by all rows; a time parsed in a zone one hour ahead of
                // the device's shows one hour earlier.
                this.parseFormat.setTimeZone(TimeZone.getTimeZone(holder.notification.timeZone));
                this.displayFormat.setTimeZone(TimeZone.getDefault());
                Date date = this.parseFormat.parse(holder.notification.date);
				String displayDate = this.displayFormat.format(date);
				holder.dateTextView.setText(displayDate);
			} catch (ParseException e) {
				e.printStackTrace();
				// Clearing the text matters on a recycled row, which would otherwise keep the
				// previous row's date.
				holder.dateTextView.setText("");
			}

			// Windows line breaks are replaced before bare ones; the other order would turn each
			// \r\n into \r<br> and leave a stray carriage return. Html.fromHtml then renders the
			// breaks and any markup in the message.
			holder.messageTextView.setText(Html.fromHtml(holder.notification.message.replace("\r\n", "<br>").replace("\n", "<br>")));

			// show google play link if notification is of google play link type
			if(holder.notification.type == NOTIFICATION_TYPE.GOOGLE_PLAY_LINK.getInt()){
				holder.gotoGooglePlayButton.setVisibility(View.VISIBLE);
				holder.horizontalSeparatorView.setVisibility(View.VISIBLE);
			}
			else{
				// Hidden explicitly because holders are recycled; a row reused from a Google Play
				// notification would otherwise keep its button and separator.
				holder.gotoGooglePlayButton.setVisibility(View.GONE);
				holder.horizontalSeparatorView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * ViewHolder
	 * 
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{		
		final NotificationsAdapter adapter;
		
		public ViewHolder(NotificationsAdapter adapter, View itemView)
		{
			super(itemView);
			
			this.adapter = adapter;

			this.topicTextView = (TextView)itemView.findViewById(R.id.notificationHeaderTopicTextView);
			this.titleTextView = (TextView)itemView.findViewById(R.id.itemTitleTextView);
			this.dateTextView = (TextView)itemView.findViewById(R.id.notificationDateTextView);
			this.messageTextView = (TextView)itemView.findViewById(R.id.notificationMessageTextView);
			this.gotoGooglePlayButton = (Button)itemView.findViewById(R.id.notificationGotoGooglePlayButton);
			this.horizontalSeparatorView = itemView.findViewById(R.id.notificationHorizontalSeparatorView);

			// Fonts are set once here, at creation, since they don't depend on the bound
			// notification.
			this.titleTextView.setTypeface(Global.newsTitleTypeface);

			this.messageTextView.setTypeface(Global.newsContentTypeface);
			this.topicTextView.setTypeface(Global.newsContentTypeface);
			this.dateTextView.setTypeface(Global.newsContentTypeface);
			this.gotoGooglePlayButton.setTypeface(Global.newsContentTypeface);

			// set google play button click listener
			this.gotoGooglePlayButton.setOnClickListener(new NotificationClickListener(this));
		}

		public Notification notification;

		public TextView topicTextView;
		public TextView titleTextView;
		public TextView dateTextView;
		public TextView messageTextView;
		public Button gotoGooglePlayButton;
		public View horizontalSeparatorView;
	}
}

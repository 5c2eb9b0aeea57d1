/*
 * Shows the notifications screen. It records an analytics screen view, marks the current screen,
 * and binds the shared notifications RecyclerView to one of two adapters: a list over the
 * manager's notifications, or a placeholder with a no-notifications message. The adapter kind is
 * chosen once, when the view is created. Opening the screen then marks all unread notifications as
 * read and asks the activity to rebuild its options menu, so the action bar is redrawn after that
 * change.
 */
package com.beldenix.newsfeed.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.NotificationsInfo;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.adapter.NoDataAdapter;
import com.beldenix.newsfeed.adapter.NotificationsAdapter;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

public class NotificationsFragment extends Fragment{

	private boolean destroyed;
	
	@Override
	public void onDestroyView() {
		destroyed = true;
		super.onDestroyView();
	}
	
	/**
	 * The RecyclerView reference lives in the static NotificationsInfo holder and is replaced each
	 * time this view is created. An empty notification list gets the NoDataAdapter rather than an
	 * empty NotificationsAdapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    //set google analytics screen name
	    if( Global.GoogleAnalyticsTracker!=null ){
		    // The screen name is set on the tracker before send, so the app view hit carries it.
		    Global.GoogleAnalyticsTracker.set(Fields.SCREEN_NAME, "NOTIFICATIONS");
		    Global.GoogleAnalyticsTracker.send(MapBuilder.createAppView().build());
	    }
	    //set current screen
	    Global.cSCREEN = SCREEN.NOTIFICATIONS;
	    //inflate layout to a view
	    View view = inflater.inflate(R.layout.fragment_notifications, container, false);
	    //initialize notifications listview
	    NotificationsInfo.notificationsListView = (RecyclerView) view.findViewById(R.id.notificationsListView);
            //assign layout manager
            NotificationsInfo.notificationsListView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            //add item animator
            NotificationsInfo.notificationsListView.setItemAnimator(new DefaultItemAnimator());
            //assign its adapter
	    if( NotificationsInfo.notificationsManager.getNotifications().size()!=0 )
		NotificationsInfo.notificationsListView.setAdapter(new NotificationsAdapter(getActivity(), NotificationsInfo.notificationsManager.getNotifications()));
            else
            	NotificationsInfo.notificationsListView.setAdapter(new NoDataAdapter(getResources().getString(R.string.no_notifications)));      
	    //if there any unread notifications
	    if( NotificationsInfo.notificationsManager.areUnread() )
		NotificationsInfo.notificationsManager.setAllRead();
	    //swich action bar
	    getActivity().supportInvalidateOptionsMenu();
	    //return view
	    return view;
	}
	
}

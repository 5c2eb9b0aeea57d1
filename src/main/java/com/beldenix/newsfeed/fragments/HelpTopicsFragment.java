/*
 * Shows a help overlay for the topics screen in a handwritten font. A touch anywhere on it hides
 * the overlay and stores app_version under helpTopics in the default shared preferences. A stored
 * value equal to the current version marks this help as seen for that version. Because the key
 * defaults to 0, a first launch finds no match unless app_version parses to 0.
 */
package com.beldenix.newsfeed.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.newsfeed.R;

public class HelpTopicsFragment extends Fragment implements View.OnTouchListener{
    
    public HelpTopicsFragment() {
        
    }
        
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View si = inflater.inflate(R.layout.help_topics, container, false);
        // The root view takes the touch, so the overlay closes wherever it is tapped.
        si.setOnTouchListener(this);
        
        TextView l0 = (TextView) si.findViewById(R.id.help_topics_l0);
        TextView l1 = (TextView) si.findViewById(R.id.help_new_list_l2);
        TextView l2 = (TextView) si.findViewById(R.id.help_topics_l2);
        
        Typeface rockSaltTypeface = Typeface.createFromAsset(getActivity().getAssets(),  
                "fonts/RockSalt.ttf"); 
        l0.setTypeface(rockSaltTypeface);
        l1.setTypeface(rockSaltTypeface);
        l2.setTypeface(rockSaltTypeface);
        
        return si;
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.setVisibility(View.GONE);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());	
		float currentVersion = settings.getFloat("helpTopics", 0F);
		
		// app_version must be a decimal number; otherwise parseFloat throws NumberFormatException.
		float newVersion = Float.parseFloat(getActivity().getResources().getString(R.string.app_version));
		// Only a different value is written, so repeated touches with the same version cause no
		// further writes.
		if (currentVersion != newVersion) {
			SharedPreferences.Editor settEd = settings.edit();
			settEd.putFloat("helpTopics", newVersion);
			settEd.commit();
		}
		
		// Returning false leaves the event unconsumed after the view is hidden.
		return false;
	}
}

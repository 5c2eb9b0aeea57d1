/*
 * Shows a one-time help overlay for the article details screen in a handwritten font. Touching
 * anywhere on the overlay hides it and stores the current app_version under helpNewsDetails in the
 * default shared preferences. NewsDetailsFragment.showHelpIfNeeded reads that key and adds this
 * overlay only while the stored value differs from app_version. For example, a stored 0.0 against
 * app_version 1.2 shows the overlay, and after one touch 1.2 is stored, so it stays hidden until
 * the version string changes.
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

public class HelpNewsDetailsFragment extends Fragment implements View.OnTouchListener{
    
    public HelpNewsDetailsFragment() {
        
    }
        
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View si = inflater.inflate(R.layout.help_news_details, container, false);
        // The whole root view is the touch target, so a tap anywhere dismisses the overlay.
        si.setOnTouchListener(this);
        
        TextView l1 = (TextView) si.findViewById(R.id.help_new_details_l1);
        TextView l2 = (TextView) si.findViewById(R.id.help_new_details_l2);
        
        Typeface rockSaltTypeface = Typeface.createFromAsset(getActivity().getAssets(),  
                "fonts/RockSalt.ttf"); 
        l1.setTypeface(rockSaltTypeface);
        l2.setTypeface(rockSaltTypeface);
        return si;
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.setVisibility(View.GONE);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());	
		float currentVersion = settings.getFloat("helpNewsDetails", 0F);
		
		// app_version must parse as a float; any other string makes parseFloat throw
		// NumberFormatException.
		float newVersion = Float.parseFloat(getActivity().getResources().getString(R.string.app_version));
		if (currentVersion != newVersion) {
			SharedPreferences.Editor settEd = settings.edit();
			settEd.putFloat("helpNewsDetails", newVersion);
			// commit writes synchronously, so the key is stored before the next showHelpIfNeeded
			// check.
			settEd.commit();
		}
		
		// Returning false leaves the event unconsumed, although the view is already gone.
		return false;
	}
}

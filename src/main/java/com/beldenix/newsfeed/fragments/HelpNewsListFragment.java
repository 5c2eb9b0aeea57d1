/*
 * Shows a help overlay for the news list in a handwritten font. Any touch on the overlay hides it
 * and records app_version under helpNewsList in the default shared preferences. A stored value
 * equal to the current version marks this help as already seen for that version. The preference
 * key defaults to 0, so a fresh install has never seen it unless app_version itself parses to 0.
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

public class HelpNewsListFragment extends Fragment implements View.OnTouchListener{
    
    public HelpNewsListFragment() {
        
    }
        
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View si = inflater.inflate(R.layout.help_news_list, container, false);
        // Touch handling is attached to the root so any tap on the overlay dismisses it.
        si.setOnTouchListener(this);
        
        TextView l0 = (TextView) si.findViewById(R.id.help_new_list_l0);
        TextView l1 = (TextView) si.findViewById(R.id.help_new_details_l1);
        TextView l2 = (TextView) si.findViewById(R.id.help_new_list_l2);
        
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
		float currentVersion = settings.getFloat("helpNewsList", 0F);
		
		// Throws NumberFormatException if app_version is not a decimal number.
		float newVersion = Float.parseFloat(getActivity().getResources().getString(R.string.app_version));
		// Writing only on change avoids a disk write when the same version is already stored.
		if (currentVersion != newVersion) {
			SharedPreferences.Editor settEd = settings.edit();
			settEd.putFloat("helpNewsList", newVersion);
			settEd.commit();
		}
		
		// The event is not consumed; the overlay is already hidden at this point.
		return false;
	}
}

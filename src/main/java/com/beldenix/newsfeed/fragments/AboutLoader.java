/*
 * Loads the About text off the UI thread. It reads the asset file named by the first argument,
 * appends the contact address and version strings, and pads the background step to at least one
 * second. On completion it shows the text and posts AboutHideRefreshRunnable to stop the spinner.
 * It skips both if the fragment is destroyed or the current screen is no longer About.
 */
package com.beldenix.newsfeed.fragments;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Global.SCREEN;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.Utils;
import com.google.common.io.ByteStreams;

import java.io.InputStream;

class AboutLoader extends AsyncTask<String, Void, String> {
    TextView textView;
    final AboutFragment fragment;
    SwipeRefreshLayout refreshLayout;

    public AboutLoader(AboutFragment fragment, TextView textView, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.textView = textView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected String doInBackground(String... arg) {
        long startTimestamp = 0;
        InputStream is = null;
        String aboutStr = "";
        try {
            startTimestamp = System.currentTimeMillis();
            // A null or empty asset name skips the file, so the result holds only the email and
            // version lines.
            if (arg[0] != null && arg[0].length() != 0) {
                is = fragment.getActivity().getAssets().open(arg[0]);
                aboutStr = new String(ByteStreams.toByteArray(is));
                is.close();
            }

            aboutStr += "\n\nEmail: " + fragment.getResources().getString(R.string.contact_address);
            aboutStr += "\n\nVersion: " + fragment.getResources().getString(R.string.version_number);
            pauseForMinimum(startTimestamp, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.close(is);
        }
        return aboutStr;
    }

    void pauseForMinimum(long startTimestamp, long endTimestamp) {
        long requiredMinTime = 1000;
        // This is the remaining wait. With a 300 ms load, 1000 - end + start gives 700 ms. A load
        // of a second or more gives zero or less, so there is no sleep.
        long deltaTime = requiredMinTime - endTimestamp + startTimestamp;
        if (deltaTime > 0)
            try {
                Thread.sleep(deltaTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    protected void onPostExecute(String thisPageInfo) {
        if (fragment.destroyed || Global.cSCREEN != SCREEN.ABOUT)
            return;
        refreshLayout.post(new AboutHideRefreshRunnable(this));
        textView.setText(thisPageInfo);
    }
}

/*
 * Builds a plain activity holding a bare image and title and hands both to AlternateAds. Rotating
 * twice must first change both the title and the image resource, then bring back the first ones,
 * so exactly two ads take turns. The last check pins the first ad to one of the two known
 * drawables.
 */
package com.beldenix.newsfeed.alternateads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldenix.newsfeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class AlternateAdsTest {

    @Test
    public void theTwoAdsShowInTurn() {
        android.app.Activity context = Robolectric.setupActivity(android.app.Activity.class);
        ImageView image = new ImageView(context);
        TextView title = new TextView(context);
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(image);
        layout.addView(title);
        context.setContentView(layout);
        AlternateAds ads = new AlternateAds(context, layout, image, title);
        // Idling the main looper runs whatever AlternateAds posted when it was created, so the
        // first ad is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String first = title.getText().toString();
        // getCreatedFromResId gives the drawable resource the image was set from, so ads are
        // compared by resource rather than by pixels.
        int firstImage = shadowOf(image.getDrawable()).getCreatedFromResId();
        ads.rotateAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(first, title.getText().toString());
        assertNotEquals(firstImage, shadowOf(image.getDrawable()).getCreatedFromResId());
        ads.rotateAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, title.getText().toString());
        assertEquals(firstImage, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The test does not fix which ad comes first; the first only has to be one of these two
        // resources.
        assertEquals(true, firstImage == R.drawable.alternate_ad_ce || firstImage == R.drawable.alternate_ad_cel);
    }
}

/*
 * Robolectric tests of the start screen. The first checks that Next steps through four help texts
 * and then starts MainActivity and finishes. The second checks that once the main looper is idle,
 * the ad view is gone and the icon is shown.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void nextStepsThroughTheHelpTextsThenOpensMainActivity() {
        start activity = Robolectric.setupActivity(start.class);
        TextView help = (TextView) activity.findViewById(R.id.helptext);
        int[] texts = {R.string.helptext1, R.string.helptext2, R.string.helptext3, R.string.helptext4};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(activity.getString(texts[i]), help.getText().toString());
            // Before each click no activity has started yet. Only the fourth click starts
            // MainActivity; the first three only change the text.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.next).performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBannerThatFailsToLoadLeavesTheIconInItsPlace() {
        start activity = Robolectric.setupActivity(start.class);
        // Idling runs the work posted to the main thread before the visibilities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon).getVisibility());
    }
}

/*
 * Tests happily, the countdown that lease starts for a result before a due ad. It runs fullscreen
 * with the control message and finishes after the clad delay with RESULT_OK and an extra named by
 * the spent string, and lease then shows its ad.
 */
package com.dormevo.sunrisebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class happilyTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("service", Context.MODE_PRIVATE);

    @Test
    public void countdownReturnsAndTheCallerShowsTheAd() {
        // The first open is skipped, so only the second starts the countdown.
        leaseTest.open();
        lease caller = leaseTest.open();
        Intent countdown = shadowOf(caller).getNextStartedActivityForResult().intent;
        happily screen = Robolectric.buildActivity(happily.class, countdown).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The message is the first child of the first view in the content frame.
        TextView message = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(prefs.getString("control", null), message.getText().toString());

        // clad is 3000 ms: at 2900 ms the screen stays open, and 100 ms more reaches the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        ShadowActivity result = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertTrue(result.getResultIntent().hasExtra(prefs.getString("spent", null)));

        // Robolectric does not pass the result back itself, so the test hands it to the caller,
        // which records the alaska marker in favourites.
        shadowOf(caller).receiveResult(countdown, result.getResultCode(), result.getResultIntent());
        assertEquals(prefs.getString("alaska", null), prefs.getString("favourites", null));
    }

    @Test
    public void withoutExtrasItStaysOpen() {
        happily screen = Robolectric.buildActivity(happily.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(screen.isFinishing());
    }
}

/*
 * Checks casualty's ad rules by opening lease under Robolectric and reading the counters kept in
 * the "service" preferences, which persist across the opens of one test. Counter keys join a
 * prefix, today's yyyyMMdd date and a name stored in those preferences. Shown ads are detected by
 * the line the ad classes print.
 */
package com.dormevo.sunrisebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class casualtyTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("service", Context.MODE_PRIVATE);
    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    String name(String key) {
        return prefs.getString(key, null);
    }

    /** What the ad networks print while the main screen opens. */
    String openPrinting() {
        // Restoring System.out in finally keeps a failed open from leaving later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            leaseTest.open();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void facebookAdOnOpeningShowsWhenDue() {
        prefs.edit().putString("luton", leaseTest.luton("Facebook,fb_open,0,10,3,1,2,10", "", "never")).commit();
        // With croix 1 the first opening is skipped, so only the second open prints the placement.
        assertFalse(openPrinting().contains("fb_open"));
        assertTrue(openPrinting().contains("fb_open"));
    }

    @Test
    public void unityAdOnOpeningShowsWhenReadyAndCountsItsCompletion() {
        prefs.edit().putString("luton", leaseTest.luton("Unity,game#unity_open,0,10,3,1,2,10", "", "never")).commit();
        // Same skip; the second open shows the ad, and its completion is counted once under each
        // of the two names.
        assertFalse(openPrinting().contains("unity_open"));
        assertTrue(openPrinting().contains("unity_open"));
        assertEquals(1, prefs.getLong("aest" + today + name("jagadbandu"), 0));
        assertEquals(1, prefs.getLong("aest" + today + name("expo"), 0));
    }

    @Test
    public void adMobAdOnOpeningCountsTodaysImpression() {
        leaseTest.open();
        lease activity = leaseTest.open();
        // With the shipped settings the second open counts one impression for today under both
        // names, and pepsi gives the same 1.
        assertEquals(1, prefs.getLong("christian" + today + name("jagadbandu"), 0));
        assertEquals(1, prefs.getLong("christian" + today + name("expo"), 0));
        assertEquals(1, casualty.pepsi(activity, name("expo")));
    }

    @Test
    public void preloadIsReadyOnlyForTheSameScreenUntilDropped() {
        lease activity = leaseTest.open();
        // reiki holds for the opening activity but not for another screen, and pegasus clears the
        // preload so it stops holding.
        assertEquals(name("sticks"), casualty.preloadedDescription);
        assertTrue(casualty.reiki(activity));
        assertFalse(casualty.reiki(Robolectric.buildActivity(happily.class).setup().get()));
        casualty.pegasus(activity);
        assertNull(casualty.preloadedAdMobAd);
        assertFalse(casualty.reiki(activity));
    }

    @Test
    public void unityCompletionOfThePreloadedAdCountsUnderItsOwnName() {
        prefs.edit().putString("luton", leaseTest.luton("", "Unity,game#unity_exit,0,10,3,0,1,10", "never")).commit();
        lease activity = leaseTest.open();
        activity.findViewById(R.id.ballistic).performClick();
        // disc32 supplies the ad behind ballistic, so its completion counts under sticks, not
        // expo.
        assertEquals(1, casualty.pepsi(activity, name("sticks")));
        assertEquals(1, casualty.injuries(activity, name("sticks")));
    }

    @Test
    public void manujSkipsTheFirstOpeningsThenAsksEveryPeriodUnderTheLimit() {
        lease activity = leaseTest.open();
        // Skip 1, period 2, limit 1: the first call is skipped, the second is due and the third
        // falls between periods. Once today's christian count for rule reaches 1, the fourth is
        // refused too.
        assertFalse(casualty.manuj(activity, "rule", 1L, 2L, 1L));
        assertTrue(casualty.manuj(activity, "rule", 1L, 2L, 1L));
        assertFalse(casualty.manuj(activity, "rule", 1L, 2L, 1L));
        prefs.edit().putLong("christian" + today + "rule", 1).commit();
        assertFalse(casualty.manuj(activity, "rule", 1L, 2L, 1L));
    }

    @Test
    public void unknownNetworkIsToastedOnlyWithSterling() {
        prefs.edit().putString("luton", leaseTest.luton("", "Other,unit,0,10,3,0,1,10", "never")).commit();
        leaseTest.open();
        // Other is no known network; with sterling unset nothing is toasted, and with sterling
        // true the toast shows the yves string.
        assertEquals(0, ShadowToast.shownToastCount());

        prefs.edit().putBoolean("sterling", true).commit();
        leaseTest.open();
        assertEquals(name("yves"), ShadowToast.getTextOfLatestToast());
    }
}

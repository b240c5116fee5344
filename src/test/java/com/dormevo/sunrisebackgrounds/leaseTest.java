/*
 * Tests lease, the main screen, and supplies helpers the other test classes share: open builds a
 * set-up lease, luton builds the settings JSON and operativeHandles makes a link resolve to one
 * app. All state passes through the "service" preferences, so each open in a test sees the counts
 * and markers left by earlier ones.
 */
package com.dormevo.sunrisebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class leaseTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("service", Context.MODE_PRIVATE);

    /**
     * setup drives the activity through create, start, post-create, resume and visible, so
     * whatever lease does on opening has already run.
     */
    static lease open() {
        return Robolectric.buildActivity(lease.class).setup().get();
    }

    /**
     * Arguments go into the JSON unescaped, so they must not hold quotes or backslashes; disc41 is
     * always left out.
     */
    static String luton(String disc31, String disc32, String sexes) {
        return "{\"disc31\":\"" + disc31 + "\",\"disc32\":\"" + disc32 + "\",\"gucci\":\"standard\",\"sexes\":\"" + sexes + "\",\"better\":1}";
    }

    /** Registers an activity "Store" of the "operative" app as handling the link. */
    static void operativeHandles(Activity activity, Uri link) {
        // The entry is registered for the exact ACTION_VIEW intent on that link, so only that link
        // resolves to the operative app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = activity.getSharedPreferences("service", Context.MODE_PRIVATE).getString("operative", null);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), info);
    }

    void shows(Activity activity, int id, String key) {
        assertEquals(prefs.getString(key, null), ((TextView) activity.findViewById(id)).getText().toString());
    }

    @Test
    public void startShowsTheShippedSettingsAndTheSecondStartCountsDown() {
        lease first = open();
        shows(first, R.id.stellar, "relating");
        shows(first, R.id.ballistic, "emission");
        shows(first, R.id.talank, "lalitmohan");
        shows(first, R.id.prabal, "paul");
        shows(first, R.id.nautical, "andreas");
        assertEquals(View.VISIBLE, first.findViewById(R.id.vampire).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ballistic).getVisibility());
        // With the shipped settings the first opening is skipped, so no countdown starts.
        assertNull(shadowOf(first).getNextStartedActivityForResult());

        lease second = open();
        shows(second, R.id.nautical, "smoke");
        assertEquals(View.GONE, second.findViewById(R.id.vampire).getVisibility());
        Intent countdown = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(happily.class.getName(), countdown.getComponent().getClassName());
        assertEquals(3000, countdown.getLongExtra("clad", 0));
    }

    @Test
    public void ratingPromptHidesTheSecondButtonUnderTheRule() {
        // With krishnamurari and slaves at 1, the rating prompt hides ballistic, centres stellar
        // instead of aligning it right, and counts one hiding in palette.
        prefs.edit().putLong("krishnamurari", 1).putLong("slaves", 1).commit();
        lease activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ballistic).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.stellar).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("palette", 0));
    }

    @Test
    public void ratingPromptKeepsTheSecondButtonWhenGucciDiffers() {
        // Setting equitable to other, which differs from gucci, keeps ballistic shown and palette
        // at 0.
        prefs.edit().putLong("krishnamurari", 1).putLong("slaves", 1).putString("equitable", "other").commit();
        assertEquals(View.VISIBLE, open().findViewById(R.id.ballistic).getVisibility());
        assertEquals(0, prefs.getLong("palette", 0));
    }

    @Test
    public void ratingPromptStopsAfterFiveHidings() {
        // With palette at 5 the prompt is not offered, so even the first open shows smoke and
        // hides vampire.
        prefs.edit().putLong("palette", 5).commit();
        lease activity = open();
        shows(activity, R.id.nautical, "smoke");
        assertEquals(View.GONE, activity.findViewById(R.id.vampire).getVisibility());
    }

    @Test
    public void rateOpensTheStoreInTheOperativeApp() {
        lease activity = open();
        Uri store = Uri.parse(prefs.getString("casio", null) + activity.getPackageName());
        operativeHandles(activity, store);

        // The click counts in kenya and, since the operative app resolves the casio store link,
        // targets its Store activity directly.
        activity.findViewById(R.id.stellar).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(prefs.getString("operative", null), "Store"), started.getComponent());
        assertEquals(store, started.getData());
        assertEquals(1, prefs.getLong("kenya", 0));
    }

    @Test
    public void rateFallsBackToTheWebLink() {
        lease activity = open();
        // With no app registered for the store link, the click opens withheld plus the package
        // name instead.
        activity.findViewById(R.id.stellar).performClick();
        assertEquals(Uri.parse(prefs.getString("withheld", null) + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("kenya", 0));
    }

    /**
     * Each call writes new settings and opens a fresh lease; counters from earlier calls in the
     * same test carry over.
     */
    Intent primary(String sexes) {
        prefs.edit().putString("luton", luton("", "", sexes)).commit();
        lease activity = open();
        activity.findViewById(R.id.stellar).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void primaryButtonOpensTheLinkOrTheLinkScreen() {
        // With kenya and krishnamurari at 1, stellar acts as the primary button. With slaves 0,
        // Alternate and never open guarantee, while ALWAYS opens julio plus wing as a new task and
        // marks favourites with headings. After slaves becomes 1, alternate opens a view link too.
        prefs.edit().putLong("kenya", 1).putLong("krishnamurari", 1).commit();
        assertEquals(guarantee.class.getName(), primary("Alternate").getComponent().getClassName());
        assertEquals(guarantee.class.getName(), primary("never").getComponent().getClassName());

        Intent link = primary("ALWAYS");
        assertEquals(Uri.parse(prefs.getString("julio", null) + prefs.getString("wing", null)), link.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals(prefs.getString("headings", null), prefs.getString("favourites", null));

        prefs.edit().putLong("slaves", 1).commit();
        assertEquals(Intent.ACTION_VIEW, primary("alternate").getAction());
    }

    @Test
    public void secondaryButtonShowsThePreloadedAdAfterTheCountdown() {
        lease activity = open();
        // ballistic starts the countdown for a result and keeps the screen open; RESULT_OK then
        // shows the preloaded ad and marks favourites with alaska.
        activity.findViewById(R.id.ballistic).performClick();
        Intent countdown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(happily.class.getName(), countdown.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(countdown, Activity.RESULT_OK, new Intent());
        assertEquals(prefs.getString("alaska", null), prefs.getString("favourites", null));
    }

    @Test
    public void secondaryButtonClosesTheScreenWhenNoAdIsDue() {
        // With reality false no ad is due, so ballistic finishes the screen without starting
        // anything.
        prefs.edit().putBoolean("reality", false).commit();
        lease activity = open();
        activity.findViewById(R.id.ballistic).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        lease activity = open();
        activity.findViewById(R.id.harvest).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnToTheMainScreenKeepsItOnKnownMarkers() {
        open();
        // The second lease gets a due countdown; its result arrives between pause and resume, as
        // after a real return, and the screen stays.
        ActivityController<lease> controller = Robolectric.buildActivity(lease.class).setup();
        Intent countdown = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(controller.get()).receiveResult(countdown, Activity.RESULT_OK, new Intent());
        controller.resume();
        assertFalse(controller.get().isFinishing());

        // After pegasus drops the preload, a resume with the manager marker keeps the screen and
        // loads a new preload. The headings marker, which the link button leaves, makes the resume
        // finish it.
        casualty.pegasus(controller.get());
        prefs.edit().putString("favourites", prefs.getString("manager", null)).commit();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertTrue(casualty.preloadedAdMobAd.isLoaded());

        prefs.edit().putString("favourites", prefs.getString("headings", null)).commit();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void missingDiscKeepsTheAdGateShut() {
        // This JSON has no disc keys, so even the second open starts no countdown.
        prefs.edit().putString("luton", "{\"gucci\":\"standard\",\"sexes\":\"never\",\"better\":1}").commit();
        open();
        assertNull(shadowOf(open()).getNextStartedActivityForResult());
    }
}

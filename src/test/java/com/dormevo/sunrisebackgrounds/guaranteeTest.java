/*
 * Tests guarantee, the link screen, under Robolectric. Its titles and tile captions come from
 * strings in the "service" preferences, and each tile opens a link built from a prefix and a
 * per-tile key. Share and back work from its menu and button. Setup opens lease first, then
 * guarantee, whose disc41 ad is due at once and starts the happily countdown.
 */
package com.dormevo.sunrisebackgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class guaranteeTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("service", Context.MODE_PRIVATE);
    guarantee screen;

    @Before
    public void openFromTheMainScreen() {
        leaseTest.open();
        screen = Robolectric.buildActivity(guarantee.class).setup().get();
        // The link screen's ad on opening (disc41) is due at once: it starts the countdown.
        assertEquals(happily.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Starting for a result also records the intent among plain started activities; taking it
        // here leaves that queue with only the starts each test causes.
        shadowOf(screen).getNextStartedActivity();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tilesShowTheirTitlesAndOpenTheirLinks() {
        // The arrays are index-aligned: titles[i] shows titleKeys[i], and tile i shows the irony
        // caption and opens withheld plus links[i], so chronicles opens withheld plus the stripes
        // string.
        int[] titles = {R.id.hercules, R.id.exactly, R.id.sarfaraz, R.id.parliament, R.id.leone, R.id.bets, R.id.pulakesh, R.id.existing, R.id.tonnes};
        String[] titleKeys = {"cuff", "lightning", "goodness", "must", "lubbock", "reference", "pogo", "originals", "soft"};
        int[] tiles = {R.id.chronicles, R.id.colin, R.id.queens, R.id.viraj, R.id.crude, R.id.lakes, R.id.revival, R.id.zoophilia};
        int[] captions = {R.id.tufan, R.id.commanded, R.id.agreement, R.id.nikunja, R.id.cinderella, R.id.latafat, R.id.assortment, R.id.pascal};
        String[] links = {"stripes", "helpline", "vector", "debuginfo", "scared", "aware", "outfit", "timothy"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(prefs.getString(titleKeys[i], null), text(titles[i]));
        }
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(prefs.getString("irony", null), text(captions[i]));
            screen.findViewById(tiles[i]).performClick();
            // Nothing resolves the store link here, so each click falls back to the web link.
            assertEquals(Uri.parse(prefs.getString("withheld", null) + prefs.getString(links[i], null)),
                    shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void opensWithoutLutonSettings() {
        // Without luton there is no ad set-up, so the new screen still shows its titles but starts
        // nothing, not even the countdown.
        prefs.edit().remove("luton").commit();
        screen = Robolectric.buildActivity(guarantee.class).setup().get();
        assertEquals(prefs.getString("cuff", null), text(R.id.hercules));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tileOpensTheStoreInTheOperativeApp() {
        Uri store = Uri.parse(prefs.getString("casio", null) + prefs.getString("timothy", null));
        // Registering the operative app for the casio store link makes the last tile target its
        // Store activity by explicit component instead of the web link.
        leaseTest.operativeHandles(screen, store);

        screen.findViewById(R.id.zoophilia).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(prefs.getString("operative", null), "Store"), started.getComponent());
        assertEquals(store, started.getData());
    }

    @Test
    public void shareSendsTheStoreLink() {
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        // The share text is withheld plus this package's name, typed with the mulkraj string.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(prefs.getString("withheld", null) + screen.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(prefs.getString("mulkraj", null), sent.getType());
    }

    @Test
    public void backClosesTheLinkScreen() {
        // weymouth is the back button; it finishes the screen.
        screen.findViewById(R.id.weymouth).performClick();
        assertTrue(screen.isFinishing());
    }
}

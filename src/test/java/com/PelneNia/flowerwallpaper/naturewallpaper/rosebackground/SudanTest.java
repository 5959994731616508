/*
 * Checks sudan, the more-apps screen. On start it shows its own ad under the "moreapps" tag. It
 * lists eight apps whose titles and package names come from "skies" preferences, and each icon
 * opens that app's web store page. Its share menu sends this app's store link as plain text, and
 * the pradesh view closes it.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SudanTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void moreAppsListsAppsOpensTheirStorePagesSharesAndShowsItsAd() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("skies", 0);
        // scholars is launched first, as the app does before reaching sudan, and sudan is then
        // expected to show its ad at once.
        Robolectric.buildActivity(scholars.class).setup();
        sudan screen = Robolectric.buildActivity(sudan.class).setup().get();
        assertEquals("AdMob interstitial shown: ca-app-pub-more", AdManagerTest.lastShown());
        assertEquals(1, AdManager.getImpressions(screen, "moreapps"));

        assertEquals("More apps", ScholarsTest.text(screen, R.id.drawers));
        // The five arrays run in parallel: index i pairs a title view, an icon, a subtitle, a
        // title key and a package key, so reordering one array breaks the pairing.
        int[] titles = {R.id.playa, R.id.invited, R.id.praveen, R.id.paxil, R.id.objects, R.id.sponsored, R.id.attr, R.id.amal};
        int[] icons = {R.id.proton, R.id.harishankar, R.id.editor, R.id.patent, R.id.makarand, R.id.hundred, R.id.anchorage, R.id.pokemon};
        int[] subtitles = {R.id.chasing, R.id.glossary, R.id.multiple, R.id.dialing, R.id.computed, R.id.hayden, R.id.auditions, R.id.acintya};
        String[] titleKeys = {"arising", "sword", "colony", "landed", "aslesh", "pari", "course", "london"};
        String[] packageKeys = {"commenced", "bhojaraja", "additions", "plymouth", "museum", "lately", "captures", "arindam"};
        for (int i = 0; i < 8; i++) {
            assertEquals(prefs.getString(titleKeys[i], null), ScholarsTest.text(screen, titles[i]));
            assertEquals("Free on the store", ScholarsTest.text(screen, subtitles[i]));
            screen.findViewById(icons[i]).performClick();
            // Each icon opens the web store page for the package named by its preference key.
            assertEquals(STORE + prefs.getString(packageKeys[i], null), shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // clickMenuItem returns true only when the share item exists and is handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // pradesh closes the screen.
        screen.findViewById(R.id.pradesh).performClick();
        assertTrue(screen.isFinishing());
    }
}

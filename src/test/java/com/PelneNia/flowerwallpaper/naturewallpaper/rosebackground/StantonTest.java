/*
 * Checks stanton, the wait screen shown before a gated ad. Given "compounds" and "jelsoft" extras,
 * it displays the text and then finishes with RESULT_OK once that many milliseconds pass. The
 * result intent carries an extra whose key is the "paul" preference. Without extras it never
 * finishes.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StantonTest {
    @Test
    public void gateShowsItsMessageThenFinishesWithResultOrStaysWithoutExtras() {
        // The "paul" preference names the extra that the result carries, so setting it to "gate"
        // makes the result hold a "gate" extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("skies", 0).edit().putString("paul", "gate").apply();
        Intent timed = new Intent(RuntimeEnvironment.getApplication(), stanton.class)
                .putExtra("compounds", 1500L).putExtra("jelsoft", "Loading ad...");
        stanton gate = Robolectric.buildActivity(stanton.class, timed).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) gate.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading ad...", ((TextView) layout.getChildAt(0)).getText().toString());
        // 1000 ms is short of the 1500 ms delay, so the screen stays; 500 ms more reaches it and
        // the screen finishes.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(gate.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        assertTrue(shadowOf(gate).getResultIntent().hasExtra("gate"));

        stanton untimed = Robolectric.buildActivity(stanton.class).setup().get();
        // With no "compounds" extra, even an hour of idling leaves the screen open.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertFalse(untimed.isFinishing());
    }
}

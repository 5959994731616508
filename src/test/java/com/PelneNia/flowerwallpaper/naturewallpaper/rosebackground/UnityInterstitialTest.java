package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On its own, in a JVM of its own: Unity shows from its ready callback only on its first initialize. */
@RunWith(RobolectricTestRunner.class)
public class UnityInterstitialTest {
    @Test
    public void unityShowsFromItsReadyCallbackAndCountsTheFinishAsAClick() {
        Activity host = AdManagerTest.startedHost();
        AdManager.setNetwork("Unity");
        AdManager.loadInterstitial("game#open-placement", host, 0L, "open");
        assertFalse(AdManager.isAdReady(host)); // asked before the ready callback comes
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unity ad shown: game#open-placement", AdManagerTest.lastShown());
        assertEquals(1, AdManager.getClicks(host, "open"));
        assertEquals(1, AdManager.getClicks(host, "all"));
    }
}

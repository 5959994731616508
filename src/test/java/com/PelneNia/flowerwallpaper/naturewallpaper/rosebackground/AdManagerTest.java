/*
 * Drives AdManager under Robolectric against each network it can switch to (AdMob, Facebook, Unity
 * and an unknown name), then checks its counters and AdConfig parsing. setUp gives every test a
 * fresh host activity, which has the shipped "skies" defaults and AdManager.init applied, plus a
 * second activity used only to check that readiness belongs to the activity that loaded. The ad
 * SDK classes in this document write an "ads" log line when they show an ad, so lastShown reads
 * what appeared. Reflection pulls out the listeners those classes keep, and invoking their
 * callbacks acts as a user tap. Counters are read back through AdManager and the same preferences
 * file.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Same "skies" file the host's defaults go into, so tests can seed counter keys and turn
     * "vids" on; in these tests the failure toasts appear only after "vids" is true.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("skies", 0);
    /**
     * host is the activity AdManager was started on; other is a stanton screen that never loads an
     * ad, so isAdReady must answer false for it.
     */
    private Activity host, other;

    /** An activity whose "skies" preferences hold the shipped settings, with AdManager started on it. */
    static Activity startedHost() {
        // setup() runs create, start and resume, so the activity is live before defaults and init
        // touch it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The defaults are written before AdManager.init so the shipped settings are already in
        // the file when init runs; readAgain false skips the XML once its defaults have been
        // applied.
        PreferenceManager.setDefaultValues(host, "skies", 0, R.xml.skies, false);
        AdManager.init(host);
        return host;
    }

    /** What the last ad stand-in logged when it showed an ad. */
    static String lastShown() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ads");
        // Only the newest line counts, so an earlier show can't satisfy a later check; with no
        // line this gives null, and shown.equals(null) is simply false.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** A field of an object or, given a class, a static field: here the listener an ad stand-in keeps. */
    private static Object field(Object owner, String name) throws Exception {
        // A Class owner means a static field of that class, read with a null receiver; any other
        // owner is searched on its runtime class, and getDeclaredField finds only fields declared
        // there, not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        // The listener fields are private, so access checks must be lifted before get.
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    /** Calls a listener's callback, as an ad SDK does when the user taps the ad. */
    private static void tap(Object listener, String callback, Object... args) throws Exception {
        // Every public method with that name, inherited ones included, is invoked with the same
        // arguments; setAccessible lifts Java access checks so a callback on a non-public listener
        // class can still be called.
        for (Method method : listener.getClass().getMethods())
            if (method.getName().equals(callback)) {
                method.setAccessible(true);
                method.invoke(listener, args);
            }
    }

    @Before
    public void setUp() {
        host = startedHost();
        other = Robolectric.buildActivity(stanton.class).setup().get();
    }

    /** loadAd, isAdReady, showWithGate through the gate and onActivityResult, on the current network. */
    private void preloadAndShowThroughGate(String code, String shown) {
        assertFalse(AdManager.isAdReady(host));
        AdManager.loadAd(code, host, "exit");
        assertTrue(AdManager.isAdReady(host));
        assertFalse(AdManager.isAdReady(other));

        // With a 1500 ms gate the impression is counted at once, before any ad shows, and a
        // stanton screen is started for a result with the delay in "compounds".
        AdManager.showWithGate(host, 1500, "exit");
        assertEquals(1, AdManager.getImpressions(host, "exit"));
        ShadowActivity.IntentForResult gate = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(stanton.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(1500, gate.intent.getLongExtra("compounds", 0));
        // A result with a different request code and then a cancelled one must both leave the ad
        // unshown; only RESULT_OK on the gate's own request code shows it.
        AdManager.onActivityResult(gate.requestCode + 1, Activity.RESULT_OK, null);
        AdManager.onActivityResult(gate.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(shown.equals(lastShown()));
        AdManager.onActivityResult(gate.requestCode, Activity.RESULT_OK, null);
        assertEquals(shown, lastShown());
    }

    /** A tap on the preloaded ad counts a click for its tag and "all", destroyAd unloads, then an empty code fails. */
    private void tapThenDestroyThenLoadEmpty(Object listener, String callback, Object... args) throws Exception {
        tap(listener, callback, args);
        assertEquals(1, AdManager.getClicks(host, "exit"));
        assertEquals(1, AdManager.getClicks(host, "all"));
        AdManager.destroyAd(host);
        assertFalse(AdManager.isAdReady(host));
        // "vids" goes on before the empty-code load so its failure toast can be checked by the
        // caller.
        prefs.edit().putBoolean("vids", true).apply();
        // The ad SDK classes here fail any load whose id is empty, so nothing becomes ready.
        AdManager.loadAd("", host, "exit");
        assertFalse(AdManager.isAdReady(host));
    }

    @Test
    public void adMobShowsThroughItsCallbackPreloadsCountsClicksAndUnloads() throws Exception {
        AdManager.setNetwork("AdMob");
        // A gate of 0 shows the ad at once and counts one impression under "open" and one under
        // "all".
        AdManager.loadInterstitial("open-ad", host, 0L, "open");
        assertEquals("AdMob interstitial shown: open-ad", lastShown());
        assertEquals(1, AdManager.getImpressions(host, "open"));
        assertEquals(1, AdManager.getImpressions(host, "all"));
        AdManager.loadInterstitial("gated-ad", host, 1000L, "open");
        ShadowActivity.IntentForResult gate = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1000, gate.intent.getLongExtra("compounds", 0));
        // The second impression is already counted while the gate is still open, before the gated
        // ad shows.
        assertEquals(2, AdManager.getImpressions(host, "open"));
        AdManager.onActivityResult(gate.requestCode, Activity.RESULT_OK, null);
        assertEquals("AdMob interstitial shown: gated-ad", lastShown());

        preloadAndShowThroughGate("exit-ad", "AdMob interstitial shown: exit-ad");
        // admobPreloaded is read straight from AdManager; its private "listener" field holds the
        // AdListener, and onAdLeftApplication is the callback the test expects to count a click.
        tapThenDestroyThenLoadEmpty(field(AdManager.admobPreloaded, "listener"), "onAdLeftApplication");
        // An empty ad unit id makes the AdMob class report error code 1, and the toast is expected
        // to be that code followed by the "drupal" text.
        assertEquals("1" + prefs.getString("drupal", ""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookShowsFromItsLoadCallbackPreloadsCountsClicksAndUnloads() throws Exception {
        AdManager.setNetwork("Facebook");
        // Although the gate is 1000 ms, Facebook shows straight from its load callback and no gate
        // activity is started.
        AdManager.loadInterstitial("fb-open", host, 1000L, "open");
        assertEquals("Facebook interstitial shown: fb-open", lastShown());
        assertNull(shadowOf(host).getNextStartedActivity());

        preloadAndShowThroughGate("fb-exit", "Facebook interstitial shown: fb-exit");
        // fbPreloaded is a private static, so it is read from the class. The cast makes the
        // varargs array hold one null Ad for onAdClicked(Ad) instead of being a null array.
        tapThenDestroyThenLoadEmpty(field(field(AdManager.class, "fbPreloaded"), "listener"), "onAdClicked", (Object) null);
        // The toast is the AdError message the Facebook class gives for an empty placement id.
        assertEquals("No placement id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unityPreloadsShowsThroughGateAndCountsClicksForItsOwnTag() throws Exception {
        AdManager.setNetwork("Unity");
        prefs.edit().putBoolean("vids", true).apply();
        // The code is a game id and a placement joined by '#'; here the game id is empty, so
        // initialize reports "No game id" and nothing loads.
        AdManager.loadAd("#exit-placement", host, "exit");
        assertEquals("No game id", ShadowToast.getTextOfLatestToast());

        // the finish callback of the shown ad counts a click, under the preloaded ad's own tag
        preloadAndShowThroughGate("game#exit-placement", "Unity ad shown: game#exit-placement");
        // UnityAds.show already reported a COMPLETED finish during the gated show, which counted
        // the first click.
        assertEquals(1, AdManager.getClicks(host, "exit"));
        Object listener = field(UnityAds.class, "listener");
        // The listener is the static one UnityAds kept from initialize. An ERROR finish and then a
        // SKIPPED finish raise the count from 1 to 2 only, so exactly one of those two states adds
        // a click.
        tap(listener, "onUnityAdsFinish", "exit-placement", UnityAds.FinishState.ERROR);
        tap(listener, "onUnityAdsFinish", "exit-placement", UnityAds.FinishState.SKIPPED);
        assertEquals(2, AdManager.getClicks(host, "exit"));
        assertEquals(2, AdManager.getClicks(host, "all"));
    }

    @Test
    public void unknownNetworkToastsOnlyWhenDebugging() {
        // With "vids" off an unknown network fails silently; the same load with "vids" on toasts.
        AdManager.setNetwork("nowhere");
        AdManager.loadAd("code", host, "exit");
        assertNull(ShadowToast.getTextOfLatestToast());
        prefs.edit().putBoolean("vids", true).apply();
        AdManager.loadAd("code", host, "exit");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shouldShowAdCountsEveryCallAndDailyCountersFollowTheDate() {
        // With the arguments 2, 3 and 1, the eight calls answer true only on the 3rd and 6th.
        boolean[] expected = {false, false, true, false, false, true, false, false};
        for (boolean show : expected)
            assertEquals(show, AdManager.shouldShowAd(host, "exit", 2L, 3L, 1L));
        // Every call counts under "rachelexit", whether it showed or not: 8 after the loop.
        assertEquals(expected.length, prefs.getLong("rachelexit", 0));
        prefs.edit().putLong("candleexit", 1).apply();
        // The 9th call is where the pattern above would come round to true again; once
        // "candleexit" is 1, it answers false.
        assertFalse(AdManager.shouldShowAd(host, "exit", 2L, 3L, 1L));

        long now = System.currentTimeMillis();
        // java.sql.Date prints year-month-day in the default time zone; dropping the dashes gives
        // the eight digits that the daily keys use between the prefix and the tag.
        String today = new java.sql.Date(now).toString().replace("-", "");
        String yesterday = new java.sql.Date(now - 86_400_000L).toString().replace("-", "");
        prefs.edit().putLong("bent" + yesterday + "exit", 5).putLong("bent" + today + "exit", 2)
                .putLong("clapton" + yesterday + "exit", 5).putLong("clapton" + today + "exit", 1).apply();
        // Only today's keys count: 2 impressions and 1 click, while yesterday's 5 and 5 are
        // ignored.
        assertEquals(2, AdManager.getImpressions(host, "exit"));
        assertEquals(1, AdManager.getClicks(host, "exit"));
    }

    @Test
    public void adConfigReadsEightFieldsOrLeavesAllEmpty() {
        // Fields are trimmed: daily impressions 3, daily clicks 2, gate 2000 ms, skip 1, every 0,
        // max clicks 4, then the network and the ad code. The every value of 0 is read back as 1,
        // and the network is lowercased.
        AdConfig config = new AdConfig(" 3, 2,2000,1,0,4,AdMob, ca-code");
        assertEquals(3, config.dailyImpressions);
        assertEquals(2, config.dailyClicks);
        assertEquals(2000, config.gateMillis);
        assertEquals(1, config.skip);
        assertEquals(1, config.every);
        assertEquals(4, config.maxClicks);
        assertEquals("admob", config.network);
        assertEquals("ca-code", config.adCode);

        // The first line has only seven fields; each of the others puts a non-number in one
        // numeric field. Every one must leave all numbers at 0 and both strings empty.
        for (String bad : new String[] {"3,2,2000,1,1,4,admob", "3,x,2000,1,1,4,admob,ca-code",
                "3,2,2000,x,1,4,admob,ca-code", "3,2,2000,1,x,4,admob,ca-code", "3,2,2000,1,1,x,admob,ca-code"}) {
            config = new AdConfig(bad);
            assertEquals(0, config.dailyImpressions + config.dailyClicks + config.gateMillis + config.skip + config.every + config.maxClicks);
            assertEquals("", config.network + config.adCode);
        }
    }
}

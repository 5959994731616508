/*
 * Exercises the scholars screen: its labels, the rating prompt, when its Exit button is hidden,
 * where its rate button leads, and the open and exit ads it shows through AdManager. Tests steer
 * it by writing "skies" preferences before launch(), above all the "fund" JSON that holds the
 * AppConfig fields. They then read views, started intents and counters back. Several tests launch
 * more than once, so keys a launch writes, such as "cruz" or "drained", carry into the next one
 * unless reset.
 */
package com.PelneNia.flowerwallpaper.naturewallpaper.rosebackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScholarsTest {
    /**
     * The prompt view shows this text instead of the rating request in the cases asserted below.
     */
    private static final String THANKS = "Thank you for your support!";
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("skies", 0);

    /**
     * setup() drives create, start and resume, so the screen has run its start-up logic before any
     * check.
     */
    private static ActivityController<scholars> launch() {
        return Robolectric.buildActivity(scholars.class).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Writes "fund" with the given open and exit ad lines, the cabinet and the category. */
    private void fund(String openAd, String exitAd, String cabinet, String arthur) {
        // The JSON is built by joining strings, so arguments must not contain quotes or
        // backslashes. Ad lines use the eight-field AdConfig format; elsevier31 holds the open ad
        // and elsevier32 the exit ad, and affiliate is fixed at 3.
        prefs.edit().putString("fund", "{\"elsevier31\":\"" + openAd + "\",\"elsevier32\":\"" + exitAd
                + "\",\"affiliate\":3,\"cabinet\":\"" + cabinet + "\",\"arthur\":\"" + arthur + "\"}").apply();
    }

    @Test
    public void launchShowsLabelsAndTheRatingPromptUntilRated() {
        prefs.edit().putString("baankebihaari", "Rate now").apply();
        scholars screen = launch().get();
        assertEquals("Rate now", text(screen, R.id.reminders));
        assertEquals("Exit", text(screen, R.id.exemplary));
        assertEquals("Before you go", text(screen, R.id.purity));
        assertEquals("Tap Exit to close the app.", text(screen, R.id.fossil));
        assertEquals("Enjoying the app? Please rate it with five stars.", text(screen, R.id.respective));
        assertEquals(View.VISIBLE, visibility(screen, R.id.marvelous));

        // Once "cruz" is 1 the next launch thanks the user and hides marvelous.
        prefs.edit().putLong("cruz", 1).apply();
        screen = launch().get();
        assertEquals(THANKS, text(screen, R.id.respective));
        assertEquals(View.GONE, visibility(screen, R.id.marvelous));
    }

    @Test
    public void compactLayoutHidesExitAndCentresRateFiveTimes() {
        fund("", "", "compact", "wallpapers");
        // With a compact cabinet and "october" at 4, the next five launches hide Exit and centre
        // the rate button; each one raises "drained" by one.
        prefs.edit().putLong("october", 4).apply();
        for (int i = 1; i <= 5; i++) {
            scholars screen = launch().get();
            assertEquals(View.GONE, visibility(screen, R.id.exemplary));
            int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.reminders).getLayoutParams()).getRules();
            // A rule slot of 0 means the rule is absent; CENTER_IN_PARENT holds
            // RelativeLayout.TRUE when set.
            assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
            assertEquals(i, prefs.getLong("drained", 0));
        }
        // At the sixth launch "drained" is already 5, so Exit shows again and the thanks text
        // appears.
        scholars screen = launch().get();
        assertEquals(THANKS, text(screen, R.id.respective));
        assertEquals(View.VISIBLE, visibility(screen, R.id.exemplary));

        // the other rule: many earlier runs and more than one launch, whatever the cabinet
        fund("", "", "normal", "wallpapers");
        // These counter values alone must hide Exit under a normal cabinet; "drained" is reset so
        // the compact count above plays no part.
        prefs.edit().putLong("drained", 0).putLong("october", 2).putLong("adhipa", 16).apply();
        assertEquals(View.GONE, visibility(launch().get(), R.id.exemplary));
    }

    @Test
    public void rateOpensTheWebStoreElseTheStoreAppAndClosesTheAdGates() {
        String page = RuntimeEnvironment.getApplication().getPackageName();
        // An exit ad is configured, so the Exit click at the end shows that a rating click closes
        // the ad path: the screen finishes without starting a gate.
        fund("", "3,2,2000,0,1,1,admob,exit-ad", "normal", "wallpapers");
        scholars screen = launch().get();
        screen.findViewById(R.id.reminders).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + page,
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(1, prefs.getLong("cruz", 0));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + page)), store);
        // "cruz" is cleared so the relaunched screen still offers rating rather than more apps.
        prefs.edit().putLong("cruz", 0).apply();
        screen = launch().get();
        screen.findViewById(R.id.reminders).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=" + page, rate.getDataString());
        assertEquals("com.android.vending", rate.getComponent().getPackageName());

        screen.findViewById(R.id.exemplary).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void afterRatingRateOpensMoreAppsOrThePromoLinkAndClosesOnReturn() {
        prefs.edit().putLong("cruz", 1).apply();
        ActivityController<scholars> screen = launch();
        // Once rated, the same button opens sudan instead of a store page.
        screen.get().findViewById(R.id.reminders).performClick();
        Intent more = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(sudan.class.getName(), more.getComponent().getClassName());
        Robolectric.buildActivity(sudan.class, more).setup();
        // Returning to scholars after it started another screen finishes it.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());

        // With arthur set to "Offers", the button opens a store search in a new task and records
        // "promo" under "cereal".
        fund("", "", "normal", "Offers");
        screen = launch();
        screen.get().findViewById(R.id.reminders).performClick();
        Intent promo = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("market://search?q=flower+wallpapers", promo.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, promo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("promo", prefs.getString("cereal", null));
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void exitShowsTheExitAdThroughTheGateThenCloses() {
        // No "fund" is written here, so the exit ad comes from the shipped settings.
        ActivityController<scholars> screen = launch();
        screen.get().findViewById(R.id.exemplary).performClick();
        assertEquals(1, AdManager.getImpressions(screen.get(), "exit"));
        ShadowActivity.IntentForResult gate = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The gate screen is built from the started intent and idled past its 2000 ms delay. Its
        // result is then handed back so AdManager shows the ad.
        stanton wait = Robolectric.buildActivity(stanton.class, gate.intent).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        shadowOf(screen.get()).receiveResult(gate.intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        assertEquals("AdMob interstitial shown: ca-app-pub-exit", AdManagerTest.lastShown());
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());

        scholars other = launch().get();
        // performer closes the screen directly, without any ad.
        other.findViewById(R.id.performer).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void openAdShowsAtOnceOrThroughTheGateAndTheScreenStaysOnReturn() {
        fund("3,2,0,0,1,1,admob,open-ad", "3,2,2000,0,1,1,admob,exit-ad", "normal", "wallpapers");
        ActivityController<scholars> screen = launch();
        // An open ad with a 0 ms gate shows during launch, and the exit ad is loaded afterwards,
        // so isAdReady is true and returning keeps the screen open.
        assertEquals("AdMob interstitial shown: open-ad", AdManagerTest.lastShown());
        assertEquals(1, AdManager.getImpressions(screen.get(), "open"));
        assertEquals(THANKS, text(screen.get(), R.id.respective));
        assertTrue(AdManager.isAdReady(screen.get()));
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());

        fund("3,2,1000,0,1,1,admob,open-ad", "3,2,2000,0,1,1,admob,exit-ad", "normal", "wallpapers");
        screen = launch();
        // With a 1000 ms gate the launch starts stanton instead of showing at once.
        Intent gate = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(1000, gate.getLongExtra("compounds", 0));
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());

        // back at its restore marker with another tag's ad ready: the exit ad is loaded again
        AdManager.loadAd("other-ad", screen.get(), "other");
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        assertEquals("exit", AdManager.lastTag);
    }
}

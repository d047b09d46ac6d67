/*
 * Drives the ad helper through the amal dialog, with the dialog's own ads off so that only the
 * calls made here are counted. Each test picks a network with setAdNetwork, loads an ad, idles the
 * main looper so the posted load result arrives, and then checks readiness, per-placement view and
 * click counts, the "sincerely" value and toasts. The switches live in the same "beautiful"
 * preferences the app reads. Counts are kept by placement name, so tests use distinct names.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ad wrapper, driven from the dialog with the dialog's own ads switched off. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private SharedPreferences prefs;
    private amal dialog;

    @Before
    public void openTheDialogWithItsAdsOff() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beautiful", 0);
        // seneca false keeps the dialog from loading its own ads, which would add to the counts.
        // enya true turns error toasts on; the missing-id test later turns them off. commit writes
        // both values before the activity is built on the next line.
        prefs.edit().putBoolean("seneca", false).putBoolean("enya", true).commit();
        dialog = Robolectric.buildActivity(amal.class).setup().get();
    }

    @Test
    public void shouldShowAdSkipsViewsThenShowsEveryNthUnderTheDailyMaximum() {
        StringBuilder shown = new StringBuilder();
        for (int view = 1; view <= 7; view++) {
            // The seven calls share the "rule" counters, so their order matters. Read as two views
            // to skip, every third view and a maximum of five, the first two calls give n, the
            // third y, and the sixth y: nnynnyn.
            shown.append(AdHelper.shouldShowAd(dialog, "rule", 2L, 3L, 5L) ? 'y' : 'n');
        }
        assertEquals("nnynnyn", shown.toString());

        assertTrue(AdHelper.shouldShowAd(dialog, "capped", 0L, 1L, 3L));
        // Storing 3 under "lingamoorthy" plus the placement name makes the count equal the maximum
        // of 3, so the next call must refuse.
        prefs.edit().putLong("lingamoorthycapped", 3).commit();
        assertFalse(AdHelper.shouldShowAd(dialog, "capped", 0L, 1L, 3L));
    }

    @Test
    public void admobPreloadsThenShowsAndCountsTheView() {
        preloadsThenShowsAndCountsTheView("admob");
    }

    @Test
    public void facebookPreloadsThenShowsAndCountsTheView() {
        preloadsThenShowsAndCountsTheView("facebook");
    }

    private void preloadsThenShowsAndCountsTheView(String network) {
        AdHelper.setAdNetwork(network);
        AdHelper.loadAd("unit", dialog, "preload");
        // The AdMob and Audience Network interstitials post their load result to the main looper,
        // so nothing is ready until the looper is idled.
        assertFalse(AdHelper.isAdReady(dialog));
        shadowOf(getMainLooper()).idle();
        assertTrue(AdHelper.isAdReady(dialog));
        // the preload belongs to the dialog, not to another screen
        assertFalse(AdHelper.isAdReady(Robolectric.buildActivity(expire.class).setup().get()));

        // Showing uses up the preload, so readiness drops. The view is counted both under its
        // placement and under "all_placements".
        AdHelper.showAd(dialog, 0, "preload");
        assertFalse(AdHelper.isAdReady(dialog));
        assertEquals(1, AdHelper.getViewCount(dialog, "preload"));
        assertEquals(1, AdHelper.getViewCount(dialog, "all_placements"));
        assertEquals("ad_shown", prefs.getString("sincerely", ""));
    }

    @Test
    public void unityShowsTheReadyPlacementAndCountsItsFinishAsAClick() {
        AdHelper.setAdNetwork("unity");
        // UnityAds.initialize marks placements ready and posts onUnityAdsReady for each one, so
        // the idle below is what makes the ad ready.
        AdHelper.loadAd("game#video", dialog, "rewarded");
        shadowOf(getMainLooper()).idle();
        assertTrue(AdHelper.isAdReady(dialog));

        // UnityAds.show reports a start and a COMPLETED finish at once. The test expects that
        // finish to count as one click, both under "rewarded" and under "all_placements".
        AdHelper.showAd(dialog, 0, "rewarded");
        assertEquals(1, AdHelper.getViewCount(dialog, "rewarded"));
        assertEquals(1, AdHelper.getClickCount(dialog, "rewarded"));
        assertEquals(1, AdHelper.getClickCount(dialog, "all_placements"));
    }

    @Test
    public void aMissingAdIdIsToastedOnlyWhenErrorsAreShown() {
        AdHelper.setAdNetwork("admob");
        AdHelper.loadAd("", dialog, "preload");
        shadowOf(getMainLooper()).idle();
        // A load with an empty unit id calls onAdFailedToLoad(1) on the next looper pass, and the
        // helper toasts it with that code.
        assertEquals("1 : the ad failed", ShadowToast.getTextOfLatestToast());

        AdHelper.setAdNetwork("facebook");
        AdHelper.loadAndShowAd("", dialog, 0L, "open");
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());

        AdHelper.setAdNetwork("unity");
        // This is asserted without idling, so the "Unknown ad network" toast must come from the
        // call itself. It is the third toast, which the count after enya is turned off relies on.
        AdHelper.loadAndShowAd("", dialog, 0L, "open");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());

        prefs.edit().putBoolean("enya", false).commit();
        AdHelper.setAdNetwork("admob");
        AdHelper.loadAd("", dialog, "preload");
        shadowOf(getMainLooper()).idle();
        // With enya false, the failed load adds no toast and counts no view.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, AdHelper.getViewCount(dialog, "preload"));
    }
}

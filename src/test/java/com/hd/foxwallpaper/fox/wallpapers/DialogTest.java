/*
 * Exercises the amal dialog, its rate (minor), second (chickens) and close (stamps) buttons, its
 * ads, and the draper countdown page, against the shipped settings in the "beautiful" preferences.
 * Each test edits those preferences before open builds the dialog, because the dialog reads them
 * when it is created. Clicks are checked through the intents Robolectric records. Closing after a
 * return is checked by pausing and resuming the controller.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The dialog, its buttons, its ads and the countdown, from the shipped settings. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void settings() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("beautiful", 0);
    }

    /**
     * setup runs create, start and resume, so the dialog has already read the preferences by the
     * time a test clicks.
     */
    private ActivityController<amal> open() {
        return Robolectric.buildActivity(amal.class).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rateOpensThisAppInTheStoreAppAndCountsIt() {
        String page = "market://details?id=" + app.getPackageName();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a store activity for the market URI of this package lets the dialog resolve
        // the store app. Without it, as in the next test, the rate button falls back to a web
        // page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), store);
        amal dialog = open().get();

        dialog.findViewById(R.id.minor).performClick();

        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertEquals(page, started.getDataString());
        assertEquals(1, prefs.getLong("sumanta", 0));
    }

    @Test
    public void rateWithoutTheStoreAppOpensTheWebPage() {
        amal dialog = open().get();
        dialog.findViewById(R.id.minor).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        // There is no component, so the page is an implicit view intent: the "gaurang" prefix
        // followed by the package name. It is still counted in "sumanta".
        assertNull(started.getComponent());
        assertEquals(prefs.getString("gaurang", "") + app.getPackageName(), started.getDataString());
        assertEquals(1, prefs.getLong("sumanta", 0));
    }

    @Test
    public void rateThatNothingCanOpenClosesTheDialogUncounted() {
        // With checkActivities on, starting an intent that nothing resolves throws, so the dialog
        // must close without adding to "sumanta".
        shadowOf(app).checkActivities(true);
        amal dialog = open().get();
        dialog.findViewById(R.id.minor).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(0, prefs.getLong("sumanta", 0));
    }

    @Test
    public void rateOnceRatedOpensMoreAppsAndTheDialogStaysOnReturn() {
        prefs.edit().putLong("sumanta", 1).commit();
        ActivityController<amal> controller = open();
        amal dialog = controller.get();

        dialog.findViewById(R.id.minor).performClick();

        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(expire.class.getName(), started.getComponent().getClassName());
        // Starting the more-apps screen and then pausing and resuming the dialog plays out a
        // return; the dialog must stay open afterwards.
        Robolectric.buildActivity(expire.class, started).setup();
        controller.pause().resume();
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void rateOnceRatedOpensTheSuppliersPageAndTheDialogClosesOnReturn() {
        // Replacing "Gallery" with "Search" in the "brigade" value switches the once-rated path
        // from the more-apps screen to the supplier page built from "serpent" and "proceeded".
        prefs.edit().putLong("sumanta", 1)
                .putString("brigade", prefs.getString("brigade", "").replace("Gallery", "Search")).commit();
        ActivityController<amal> controller = open();
        amal dialog = controller.get();

        dialog.findViewById(R.id.minor).performClick();

        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(prefs.getString("serpent", "") + prefs.getString("proceeded", ""), started.getDataString());
        // assertEquals on the whole flag word means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        controller.pause().resume();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void secondButtonShowsThePreloadedAdAfterTheCountdownAndTheDialogClosesOnReturn() {
        ActivityController<amal> controller = open();
        amal dialog = controller.get();
        // Idling lets the dialog's preload finish loading, so the click below has an ad to show
        // after the countdown.
        shadowOf(getMainLooper()).idle();

        dialog.findViewById(R.id.chickens).performClick();

        ShadowActivity.IntentForResult countdown = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(draper.class.getName(), countdown.intent.getComponent().getClassName());
        // The view under "dialog_more" is already counted at the click, before the countdown page
        // has run.
        assertEquals(1, AdHelper.getViewCount(dialog, "dialog_more"));

        // The time is taken before the page is built, so the time spent in setup counts toward the
        // countdown. Idling to one millisecond short of 3000 ms after that point leaves the page
        // open; a further 3000 ms closes it.
        long before = SystemClock.uptimeMillis();
        draper page = Robolectric.buildActivity(draper.class, countdown.intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(prefs.getString("iravan", ""),
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(before + 2999 - SystemClock.uptimeMillis()));
        assertFalse(page.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.hasExtra("countdown_done"));
        // The result carries only the "countdown_done" extra.
        assertEquals(1, result.getExtras().size());

        // Delivering the result is what shows the preloaded AdMob ad, so it is no longer loaded
        // and "sincerely" reads "ad_shown".
        shadowOf(dialog).receiveResult(countdown.intent, Activity.RESULT_OK, result);
        assertFalse(AdHelper.admobAd.isLoaded());
        assertEquals("ad_shown", prefs.getString("sincerely", ""));

        controller.pause().resume();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void secondButtonClosesTheDialogWhenAdsAreOff() {
        // With seneca false, the second button closes the dialog at once and starts no countdown.
        prefs.edit().putBoolean("seneca", false).commit();
        amal dialog = open().get();
        dialog.findViewById(R.id.chickens).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivityForResult());
    }

    @Test
    public void closeButtonClosesTheDialog() {
        amal dialog = open().get();
        dialog.findViewById(R.id.stamps).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theOpenAdShowsOnceAViewIsSkippedAndTheDialogStaysOnReturn() {
        // Storing 1 under "minutedialog_open" before opening makes the dialog show its open ad.
        // The idle then delivers the load, so one view is counted and the heading shows the
        // "resource" text.
        prefs.edit().putLong("minutedialog_open", 1).commit();
        ActivityController<amal> controller = open();
        amal dialog = controller.get();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, AdHelper.getViewCount(dialog, "dialog_open"));
        assertEquals("ad_shown", prefs.getString("sincerely", ""));
        assertEquals(prefs.getString("resource", ""), text(dialog, R.id.poorly));
        controller.pause().resume();
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void theRatingBarShowsOnlyBeforeTheLimitsAreReached() {
        amal dialog = open().get();
        assertEquals(prefs.getString("shot", ""), text(dialog, R.id.poorly));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rusty).getVisibility());

        // Once "playboy" reaches 5, a fresh dialog hides the rating bar and shows the "resource"
        // text instead of the "shot" text.
        prefs.edit().putLong("playboy", 5).commit();
        dialog = open().get();
        assertEquals(prefs.getString("resource", ""), text(dialog, R.id.poorly));
        assertEquals(View.GONE, dialog.findViewById(R.id.rusty).getVisibility());
    }

    @Test
    public void singleButtonModeHidesTheSecondButtonCentresTheFirstAndCountsIt() {
        // With "pistols" at 2, the second button is hidden and the rate button is moved to the
        // centre. getRules gives 0 for a rule that is not set and RelativeLayout.TRUE for one that
        // is. The opening is counted in "playboy".
        prefs.edit().putLong("pistols", 2).commit();
        amal dialog = open().get();

        assertEquals(View.GONE, dialog.findViewById(R.id.chickens).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) dialog.findViewById(R.id.minor).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("playboy", 0));
    }
}

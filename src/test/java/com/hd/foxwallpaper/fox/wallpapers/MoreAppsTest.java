/*
 * Builds the expire screen and checks what it shows, where each of its eight tiles leads, the
 * share menu item and the two ways to close it. Every expected value is read from the "beautiful"
 * preferences, so the tests follow the shipped settings rather than fixed strings. The screen also
 * loads its own ad, counted under "more_apps".
 */
package com.hd.foxwallpaper.fox.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private SharedPreferences prefs;
    private expire screen;

    @Before
    public void openMoreApps() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beautiful", 0);
        screen = Robolectric.buildActivity(expire.class).setup().get();
    }

    @Test
    public void eachTileOpensItsOwnPackageOnABlackScreenThatShowsItsAd() {
        assertEquals(prefs.getString("nextel", ""), ((TextView) screen.findViewById(R.id.beneath)).getText().toString());
        assertEquals(prefs.getString("infamous", ""), ((TextView) screen.findViewById(R.id.cavity)).getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());

        // The tiles and the preference keys holding their package names pair by index. Each click
        // must start the "gaurang" page for its own package, checked one intent at a time.
        int[] tiles = {R.id.laughs, R.id.swedish, R.id.bunch, R.id.halogen, R.id.lowest, R.id.saudi, R.id.allen, R.id.eliminate};
        String[] packages = {"sujit", "carte", "impose", "weblogic", "buried", "pregnancy", "vishwesh", "ling"};
        for (int i = 0; i < tiles.length; i++) {
            screen.findViewById(tiles[i]).performClick();
            assertEquals(prefs.getString("gaurang", "") + prefs.getString(packages[i], ""),
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // The ad counts its view only after its posted load result arrives, so the count is read
        // after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, AdHelper.getViewCount(screen, "more_apps"));
    }

    @Test
    public void shareSendsThisAppsPage() {
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        // The share item must be present in the options menu for clickMenuItem to reach it.
        shadowOf(screen).clickMenuItem(R.id.action_share);

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(prefs.getString("vested", ""), share.getType());
        assertEquals(prefs.getString("gaurang", "") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theCloseButtonAndTheHeadingCloseTheScreen() {
        screen.findViewById(R.id.fullerton).performClick();
        assertTrue(screen.isFinishing());

        // A second screen is built because the first one is already finishing after the close
        // button.
        expire again = Robolectric.buildActivity(expire.class).setup().get();
        again.findViewById(R.id.beneath).performClick();
        assertTrue(again.isFinishing());
    }
}

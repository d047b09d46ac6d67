/*
 * Finds the launcher activity from the package manager, as the host would. It builds that activity
 * through Robolectric with the settings that WallpaperApp loads, prints the visible texts of its
 * view tree, and checks that it is the amal dialog with its two button labels.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host does: the launcher activity of the manifest, with the shipped settings
 * loaded by the application, and prints what the screen shows. Run it with
 * {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void startsTheDialogWithTheShippedTexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The component comes from the manifest's launcher entry, so the class is loaded by name
        // rather than fixed in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        System.out.println("Started " + screen.getLocalClassName() + ":");
        print(screen.getWindow().getDecorView());

        assertTrue(screen instanceof amal);
        assertEquals("Rate us", ((TextView) screen.findViewById(R.id.minor)).getText().toString());
        assertEquals("Not now", ((TextView) screen.findViewById(R.id.chickens)).getText().toString());
    }

    private static void print(View view) {
        // An invisible group is skipped with all of its children, so only what the screen actually
        // shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.hd.foxwallpaper.fox.wallpapers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Loads the shipped settings into the "beautiful" preferences file, which every screen reads,
 * before the first screen starts. Values already stored are kept.
 */
public class WallpaperApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, "beautiful", Context.MODE_PRIVATE, R.xml.beautiful, false);
    }
}

/*
 * Turns one comma-separated line into six long settings plus the network and adId strings. All six
 * numeric fields are checked with isNumeric before any is parsed, so a malformed line yields an
 * all-zero, empty-string spec rather than a NumberFormatException.
 */
package com.hd.foxwallpaper.fox.wallpapers;

public class WallpaperSpec {

    long maxDailyViews;
    long maxDailyClicks;
    long viewsToSkip;
    long maxDailyShows;
    long showEveryNViews;
    long countdownMillis;
    String network;
    String adId;

    // Parses a comma-separated line of at least eight fields; spaces are stripped from each field.
    public WallpaperSpec(String limitLine) {
        String[] line = limitLine.split(",");
        // split drops trailing empty fields, so "1,2,3,4,5,6,net," gives seven parts and takes the
        // zeroed branch; parts past index 7 are ignored.
        if (line.length > 7) {
            // Fields 0-5 must parse as longs, or every field falls back to zero or empty.
            if (isNumeric(line[0].replace(" ", "")) && isNumeric(line[1].replace(" ", "")) &&
                    isNumeric(line[2].replace(" ", "")) && isNumeric(line[3].replace(" ", "")) &&
                    isNumeric(line[4].replace(" ", "")) && isNumeric(line[5].replace(" ", ""))) {
                maxDailyViews = Long.parseLong(line[0].replace(" ", ""));
                maxDailyClicks = Long.parseLong(line[1].replace(" ", ""));
                viewsToSkip = Long.parseLong(line[2].replace(" ", ""));
                maxDailyShows = Long.parseLong(line[3].replace(" ", ""));
                showEveryNViews = Long.parseLong(line[4].replace(" ", ""));
                // Non-positive values become 1, so "0" or "-4" both give 1; only the fallback
                // branches leave it at 0.
                if (showEveryNViews < 1) {
                    showEveryNViews = 1;
                }
                countdownMillis = Long.parseLong(line[5].replace(" ", ""));
                // Spaces go before lowercasing, so " Net X " becomes "netx"; this field and adId
                // are never validated.
                network = line[6].replace(" ", "").toLowerCase();
                adId = line[7].replace(" ", "");
            } else {
                maxDailyViews = 0;
                maxDailyClicks = 0;
                viewsToSkip = 0;
                maxDailyShows = 0;
                showEveryNViews = 0;
                countdownMillis = 0;
                network = "";
                adId = "";
            }
        } else {
            maxDailyViews = 0;
            maxDailyClicks = 0;
            viewsToSkip = 0;
            maxDailyShows = 0;
            showEveryNViews = 0;
            countdownMillis = 0;
            network = "";
            adId = "";
        }
    }

    /**
     * True only when Long.parseLong accepts the string; "", "1.5" or a value beyond the long range
     * gives false.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}

/*
 * Parses one comma-separated line into WallpaperSpec's eight fields. The tests cover the field
 * order, space removal, lowercasing of the network, the lower bound on the show interval, and
 * lines that fall back to zeros and empty strings.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WallpaperSpecTest {

    @Test
    public void parsesEightFieldsStrippingSpacesAndLoweringTheNetwork() {
        // Spaces are removed even inside a field, so "unit 7" becomes "unit7". Only the network is
        // lowercased.
        WallpaperSpec spec = new WallpaperSpec(" 3, 1 ,2,4,5,3000, AdMob ,unit 7");
        assertEquals(3, spec.maxDailyViews);
        assertEquals(1, spec.maxDailyClicks);
        assertEquals(2, spec.viewsToSkip);
        assertEquals(4, spec.maxDailyShows);
        assertEquals(5, spec.showEveryNViews);
        assertEquals(3000, spec.countdownMillis);
        assertEquals("admob", spec.network);
        assertEquals("unit7", spec.adId);
    }

    @Test
    public void clampsShowEveryNViewsToAtLeastOne() {
        // Interval values of -3 and 0 both become 1.
        assertEquals(1, new WallpaperSpec("3,1,0,3,-3,0,admob,id").showEveryNViews);
        assertEquals(1, new WallpaperSpec("3,1,0,3,0,0,admob,id").showEveryNViews);
    }

    @Test
    public void fallsBackToZerosAndEmptiesOnABadLine() {
        // The lines are: empty, seven fields, a non-number in the first field, a blank, an x in
        // the fourth or fifth field, and an empty countdown. On each of these even showEveryNViews
        // stays 0, so the clamp to 1 is not applied.
        for (String line : new String[]{"", "3,1,0,3,1,0,admob", "x,1,0,3,1,0,admob,id", "3,1,0, ,1,0,admob,id",
                "3,1,0,x,1,0,admob,id", "3,1,0,3,x,0,admob,id", "3,1,0,3,1,,admob,id"}) {
            WallpaperSpec spec = new WallpaperSpec(line);
            assertEquals(line, 0, spec.maxDailyViews);
            assertEquals(line, 0, spec.maxDailyShows);
            assertEquals(line, 0, spec.showEveryNViews);
            assertEquals(line, "", spec.network);
            assertEquals(line, "", spec.adId);
        }
    }
}

package com.hd.foxwallpaper.fox.wallpapers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WallpaperSpecTest {

    @Test
    public void parsesEightFieldsStrippingSpacesAndLoweringTheNetwork() {
        WallpaperSpec spec = new WallpaperSpec(" 3, 1 ,2,4,5,3000, AdMob ,unit 7");
        assertEquals(3, spec.firstValue);
        assertEquals(1, spec.secondValue);
        assertEquals(2, spec.thirdValue);
        assertEquals(4, spec.fourthValue);
        assertEquals(5, spec.fifthValue);
        assertEquals(3000, spec.sixthValue);
        assertEquals("admob", spec.lowerCaseText);
        assertEquals("unit7", spec.trailingText);
    }

    @Test
    public void clampsShowEveryNViewsToAtLeastOne() {
        assertEquals(1, new WallpaperSpec("3,1,0,3,-3,0,admob,id").fifthValue);
        assertEquals(1, new WallpaperSpec("3,1,0,3,0,0,admob,id").fifthValue);
    }

    @Test
    public void fallsBackToZerosAndEmptiesOnABadLine() {
        for (String line : new String[]{"", "3,1,0,3,1,0,admob", "x,1,0,3,1,0,admob,id", "3,1,0, ,1,0,admob,id",
                "3,1,0,x,1,0,admob,id", "3,1,0,3,x,0,admob,id", "3,1,0,3,1,,admob,id"}) {
            WallpaperSpec spec = new WallpaperSpec(line);
            assertEquals(line, 0, spec.firstValue);
            assertEquals(line, 0, spec.fourthValue);
            assertEquals(line, 0, spec.fifthValue);
            assertEquals(line, "", spec.lowerCaseText);
            assertEquals(line, "", spec.trailingText);
        }
    }
}

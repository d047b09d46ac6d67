package com.hd.foxwallpaper.fox.wallpapers;

public class WallpaperSpec {

    long firstValue;
    long secondValue;
    long thirdValue;
    long fourthValue;
    long fifthValue;
    long sixthValue;
    String lowerCaseText;
    String trailingText;

    // Parses a comma-separated line of at least eight fields; spaces are stripped from each field.
    public WallpaperSpec(String buffComp) {
        // String.split drops trailing empty fields, so a line ending in commas can count fewer
        // than eight.
        String[] line = buffComp.split(",");
        if (line.length > 7) {
            // Fields 0-5 must parse as longs, or every field falls back to zero or empty.
            if (isNumeric(line[0].replace(" ", "")) && isNumeric(line[1].replace(" ", "")) &&
                    isNumeric(line[2].replace(" ", "")) && isNumeric(line[3].replace(" ", "")) &&
                    isNumeric(line[4].replace(" ", "")) && isNumeric(line[5].replace(" ", ""))) {
                firstValue = Long.parseLong(line[0].replace(" ", ""));
                secondValue = Long.parseLong(line[1].replace(" ", ""));
                thirdValue = Long.parseLong(line[2].replace(" ", ""));
                fourthValue = Long.parseLong(line[3].replace(" ", ""));
                fifthValue = Long.parseLong(line[4].replace(" ", ""));
                // Clamped to at least 1, e.g. "-3" becomes 1; the fallback branches still leave it
                // 0.
                if (fifthValue < 1) {
                    fifthValue = 1;
                }
                sixthValue = Long.parseLong(line[5].replace(" ", ""));
                lowerCaseText = line[6].replace(" ", "").toLowerCase();
                trailingText = line[7].replace(" ", "");
            } else {
                firstValue = 0;
                secondValue = 0;
                thirdValue = 0;
                fourthValue = 0;
                fifthValue = 0;
                sixthValue = 0;
                lowerCaseText = "";
                trailingText = "";
            }
        } else {
            firstValue = 0;
            secondValue = 0;
            thirdValue = 0;
            fourthValue = 0;
            fifthValue = 0;
            sixthValue = 0;
            lowerCaseText = "";
            trailingText = "";
        }
    }

    /**
     * False for empty or out-of-range text, since Long.parseLong rejects both.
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

/*
 * Pairs a long value with an AppSettings instance, as plain public fields.
 */
package com.hd.foxwallpaper.fox.wallpapers;

public class melted {

    public long alba;

    public AppSettings pulls;
}

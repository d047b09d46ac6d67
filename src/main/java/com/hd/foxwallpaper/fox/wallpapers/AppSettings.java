/*
 * Holds public long and String fields with no methods or checks, so any code may read or write
 * them directly; melted keeps one instance in its pulls field.
 */
package com.hd.foxwallpaper.fox.wallpapers;

public class AppSettings {

    public long accustomed;
    public long shifting;

    public String explode;
    public String intl;

    public long crescent;
    public long sergio;

    public String supplier;
    public String sanjivan;

    public long ordering;
    public String maxtor11;
    public String maxtor12;
    public String maxtor21;
    public String maxtor22;
    public String maxtor31;
    public String maxtor32;
    public String maxtor41;
    public String maxtor42;

}

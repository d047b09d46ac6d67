/*
 * Wraps interstitial ads from the AdMob, Facebook Audience Network and Unity Ads SDKs behind
 * static methods, choosing an SDK branch by comparing the lowercase name given to setAdNetwork
 * with three keys that init reads from the "beautiful" SharedPreferences file. loadAd fills a
 * preload slot (admobAd, facebookAd, unityPlacementIdAlt) that showAd displays later, while
 * loadAndShowAd fills a second slot (the Alt ad objects and unityPlacementId) and shows when the
 * SDK reports a load. The paths record per-day view and click counts in the same preferences file,
 * under keys built from a prefix, the current date and a placement name. All state is static and
 * shared: setAdNetwork and init must run before any load, showAd needs an earlier loadAd from an
 * activity of the same class, and when a non-zero duration starts the draper activity, the host
 * must forward its result to onActivityResult for the ad to appear.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/************************************************************************************************************
 * WRAPPER FOR INTERSTITIAL ADS FROM ADMOB, FACEBOOK AND UNITY,
 * ALLOWING YOU TO SHOW ADS FROM ONE PLACE.
 ***********************************************************************************************************/

public class AdHelper {

    //SETTINGS //

    //SET AD NETWORK (FACEBOOK / ADMOB / UNITY)
    private static String adNetwork;

    //Interstitial
    //Options for Facebook network
    private static InterstitialAd facebookAd;
    /**
     * Filled by loadAndShowAd and shown from its own onAdLoaded callback, apart from facebookAd,
     * which loadAd fills for a later showAd.
     */
    private static InterstitialAd facebookAdAlt;

    //Options for Admob network
    public static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * Slot filled by loadAndShowAd; its onAdLoaded goes through showAdFromLoad, and showLoadedAd
     * picks this object when should_show_onload is true.
     */
    private static com.google.android.gms.ads.InterstitialAd admobAdAlt;

    //Options for Unity network
    //The ad id is passed in as gameid#placementid
    public static String unityGameId = "";
    /**
     * Set only by loadAndShowAd, together with unityGameId, from the two parts of its ad id;
     * isAdReady resets both to empty strings.
     */
    public static String unityPlacementId = "";

    /**
     * The Alt pair belongs to loadAd, the reverse of the other networks' naming: isAdReady checks
     * unityPlacementIdAlt and showAd in preload mode displays it.
     */
    public static String unityGameIdAlt = "";
    public static String unityPlacementIdAlt = "";


    //OPTIONS FOR AD PLACEMENTS
    public  static String ad_placement_alt;
    /**
     * Placement of the latest loadAndShowAd, as ad_placement_alt is for loadAd; click listeners
     * read these fields at click time, so a later call changes which counter a click on an earlier
     * ad increments.
     */
    public  static String ad_placement;
    /**
     * Placement passed to the latest showAd or showAdFromLoad, used in its view-count key.
     */
    public static String ad_key;
    public static String last_placement;

    /**
     * Activity of the latest load call; showAd and isAdReady compare its local class name with the
     * caller's, and the Unity and draper paths show from it.
     */
    private static Activity ad_activity;
    /**
     * Activity given to showAd, from which the draper activity is started.
     */
    private static Activity show_activity;
    /**
     * Default returned by every preference string read here when a key is missing; init gives it
     * the same value as dashes.
     */
    private static String text;
    /**
     * Read from "cote" in init and used only as the default when "campers" is absent.
     */
    private static String cote;
    /**
     * Set to "-" by init; each date key replaces this string in the yyyy-mm-dd date text with
     * dashes, so the count and key methods need init to have run first.
     */
    private static String off;
    /**
     * Appended to logged AdMob and Facebook load errors.
     */
    private static String error_suffix;
    /**
     * admob_key, unity_key and facebook_key are read from preferences in init and compared with
     * adNetwork; the first equals test that matches wins, checked in the order AdMob, Facebook,
     * Unity.
     */
    private static String admob_key;
    private static String unity_key;
    /**
     * Doubles as init's run-once marker: after the first init it holds a string, so later init
     * calls skip reloading.
     */
    private static String facebook_key;

    /**
     * Application context captured by showAd; isAdReady and showLoadedAd toast through it, so it
     * is unset until showAd has run once.
     */
    private static Context app_context;
    /**
     * Latest activity passed to a load method; the SDK listeners toast through it when their
     * callbacks fire.
     */
    private static Context context;



    /**
     * Chooses the slot showLoadedAd displays: true after showAdFromLoad picks the loadAndShowAd
     * objects, false after showAd picks the loadAd objects.
     */
    private static boolean should_show_onload;

    /**
     * Request code for the draper activity, parsed in init; onActivityResult ignores results
     * carrying any other code.
     */
    private static int request_code;

    /**
     * Built fresh for each AdMob load; the builder adds no targeting or extras.
     */
    private static AdRequest new_ad_request;

    /**
     * Shared by all methods and reassigned by most of them, always to the "beautiful" file; SDK
     * callbacks read whatever this holds when they fire.
     */
    private static SharedPreferences prefs;

    private static String dashes;

    /**
     * Count of loadAd and loadAndShowAd calls since the class loaded; destroyAd leaves it
     * unchanged.
     */
    private static int ad_requests;

    /**
     * Stores the name in lowercase, so callers may pass any case; it must run before a load, since
     * each load dereferences adNetwork, and a null argument throws NullPointerException here.
     */
    public static void setAdNetwork(String adNetwork) {
        AdHelper.adNetwork = adNetwork.toLowerCase();
    }

    /**
     * Loads the network keys, error suffix and draper request code once per process; later calls
     * return at once because facebook_key is already set.
     */
    public static void init(Activity context){

        if(facebook_key==null) {

            prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

            // Reset only on the first run, so later init calls keep the request count.
            ad_requests = 0;

            dashes = "";

            text = dashes;

            error_suffix = prefs.getString("helpers",text);

            cote = prefs.getString("cote",text);

            facebook_key = prefs.getString("dismiss",text);

            admob_key = prefs.getString("bharadwaj",text);

            unity_key = prefs.getString("mysterious",text);

            // The stored string, or cote when "campers" is missing, must parse as a decimal int;
            // otherwise NumberFormatException leaves init with facebook_key already set, so a
            // second init call would not retry.
            request_code = Integer.parseInt(prefs.getString("campers",cote));

            off = "-";
        }

    }



    /**
     * Reads today's view count for a placement, as written by showAd and showAdFromLoad, or 0 with
     * no record; for placement "home" the key is "looks" + today's date text with each "-"
     * replaced by dashes + "home".
     */
    public static long getViewCount(Activity context,String placement){

        // java.sql.Date.toString gives the local date as yyyy-mm-dd, so the key changes at local
        // midnight and each day's counts start from 0.
        String date = new Date(System.currentTimeMillis()).toString();

        String current_key = "looks"+(date.replace(off,dashes))+placement;

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        return prefs.getLong(current_key,0);
    }

    /**
     * Reads today's click count for a placement, incremented by the SDK click and Unity finish
     * callbacks; 0 when nothing was recorded.
     */
    public static long getClickCount(Activity context,String placement){

        String date = new Date(System.currentTimeMillis()).toString();

        String current_key = "hyatt"+(date.replace(off,dashes))+placement;

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        return prefs.getLong(current_key,0);

    }


    /**
     * Counts one more view of the placement and decides from the new total whether this view shows
     * an ad: only views after the first view_count, then every show_every_n_views-th one, while
     * the shown total is below max_daily_views.
     */
    public static Boolean shouldShowAd(Activity context,String ad_placement,Long view_count,Long show_every_n_views,Long max_daily_views){


        //should we really show the ad ?
        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        //save the current view count
        String view_count_key = "minute"+ad_placement;

        // Stored under "minute" + placement with no date in the key, so unlike the looks and hyatt
        // keys it keeps growing across days; it is incremented before the test, so every call
        // counts a view whether or not an ad follows.
        Long current_view_count = Long.valueOf(prefs.getLong(view_count_key,0))+1;

        editor.putLong(view_count_key,current_view_count);

        editor.apply();

        //get views shown
        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        // Read from "lingamoorthy" + placement, which no method here writes; with nothing stored
        // it is 0, so any positive max_daily_views passes.
        Long views_shown = prefs.getLong("lingamoorthy"+ad_placement,0);

        //SHOULD THIS VIEW SHOW ADS ?
        if(current_view_count>view_count && (current_view_count-view_count-1)%show_every_n_views==0 && views_shown<max_daily_views)
        {
            // With view_count 2 and show_every_n_views 3: totals 1 and 2 fail the first test, 3
            // gives (3-2-1)%3 = 0 and shows, 4 and 5 leave remainders 1 and 2, and 6 shows again.
            // A show_every_n_views of 0 makes the modulo throw ArithmeticException, and a null
            // argument throws NullPointerException on unboxing.
            return true;
        }else{
            return false;
        }
    }


    /**
     * Loads into the show-on-load slot and displays from the SDK's load callback instead of
     * returning anything; duration and ad_placement are captured by the listeners and reach
     * showAdFromLoad for AdMob.
     */
    public static void loadAndShowAd(String ad_id, Activity context, Long duration,String ad_placement){

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        try
        {
            // These statics are overwritten on every call, so a second call before the first ad
            // loads redirects toasts, draper launches and click keys to the newer values.
            ad_activity = context;
            AdHelper.context = context;
            AdHelper.ad_placement = ad_placement;
            last_placement = ad_placement;

            // A non-zero ad_requests marks that some ad was requested. isAdReady returns false
            // until then.
            ad_requests++;

            // A null adNetwork throws NullPointerException here, which the catch below turns into
            // a print and an optional toast.
            if(adNetwork.equals(admob_key)){

                // Each call builds a fresh AdMob ad in the Alt slot, replacing the previous
                // reference.
                admobAdAlt = new com.google.android.gms.ads.InterstitialAd(context);
                admobAdAlt.setAdUnitId(ad_id);

                new_ad_request = new AdRequest.Builder().build();

                admobAdAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // Views are counted by showAdFromLoad, which also decides from duration
                        // whether to show now or go through draper first.
                        if(admobAdAlt!=null)
                        {
                            showAdFromLoad(ad_activity, duration,ad_placement);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Failures are printed and, when the boolean stored under "enya" is true,
                        // shown as a toast; no retry is scheduled.
                        System.out.println(errorCode+error_suffix);

                        if(prefs.getBoolean("enya",false)) {
                            Toast.makeText(AdHelper.context,errorCode+error_suffix,Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdLeftApplication() {

                        // Leaving the app is the AdMob event treated as a click: two counters go
                        // up for today, one for the placement of the latest loadAndShowAd and one
                        // for the name stored under "burke".
                        SharedPreferences.Editor editor = prefs.edit();
                        //save the click count
                        String date = new Date(System.currentTimeMillis()).toString();
                        String current_key = "hyatt"+(date.replace(off,dashes))+AdHelper.ad_placement;
                        editor.putLong(current_key,prefs.getLong(current_key,0)+1);

                        // This local shadows the static ad_key field; only the preference key is
                        // built here.
                        String ad_key = "hyatt"+(date.replace(off,dashes))+prefs.getString("burke",text);
                        editor.putLong(ad_key,prefs.getLong(ad_key,0)+1);

                        editor.apply();

                        // apply updates the in-memory preferences at once, so the next read
                        // through prefs already sees the new counts.
                        prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });

                admobAdAlt.loadAd(new_ad_request);

            }else if(adNetwork.equals(facebook_key)){

                // The Facebook Alt ad is shown directly in onAdLoaded, bypassing showAdFromLoad,
                // so this path records clicks but no views and never opens draper whatever the
                // duration.
                facebookAdAlt = new InterstitialAd(context, ad_id);
                // Set listeners for the Interstitial Ad
                facebookAdAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());

                        if(prefs.getBoolean("enya",false)) {
                            Toast.makeText(AdHelper.context,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Interstitial ad is loaded and ready to be displayed
                        if(facebookAdAlt!=null)
                        {
                            facebookAdAlt.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                        SharedPreferences.Editor editor = prefs.edit();
                        //save the click count
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Same two click counters as the AdMob branch, keyed by the static
                        // ad_placement at click time.
                        String current_key = "hyatt"+(date.replace(off,dashes))+AdHelper.ad_placement;
                        editor.putLong(current_key,prefs.getLong(current_key,0)+1);

                        String ad_key = "hyatt"+(date.replace(off,dashes))+prefs.getString("burke",text);
                        editor.putLong(ad_key,prefs.getLong(ad_key,0)+1);

                        editor.apply();

                        prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                facebookAdAlt.loadAd();

            }else if(adNetwork.equals(unity_key)){

                // "A#B" gives game id A and placement B; "A" or "A#B#C" give other lengths and
                // fall to the toast below, and since split drops trailing empty strings, "A#" also
                // gives length 1.
                String[] segments = ad_id.split("#");

                // Cleared first so a malformed id does not leave the previous pair in place for
                // showLoadedAd.
                unityGameId = "";
                unityPlacementId = "";

                if(segments.length == 2) {

                    unityGameId = segments[0];

                    unityPlacementId = segments[1];

                    //Initialize Unity SDK
                    if (!UnityAds.isReady(unityPlacementId)) {

                        // Initialize the Unity SDK
                        UnityAds.initialize(ad_activity, unityGameId, new IUnityAdsListener() {
                            // Shows as soon as this call's placement reports ready, ignoring other
                            // placements; if the placement was already ready, the isReady test
                            // above skips initialization and this branch shows nothing.
                            @Override
                            public void onUnityAdsReady(String placementId) {

                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(ad_activity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // Only a completed view or an error increments the hyatt click
                                // keys; a skipped video leaves them unchanged.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    // User viewed the entire video.

                                    //save the click count
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String ad_key = "hyatt" + (date.replace(off, dashes)) + AdHelper.ad_placement;

                                    editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);


                                    String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                                    editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);


                                    editor.apply();

                                    prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                    // User did not view the entire video.

                                } else if (state == UnityAds.FinishState.ERROR) {

                                    //save the click count
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String ad_key = "hyatt" + (date.replace(off, dashes)) + AdHelper.ad_placement;

                                    editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);


                                    String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                                    editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);


                                    editor.apply();

                                    prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                                }
                            }

                            // Errors are printed and toasted as for the other networks; the "enya"
                            // flag read after this listener is also passed to UnityAds.initialize
                            // as its test-mode argument.
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                                System.out.println(message);

                                if(prefs.getBoolean("enya",false)) {
                                    Toast.makeText(AdHelper.context,message,Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("enya",false));
                    }

                }else{


                    // Reached for a malformed Unity id; the toast text is read from "impartial".
                    if(prefs.getBoolean("enya",false)) {
                        Toast.makeText(context,prefs.getString("impartial",text),Toast.LENGTH_LONG).show();
                    }
                }

            }

        }catch (Exception e){

            // Any exception from the SDK calls or a null adNetwork ends here; the caller is not
            // told, so a failed load just shows nothing.
            System.out.println(e.getMessage());

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Preloads into the slot showAd displays; the load callbacks show nothing, so callers poll
     * isAdReady and then call showAd.
     */
    public static void loadAd(String ad_id, Activity context, String ad_placement){

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        try {

            ad_activity = context;
            AdHelper.context = context;

            // Kept apart from ad_placement so a preloaded ad and a show-on-load ad can count
            // clicks under different placements at the same time.
            ad_placement_alt = ad_placement;
            last_placement = ad_placement;


            ad_requests++;

            if (adNetwork.equals(admob_key)) {

                // Replacing admobAd drops any ad loaded earlier, so isAdReady reports false again
                // until this one loads.
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(ad_id);

                new_ad_request = new AdRequest.Builder().build();

                admobAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {


                        // Logged with tag "then" and the suffix from init; nothing else reacts, so
                        // isAdReady keeps returning false.
                        Log.e("then",errorCode+error_suffix);

                        if(prefs.getBoolean("enya",false)) {
                            Toast.makeText(AdHelper.context,errorCode+error_suffix,Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdLeftApplication() {


                        //save the click count
                        SharedPreferences.Editor editor = prefs.edit();

                        String date = new Date(System.currentTimeMillis()).toString();

                        // Clicks on a preloaded ad use ad_placement_alt, the placement of the
                        // latest loadAd.
                        String ad_key = "hyatt" + (date.replace(off, dashes)) + ad_placement_alt;

                        editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);

                        String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                        editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);

                        editor.apply();

                        prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });

                admobAd.loadAd(new_ad_request);

            } else if (adNetwork.equals(facebook_key)) {

                // Initialize Interstitial Ad for facebook network
                facebookAd = new InterstitialAd(context, ad_id);
                // Set listeners for the Interstitial Ad
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback

                        Log.e("then",adError.getErrorMessage()+error_suffix);

                        if(prefs.getBoolean("enya",false)) {
                            Toast.makeText(AdHelper.context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Readiness is read through isAdReady instead, so nothing happens here.
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                        //save the click count
                        SharedPreferences.Editor editor = prefs.edit();

                        String date = new Date(System.currentTimeMillis()).toString();

                        String ad_key = "hyatt" + (date.replace(off, dashes)) + ad_placement_alt;

                        editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);

                        String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                        editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);

                        editor.apply();

                        prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                facebookAd.loadAd();

            } else if (adNetwork.equals(unity_key)) {

                // Same id format and split rules as in loadAndShowAd, filling the Alt pair
                // instead.
                String[] segments = ad_id.split("#");

                unityGameIdAlt = "";
                unityPlacementIdAlt = "";

                // A malformed id here only leaves both ids empty, with no toast, so isAdReady then
                // checks an empty placement.
                if(segments.length == 2) {

                    unityGameIdAlt = segments[0];

                    unityPlacementIdAlt = segments[1];

                    //Initialize Unity SDK
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {

                        // Initialize the Unity SDK
                        UnityAds.initialize(ad_activity, unityGameIdAlt, new IUnityAdsListener() {
                            // Ready events are ignored here; showAd shows the placement later once
                            // isAdReady sees UnityAds.isReady return true.
                            @Override
                            public void onUnityAdsReady(String placementId) {


                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // Counts like the show-on-load listener, but under
                                // ad_placement_alt.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    // User viewed the entire video.

                                    //save the click count
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String ad_key = "hyatt" + (date.replace(off, dashes)) + ad_placement_alt;

                                    editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);


                                    String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                                    editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);


                                    editor.apply();

                                    prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                    // User did not view the entire video.

                                } else if (state == UnityAds.FinishState.ERROR) {

                                    //save the click count
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String date = new Date(System.currentTimeMillis()).toString();

                                    String ad_key = "hyatt" + (date.replace(off, dashes)) + ad_placement_alt;

                                    editor.putLong(ad_key, prefs.getLong(ad_key, 0) + 1);


                                    String ad_ = "hyatt" + (date.replace(off, dashes)) + prefs.getString("burke", text);

                                    editor.putLong(ad_, prefs.getLong(ad_, 0) + 1);


                                    editor.apply();

                                    prefs = ad_activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                                System.out.println(message);

                                if(prefs.getBoolean("enya",false)) {
                                    Toast.makeText(AdHelper.context,message,Toast.LENGTH_LONG).show();
                                }

                            }
                        }, prefs.getBoolean("enya",false));

                    }
                }

            } else {
                // Reached when adNetwork matches none of the three keys.
                if(prefs.getBoolean("enya",false)) {
                    Toast.makeText(context,context.getSharedPreferences("beautiful", Context.MODE_PRIVATE).getString("impartial",text),Toast.LENGTH_LONG).show();
                }
            }


        }catch (Exception e){

            System.out.println(e.getMessage());

            // Unlike loadAndShowAd, failures are both printed and logged with the error suffix.
            Log.e("then",e.getMessage()+error_suffix);

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preloaded ad from loadAd can be shown to this activity: it needs an
     * earlier load, a matching activity class and the SDK's own loaded flag, and it reads only the
     * slot showAd uses.
     */
    public static boolean isAdReady(Activity activity){

        //no ad was requested yet, or it belongs to another activity
        if(ad_activity==null){
            return false;
        }

        if(activity==null){

            return false;
        }

        prefs = activity.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        // Compared by local class name, not identity, so a new instance of the same activity
        // class, as after rotation, still sees the ad loaded by the old one.
        if(!ad_activity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }

        try {

            if(ad_requests==0){
                return false;
            }

            if(adNetwork.equals(admob_key)) {

                if(admobAd==null){
                    return  false;
                }

                return admobAd.isLoaded();

            }else if(adNetwork.equals(facebook_key)) {

                if(facebookAd==null){
                    return  false;
                }

                return facebookAd.isAdLoaded();

            }else if(adNetwork.equals(unity_key)) {

                // Clears the show-on-load pair as a side effect of the check; only the Alt
                // placement from loadAd is tested.
                unityGameId = "";
                unityPlacementId = "";

                return UnityAds.isReady(unityPlacementIdAlt);

            }else{

                if(prefs.getBoolean("enya",false)) {
                    // app_context is set only by showAd, so this toast relies on showAd having run
                    // before.
                    Toast.makeText(app_context, prefs.getString("impartial",text),Toast.LENGTH_LONG).show();
                }

                return false;
            }

        }catch (Exception e){

            Log.e("then",e.getMessage()+error_suffix);

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(app_context,e.getMessage(),Toast.LENGTH_LONG).show();
            }

            return false;
        }

    }

    //Show the preloaded ad; a non-zero duration first opens the draper screen with it,
    //the key identifies the placement for the view counts
    public static void showAd(Activity context,long duration,String ad_key ){

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        // Selects the loadAd slot for showLoadedAd, whether it runs now or after draper returns.
        should_show_onload = false;

        try {
            show_activity = context;
            app_context = context.getApplicationContext();

            // ad_activity is null until a load call, giving a NullPointerException that the catch
            // logs; a different activity class gets the "fairmont" toast and no view is counted.
            if(!ad_activity.getLocalClassName().equals(show_activity.getLocalClassName())){
                if(prefs.getBoolean("enya",false)) {
                    Toast.makeText(app_context,prefs.getString("fairmont",text),Toast.LENGTH_LONG).show();
                }

                return;
            }

            AdHelper.ad_key = ad_key;

            //save the current view count
            SharedPreferences.Editor editor = prefs.edit();
            // The view is recorded before the ad shows, so it counts even if draper returns a
            // non-OK result; "looks" + date + ad_key and "looks" + date + the "burke" string each
            // go up by 1.
            String date = new Date(System.currentTimeMillis()).toString();
            String current_key = "looks"+(date.replace(off,dashes))+ad_key;
            editor.putLong(current_key,prefs.getLong(current_key,0)+1);

            String ad_key_ = "looks"+(date.replace(off,dashes))+prefs.getString("burke",text);
            editor.putLong(ad_key_,prefs.getLong(ad_key_,0)+1);


            editor.apply();

            prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

            // The duration travels to draper as the extra "lulu"; its result returns through the
            // host's onActivityResult, which must call AdHelper.onActivityResult to show the ad.
            if(duration!=0) {

                Intent intent = new Intent(AdHelper.app_context, draper.class);
                intent.putExtra("lulu", duration);
                intent.putExtra("iravan",prefs.getString("iravan",text));
                // Started from show_activity, which the class check above has matched against
                // ad_activity.
                show_activity.startActivityForResult(intent, request_code);
            }else{

                showLoadedAd();
            }


        }catch (Exception  e){

            Log.e("then",e.getMessage()+error_suffix);

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(app_context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the ad loaded by loadAndShowAd; in this class only the AdMob onAdLoaded callback calls
     * it, with the activity, duration and placement given to loadAndShowAd.
     */
    public static void showAdFromLoad(Activity context,long duration,String ad_key ){

        prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        // Selects the Alt slot for showLoadedAd; the flag is shared, so a showAd call before
        // draper returns switches the slot back.
        should_show_onload = true;

        try {

            AdHelper.ad_key = ad_key;

            //save the current view count
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String current_key = "looks" + (date.replace(off, dashes)) + ad_key;
            editor.putLong(current_key, prefs.getLong(current_key, 0) + 1);

            String ad_key_ = "looks" + (date.replace(off, dashes)) + prefs.getString("burke", text);
            editor.putLong(ad_key_, prefs.getLong(ad_key_, 0) + 1);


            editor.apply();

            prefs = context.getSharedPreferences("beautiful", Context.MODE_PRIVATE);

            if (duration != 0) {

                SharedPreferences.Editor editor_ = prefs.edit();


                // Before draper starts, "sincerely" is set to the string under "warranty";
                // showLoadedAd later overwrites it with the one under "unknown".
                editor_ = editor_.putString("sincerely", prefs.getString("warranty",text));

                editor_.apply();

                // Starts draper from the static context and ad_activity of the latest load, not
                // from the context argument.
                Intent intent = new Intent(AdHelper.context, draper.class);
                intent.putExtra("lulu", duration);
                intent.putExtra("iravan", prefs.getString("iravan", text));
                ad_activity.startActivityForResult(intent, request_code);


            } else {

                showLoadedAd();
            }

        }catch (Exception  e){

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(AdHelper.context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Releases both slots of the current network: AdMob references are dropped, Facebook ads get
     * destroy, and Unity needs nothing; ad_requests and the activity references stay as they were.
     */
    public static void destroyAd(Activity context){

        try {

            if(adNetwork!=null){

                if(adNetwork.equals(admob_key)){

                    if(admobAd!=null) {

                        admobAd = null;
                    }

                    if(admobAdAlt!=null) {

                        admobAdAlt = null;
                    }

                }else if(adNetwork.equals(facebook_key)){

                    if(facebookAd!=null) {
                        facebookAd.destroy();
                    }

                    if(facebookAdAlt!=null) {
                        facebookAdAlt.destroy();
                    }

                }else if(adNetwork.equals(unity_key)){

                }else {

                    if(prefs.getBoolean("enya",false)) {
                        Toast.makeText(context, context.getSharedPreferences("beautiful", Context.MODE_PRIVATE).getString("impartial",text),Toast.LENGTH_LONG).show();
                    }
                }
            }

        }catch (Exception e){

            Log.e("then",e.getMessage());

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Must be called from the host activity's onActivityResult; only the draper request code with
     * RESULT_OK shows the ad, and any other code or result leaves the loaded ad unshown.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent intent){

        if(requestCode==AdHelper.request_code) {

            if (resultCode == Activity.RESULT_OK) {

                showLoadedAd();
            }
        }

    }


    /**
     * Displays the ad from the slot chosen by should_show_onload after writing the "unknown"
     * string to "sincerely"; a null ad object in the chosen slot is skipped without a message.
     */
    static void showLoadedAd(){

        try {

            String setting = prefs.getString("unknown",text);

            if(adNetwork.equals(admob_key)) {

                if(should_show_onload){

                    if(admobAdAlt!=null)
                    {
                        prefs.edit().putString("sincerely",setting).apply();
                        admobAdAlt.show();
                    }

                }else {
                    if(admobAd!=null)
                    {
                        prefs.edit().putString("sincerely",setting).apply();
                        admobAd.show();
                    }
                }


            }else if(adNetwork.equals(facebook_key)) {

                if(should_show_onload){

                    if(facebookAdAlt!=null)
                    {
                        prefs.edit().putString("sincerely",setting).apply();
                        facebookAdAlt.show();
                    }

                }else {
                    if(facebookAd!=null)
                    {
                        prefs.edit().putString("sincerely",setting).apply();
                        facebookAd.show();
                    }
                }

            }else if(adNetwork.equals(unity_key)){


                if(should_show_onload){

                    prefs.edit().putString("sincerely",setting).apply();

                    // Unity shows through ad_activity, the activity of the latest load, whichever
                    // activity asked to show.
                    UnityAds.show(ad_activity, unityPlacementId);

                }else {

                    prefs.edit().putString("sincerely",setting).apply();

                    UnityAds.show(ad_activity, unityPlacementIdAlt);
                }

            }else{

                if(prefs.getBoolean("enya",false)) {
                    Toast.makeText(app_context,prefs.getString("impartial",text),Toast.LENGTH_LONG).show();
                }
            }

        }catch (Exception e){

            Log.e("then",e.getMessage());

            if(prefs.getBoolean("enya",false)) {
                Toast.makeText(app_context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }
}

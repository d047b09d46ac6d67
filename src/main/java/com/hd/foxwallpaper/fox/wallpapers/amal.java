/*
 * Shows a two-button dialog whose texts, URI prefixes and ids all come from the "beautiful"
 * preferences. Behind preference-driven gates, it also loads or shows ads through AdHelper.
 * onCreate reads the stored strings and counters and decodes the "brigade" JSON into AppSettings
 * with Gson. From its maxtor31 and maxtor32 fields it builds WallpaperSpec limits that decide
 * whether to show an ad at once and whether to preload a second one. The "sincerely" key is shared
 * state: this dialog resets it to homeTag, while the screens it opens (and draper) overwrite it,
 * so onResume can tell which screen the user came back from. The three listeners read and update
 * the same prefs and counters held by this activity.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class amal extends Activity {

    /**
     * Always points at the "beautiful" file; it is reassigned after writes but never to another
     * file.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    Button yesButton;
    Button noButton;

    private InterstitialAd interstitialAd;

    String atmajaValue;
    String blackjackName;

    /**
     * Reset to 0 in onCreate and raised on every onResume, so the first resume (the one right
     * after creation) can be told apart from returns from other screens.
     */
    long resumeCount;
    /**
     * Copies of stored long counters, each 0 when absent. sumantaCount and playboyCount are also
     * advanced in memory whenever their stored values are incremented, so later checks in this
     * instance see the new value without rereading prefs.
     */
    long sumantaCount;
    long playboyCount;
    long costaCount;
    long pistolsCount;
    long yellowCount;
    long aijazCount;
    long utilityCount;

    String radissonValue;

    String arterialValue;

    String altonValue;
    /**
     * Set to an empty AppSettings in onCreate, but onCreate's own decoded settings live in a local
     * of the same name, and PrimaryClickListener keeps its own copy.
     */
    AppSettings mSettings;

    String reportedValue;

    String clerkValue;
    String suchValue;

    String executivesPackage;

    /**
     * Prefixes that are concatenated with a package name (market and web) or with the "proceeded"
     * value (fallback) to build the URIs that are opened.
     */
    String marketUriPrefix;
    String webUriPrefix;
    String fallbackUriPrefix;

    String snookerName;
    String observingName;

    String warrantyTag;

    String primaryId;
    String secondaryId;
    String burkeId;
    String unknownTag;
    String billedTag;
    String homeTag;
    String emptyString;
    String flagDefault;
    /**
     * Parsed in onCreate from "filemaker", falling back to the "coldplay" value; onCreate throws
     * NumberFormatException unless one of them holds a decimal integer.
     */
    int intentFlags;
    String helpersValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        mSettings = new AppSettings();
        prefs = getSharedPreferences("beautiful", Context.MODE_PRIVATE);

        // Each value is read with "" as its default, so an absent key yields an empty string
        // rather than null.
        homeTag = prefs.getString("shaheen", "");
        primaryId = prefs.getString("dislike", "");
        secondaryId = prefs.getString("novo", "");
        warrantyTag = prefs.getString("warranty", "");
        unknownTag = prefs.getString("unknown", "");
        billedTag = prefs.getString("billed", "");
        burkeId = prefs.getString("burke", "");
        observingName = prefs.getString("observing", "");
        snookerName = prefs.getString("snooker", "");
        executivesPackage = prefs.getString("executives", "");
        emptyString = "";
        helpersValue = prefs.getString("helpers", "");
        radissonValue = prefs.getString("radisson", "");
        arterialValue = prefs.getString("arterial", "");
        reportedValue = prefs.getString("reported", "");
        clerkValue = prefs.getString("clerk", "");
        suchValue = prefs.getString("such", "");
        atmajaValue = prefs.getString("atmaja", "");

        marketUriPrefix = prefs.getString("springer", "");
        webUriPrefix = prefs.getString("gaurang", "");
        fallbackUriPrefix = prefs.getString("serpent", "");
        altonValue = prefs.getString("alton", "");
        flagDefault = prefs.getString("coldplay", "");
        blackjackName = prefs.getString("blackjack", "");
        intentFlags = Integer.parseInt(prefs.getString("filemaker", flagDefault));

        // Starts from homeTag under "sincerely", the value onResume accepts as a plain return to
        // this dialog.
        getSharedPreferences(
                "beautiful",
                Context.MODE_PRIVATE)
                .edit()
                .putString(
                        "sincerely",
                        homeTag
                )
                .apply();

        Gson mGson = new Gson();
        // The later steps need "brigade" to hold an AppSettings object, because the maxtor31 check
        // below dereferences the decoded result directly.
        final AppSettings mSettings = mGson.fromJson(prefs.getString("brigade", ""), AppSettings.class);

        pistolsCount = prefs.getLong("pistols", 0);
        utilityCount = prefs.getLong("utility", 0);
        yellowCount = prefs.getLong("yellow", 0);
        aijazCount = prefs.getLong("aijaz", 0);
        costaCount = prefs.getLong("costa", 0);
        sumantaCount = prefs.getLong("sumanta", 0);
        playboyCount = prefs.getLong("playboy", 0);

        // The layout must be set before any findViewById call below; the buttons take their labels
        // from "bryce" and "sendhil".
        setContentView(R.layout.detectors);

        yesButton = findViewById(R.id.minor);
        yesButton.setText(prefs.getString("bryce", ""));

        noButton = findViewById(R.id.chickens);
        noButton.setText(prefs.getString("sendhil", ""));

        yesButton.setOnClickListener(new PrimaryClickListener(amal.this));

        noButton.setOnClickListener(new SecondaryClickListener(amal.this));

        Button exit = findViewById(R.id.stamps);
        RatingBar rate = findViewById(R.id.rusty);
        // Hidden by default; only the rating branch below makes it visible again.
        rate.setVisibility(View.GONE);
        exit.setOnClickListener(new CloseListener(amal.this));

        // A missing maxtor31 becomes "" before it reaches the WallpaperSpec constructor.
        if (null == mSettings.maxtor31) {
            mSettings.maxtor31 = "";

        }

        // Decides whether an ad is loaded and shown at the end of onCreate, and also forces
        // maxLimit.
        boolean first = false;

        // AdHelper.init runs before any AdHelper count, gate or load call in this method.
        AdHelper.init(this);

        WallpaperSpec limitOpen = new WallpaperSpec(mSettings.maxtor31);

        // first holds only if all five terms hold: both primaryId readings are below maxDailyViews
        // and maxDailyClicks, "sumanta" is still 0, "seneca" is set, and AdHelper.shouldShowAd
        // returns true.
        if (
                (
                        (AdHelper.getViewCount(this, primaryId) < limitOpen.maxDailyViews) &&
                                (AdHelper.getClickCount(this, primaryId) < limitOpen.maxDailyClicks) &&
                                (prefs.getLong("sumanta", 0) < 1) &&
                                (prefs.getBoolean("seneca", false)) &&
                                (AdHelper.shouldShowAd(this, primaryId, limitOpen.viewsToSkip, limitOpen.showEveryNViews, limitOpen.maxDailyShows))
                )
                )
        {

            first = true;
        }
        // maxLimit is true when the burkeId reading is nonzero, when an ad is about to show, when
        // a store visit is already recorded (sumantaCount >= 1), or when the second button has
        // been hidden five times. For example, a playboyCount of 4 still allows the rating
        // variant, which may raise it to 5; on the next launch the "resource" text is shown
        // instead.
        boolean maxLimit = false;
        if (
                (
                        (AdHelper.getViewCount(this, burkeId) != 0) ||
                                (first) ||
                                (sumantaCount >= 1) ||
                                (playboyCount >= 5)
                )
                ) {
            maxLimit = true;
        }

        if (maxLimit) {
            ((TextView) findViewById(R.id.poorly)).setText(prefs.getString("resource", ""));

        } else {
            ((TextView)

                    findViewById(R.id.poorly)).

                    setText(prefs.getString("shot", ""));

            // Only in this branch do the "shot" text and the rating bar appear.
            rate.setVisibility(View.VISIBLE);

            mGson = new Gson();

            // Decoded again from "brigade"; shifting and sanjivan are read from this copy.
            final AppSettings mSettings2 =
                    mGson.fromJson(
                            prefs.getString("brigade", ""),
                            AppSettings.class
                    );

            boolean maxLimitIntClicks = false;
            // Either side is enough. The left side needs "seneca" unset or a zero burkeId reading,
            // pistols+utility above shifting, and sanjivan equal to blackjackName. On the right
            // side, yellow+aijaz 10+6=16 with pistols+utility 1+1=2 qualifies, but 10+5=15 does
            // not.
            if (
                    (
                            (
                                    (!prefs.getBoolean("seneca", false)) ||
                                            (AdHelper.getViewCount(this, burkeId) == 0)
                            ) &&
                                    (((pistolsCount + utilityCount)) > mSettings2.shifting) &&
                                    (mSettings2.sanjivan.equals(blackjackName))
                    )
                            ||
                            (
                                    ((yellowCount + aijazCount) > 15) &&
                                            ((pistolsCount + utilityCount) > 1)
                            )
                    ) {
                maxLimitIntClicks = true;
            }

            // With the second button gone, the first button is moved from right-aligned to
            // centered, and the hiding is counted under "playboy".
            if (maxLimitIntClicks) {

                findViewById(R.id.chickens).

                        setVisibility(View.GONE);

                yesButton = findViewById(R.id.minor);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) yesButton
                        .getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, so CENTER_IN_PARENT alone places
                // the button.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                yesButton.setLayoutParams(lp);
                editor = prefs.edit();

                // The stored value is read, incremented and written; playboyCount, loaded from the
                // same key, is then raised separately so that both hold the same number.
                editor.putLong("playboy", (prefs.getLong("playboy", 0) + 1));
                editor.apply();

                prefs = getSharedPreferences("beautiful", Context.MODE_PRIVATE);
                playboyCount = playboyCount + 1;
            }
        }
        ((TextView) findViewById(R.id.booklet)).

                setText(prefs.getString("posture", ""));
        ((TextView) findViewById(R.id.damaged)).

                setText(prefs.getString("swim", ""));

        // The ad is requested only after the layout and every text view are set, so it opens over
        // a finished dialog.
        if (first) {
            // In this file, setAdNetwork is called before every load, always with the network from
            // the same WallpaperSpec that supplies the adId.
            AdHelper.setAdNetwork(limitOpen.network);
            AdHelper.loadAndShowAd(limitOpen.adId, this, limitOpen.countdownMillis, primaryId);
        }

        mGson = new Gson();

        final AppSettings mSettings3 =
                mGson.fromJson(
                        prefs.getString("brigade", ""),
                        AppSettings.class
                );

        // Same empty-string substitution for maxtor32 that was done for maxtor31.
        if (null == mSettings3.maxtor32) {
            mSettings3.maxtor32 = "";
        }

        WallpaperSpec limitPost = new WallpaperSpec(mSettings3.maxtor32);

        // Same gate as first, but for secondaryId against the maxtor32 limits and without the
        // AdHelper.shouldShowAd term.
        if (
                (
                        (AdHelper.getViewCount(this, secondaryId) < limitPost.maxDailyViews) &&
                                (AdHelper.getClickCount(this, secondaryId) < limitPost.maxDailyClicks) &&
                                (prefs.getLong("sumanta", 0) < 1) &&
                                (prefs.getBoolean("seneca", false))
                )
                ) {
            AdHelper.setAdNetwork(limitPost.network);
            // This only preloads the ad; SecondaryClickListener shows it later if AdHelper reports
            // it ready.
            AdHelper.loadAd(limitPost.adId, this, secondaryId);
        }

    }

    @Override
    protected void onDestroy() {

        // Leaves homeTag under "sincerely" whatever another screen last wrote there.
        getSharedPreferences("beautiful", Context.MODE_PRIVATE).edit().putString("sincerely", homeTag).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The counter is raised before the check below, so the resume right after onCreate sees 1
        // and is skipped.
        resumeCount++;

        // the first resume follows onCreate and is not checked
        if (resumeCount > 1) {

            boolean stayOpen = false;

            // stayOpen becomes true when "sincerely" equals warrantyTag or homeTag, or equals
            // unknownTag while AdHelper.ad_key equals primaryId. Any other value finishes the
            // activity below.
            if (getSharedPreferences("beautiful", Context.MODE_PRIVATE).
                    getString("sincerely", "").
                    equals(
                            warrantyTag)
                    ) {

                stayOpen = true;

            } else if (
                    getSharedPreferences("beautiful", Context.MODE_PRIVATE).
                            getString("sincerely", "").
                            equals(
                                    unknownTag)
                    ) {
                if (AdHelper.ad_key.equals(primaryId)) {
                    stayOpen = true;
                }
            } else if (getSharedPreferences("beautiful", Context.MODE_PRIVATE).
                    getString("sincerely", "").
                    equals(
                            homeTag
                    )
                    ) {
                stayOpen = true;
            }

            if (stayOpen) {

                // The "brigade" settings are decoded afresh so the preload uses the current
                // maxtor32 limits.
                Gson mGson = new Gson();

                final AppSettings mSettings4 =
                        mGson.fromJson(
                                prefs.getString("brigade", ""),
                                AppSettings.class
                        );

                if (null == mSettings4.maxtor32) {
                    mSettings4.maxtor32 = "";
                }

                WallpaperSpec limitResume = new WallpaperSpec(mSettings4.maxtor32);

                if (
                        (
                                (AdHelper.getViewCount(this, secondaryId) < limitResume.maxDailyViews) &&
                                        (AdHelper.getClickCount(this, secondaryId) < limitResume.maxDailyClicks) &&
                                        (prefs.getLong("sumanta", 0) < 1) &&
                                        (prefs.getBoolean("seneca", false))
                        )
                        ) {
                    // If AdHelper.isAdReady returns true and AdHelper.last_placement already equals
                    // secondaryId, nothing further runs for this resume.
                    if (AdHelper.isAdReady(this)) {
                        if (!AdHelper.last_placement.equals(secondaryId)) {
                            // The ready ad belongs to another placement, so it is dropped before
                            // an ad for secondaryId is loaded.
                            AdHelper.destroyAd(this);
                            AdHelper.setAdNetwork(limitResume.network);
                            AdHelper.loadAd(limitResume.adId, this, secondaryId);
                        }
                    } else {
                        AdHelper.setAdNetwork(limitResume.network);
                        AdHelper.loadAd(limitResume.adId, this, secondaryId);
                    }
                }
            }
            // "sincerely" is reset to homeTag on both paths, so each return is judged only by what
            // the last screen wrote. For example, after the fallback page writes billedTag, the
            // next resume finds billedTag, matches none of the three accepted tags unless
            // billedTag equals one of them, and finishes.
            if (!stayOpen) {
                getSharedPreferences("beautiful", Context.MODE_PRIVATE).edit().putString("sincerely", homeTag).apply();
                finish();
            } else {
                getSharedPreferences("beautiful", Context.MODE_PRIVATE).edit().putString("sincerely", homeTag).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed to AdHelper unchanged; this activity handles no request code
        // itself.
        AdHelper.onActivityResult(
                requestCode,
                resultCode,
                data
        );
    }

    /**
     * Builds marketUriPrefix+appPackage and scans the activities able to view it for the first one
     * whose package equals executivesPackage. That activity is started in a new task and pinned by
     * component. If no activity matches, including when the list is empty, the page
     * webUriPrefix+appPackage is opened instead. Either startActivity call can throw
     * ActivityNotFoundException, which the caller in PrimaryClickListener catches.
     */
    public void openStorePage(Context mContext, String appPackage) {

        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix + appPackage));
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = mContext.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for the configured store application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(executivesPackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // only the store application may handle the intent
                rateIntent.setComponent(componentName);

                mContext.startActivity(rateIntent);
                // Marks the store path as taken, so the web fallback below is skipped.
                marketFound = true;

                break;
            }
        }
        // store application not present, open the web address instead
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix + appPackage));
            mContext.startActivity(webIntent);
        }
    }

    /**
     * Keeps the activity it was given and finishes it on click; wired to the exit button.
     */
    class CloseListener implements View.OnClickListener{

        final amal mySelf;

        CloseListener(amal childActivity){
            mySelf = childActivity;
        }

        @Override
        public void onClick(View v) {

            mySelf.finish();
        }
    }

    /**
     * Closes the dialog when any term of the gate fails or AdHelper.isAdReady returns false. Only when
     * every check passes is AdHelper.showAd called instead.
     */
    class SecondaryClickListener implements View.OnClickListener{

        final amal mySelf;

        SecondaryClickListener(amal childActivity){
            mySelf = childActivity;
        }

        @Override
        public void onClick(View v) {

            // The limits come from maxtor32, the same spec used for the preloads in onCreate and
            // onResume, with the shouldShowAd term added.
            Gson mGson = new Gson();

            final AppSettings mSettings2 =
                    mGson.fromJson(
                            prefs.getString("brigade", ""),
                            AppSettings.class
                    );

            if (null == mSettings2.maxtor32) {
                mSettings2.maxtor32 = "";
            }

            WallpaperSpec limitClicks = new WallpaperSpec(mSettings2.maxtor32);

            if (
                    (
                            (AdHelper.getViewCount(mySelf, secondaryId) < limitClicks.maxDailyViews) &&
                                    (AdHelper.getClickCount(mySelf, secondaryId) < limitClicks.maxDailyClicks) &&
                                    (prefs.getLong("sumanta", 0) < 1) &&
                                    (prefs.getBoolean("seneca", false)) &&
                                    (AdHelper.shouldShowAd(mySelf, secondaryId, limitClicks.viewsToSkip, limitClicks.showEveryNViews, limitClicks.maxDailyShows))
                    )
                    ) {

                if (AdHelper.isAdReady(mySelf)) {
                    // Shows the preloaded ad with the spec's countdown; the dialog stays open on
                    // this path.
                    AdHelper.showAd(mySelf, limitClicks.countdownMillis, secondaryId);
                } else {
                    mySelf.finish();
                }
            } else {
                mySelf.finish();
            }

        }
    }

    /**
     * Handles the first button in three ways: a store visit when none is recorded yet, a fallback
     * page for matching suppliers, or otherwise opening expire. mSettings is decoded once, when
     * onCreate builds this listener, so supplier reflects "brigade" as it stood then.
     */
    class PrimaryClickListener implements View.OnClickListener {

        final amal mySelf;
        AppSettings mSettings = new Gson().fromJson(prefs.getString("brigade", ""), AppSettings.class);

        PrimaryClickListener(amal childActivity) {

            mySelf = childActivity;
        }

        public void onClick(View v) {

            // Each term is the negation of one of maxLimit's terms (burkeId reading, sumantaCount,
            // playboyCount), so the store path is only offered alongside the rating variant.
            if (
                    (
                            (AdHelper.getViewCount(mySelf, burkeId) == 0) &&
                                    (sumantaCount < 1) &&
                                    (playboyCount < 5)
                    )
                    ) {

                try {

                    openStorePage(mySelf, mySelf.getPackageName());

                    editor = prefs.edit();

                    // Written only after openStorePage returns, so a failed start leaves the count
                    // unchanged and closes the dialog. Once "sumanta" is 1, maxLimit holds on
                    // later launches and this path stays closed.
                    editor.putLong("sumanta", (prefs.getLong("sumanta", 0) + 1));
                    editor.apply();

                    prefs = getSharedPreferences(
                                    "beautiful",
                                    Context.MODE_PRIVATE
                            );
                    // Keeps the in-memory count in step, so a second tap in this launch skips the
                    // store path.
                    sumantaCount = sumantaCount + 1;


                } catch (ActivityNotFoundException e) {
                    mySelf.finish();
                }
            } else if (
                    (((pistolsCount + utilityCount) % 2) == 0) &&
                            (mSettings.supplier.toLowerCase().equals(observingName)) ||
                            (mSettings.supplier.toLowerCase().equals(snookerName)
                            )

                    )
            {
                // Because && binds tighter than ||, this branch runs when pistols+utility is even
                // and supplier matches observingName, or whenever supplier matches snookerName.
                // For example, with 1+2=3 and supplier equal to observingName, control falls
                // through to expire. supplier must be non-null for toLowerCase.
                Uri pageUri = Uri.parse(fallbackUriPrefix + prefs.getString("proceeded", ""));
                Intent ratePageIntent = new Intent(Intent.ACTION_VIEW, pageUri);

                // These are the flags parsed from "filemaker" in onCreate.
                ratePageIntent.addFlags(intentFlags);
                try {
                    // billedTag is written before startActivity, so onResume finds it on return.
                    // If the start throws, the dialog finishes instead.
                    getSharedPreferences(
                            "beautiful",
                            Context.MODE_PRIVATE
                    )
                            .edit()
                            .putString(
                                    "sincerely",
                                    billedTag
                            )
                            .apply();
                    mySelf.startActivity(ratePageIntent);
                } catch (ActivityNotFoundException e) {
                    mySelf.finish();
                }
            } else {

                // Opens expire while this dialog stays open. expire stores its own "fragments"
                // value under "sincerely", so on return this dialog stays open only if that value
                // equals warrantyTag or homeTag, or equals unknownTag while AdHelper.ad_key equals
                // primaryId.
                mySelf.startActivity(new Intent(mySelf, expire.class));

            }
        }
    }
}

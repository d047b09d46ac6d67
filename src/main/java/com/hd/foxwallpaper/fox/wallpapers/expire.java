/*
 * Shows a black page of eight entries whose texts come from the "beautiful" preferences. Tapping
 * an entry's image opens the store page for the package name stored under that entry's key, using
 * the same market-then-web lookup as amal. onCreate writes the "fragments" value under "sincerely"
 * and, when the limits from the "brigade" maxtor41 field allow, loads and shows an ad for the
 * "biloxi" id. The options menu adds a share action that sends this app's web link as text.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class expire extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String altonValue;
    String fallbackUriPrefix;
    String marketUriPrefix;
    String webUriPrefix;
    String executivesPackage;
    String shareType;
    String elleValue;

    String primaryId;
    String homeTag;
    String emptyString;

    /**
     * Finishes the page; its public signature with one View parameter is the form that a layout's
     * onClick attribute calls.
     */
    public void exits(View mButton) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorders);

        findViewById(R.id.fullerton).

                setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                finish();
                            }
                        }
                );

        prefs = getSharedPreferences("beautiful", Context.MODE_PRIVATE);
        emptyString = "";
        // Unlike amal, homeTag comes from "fragments" and primaryId from "biloxi"; the URI
        // prefixes and store package use the same keys as in amal.
        homeTag = prefs.getString("fragments", emptyString);
        primaryId = prefs.getString("biloxi", emptyString);
        marketUriPrefix = prefs.getString("springer", emptyString);
        webUriPrefix = prefs.getString("gaurang", emptyString);
        fallbackUriPrefix = prefs.getString("serpent", emptyString);
        altonValue = prefs.getString("alton", emptyString);
        executivesPackage = prefs.getString("executives", emptyString);
        shareType = prefs.getString("vested", emptyString);
        elleValue = prefs.getString("elle", emptyString);

        // Leaves this page's own tag under "sincerely", which a caller such as amal checks on its
        // next resume.
        getSharedPreferences(
                "beautiful",
                Context.MODE_PRIVATE
        )
                .edit()
                .putString(
                        "sincerely",
                        homeTag
                )
                .apply();

        ((TextView) findViewById(R.id.beneath)).

                setText(prefs.getString("nextel", emptyString));
        ((TextView) findViewById(R.id.eyed)).

                setText(prefs.getString("contents", emptyString));

        // Every entry pairs a title text with a second text that always shows "soaps", and an
        // image whose click reads its package name from its own key at tap time.
        ImageView i0 = findViewById(R.id.laughs);

        ((TextView) findViewById(R.id.friction)).setText(prefs.getString("soaps", emptyString));
        i0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("sujit", emptyString));
            }
        });
        ((TextView)

                findViewById(R.id.cavity)).

                setText(prefs.getString("infamous", emptyString));
        ImageView i1 = findViewById(R.id.swedish);

        ((TextView) findViewById(R.id.deutsch)).setText(prefs.getString("soaps", emptyString));
        i1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("carte", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.actuarial)).

                setText(prefs.getString("goose", emptyString));
        ImageView i2 = findViewById(R.id.bunch);

        ((TextView) findViewById(R.id.skirts)).setText(prefs.getString("soaps", emptyString));
        i2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("impose", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.officially)).

                setText(prefs.getString("mutants", emptyString));
        ImageView i3 = findViewById(R.id.halogen);

        ((TextView) findViewById(R.id.hardcore)).setText(prefs.getString("soaps", emptyString));
        i3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("weblogic", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.barb)).

                setText(prefs.getString("harvard", emptyString));
        ImageView i4 = findViewById(R.id.lowest);

        ((TextView) findViewById(R.id.spots)).setText(prefs.getString("soaps", emptyString));
        i4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("buried", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.priced)).

                setText(prefs.getString("fireworks", emptyString));
        ImageView i5 = findViewById(R.id.saudi);

        ((TextView) findViewById(R.id.hooks)).setText(prefs.getString("soaps", emptyString));
        i5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("pregnancy", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.edhas)).

                setText(prefs.getString("martanda", emptyString));
        ImageView i6 = findViewById(R.id.allen);

        ((TextView) findViewById(R.id.winner)).setText(prefs.getString("soaps", emptyString));
        i6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("vishwesh", emptyString));
            }
        });

        ((TextView)

                findViewById(R.id.carries)).

                setText(prefs.getString("kiribati", emptyString));
        ImageView i7 = findViewById(R.id.eliminate);

        ((TextView) findViewById(R.id.emporium)).setText(prefs.getString("soaps", emptyString));
        i7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openStorePage(expire.this, prefs.getString("ling", emptyString));
            }
        });
        RelativeLayout ll =
                findViewById(R.id.mainLL);
        // The background is set in code after the layout is inflated, so black replaces whatever
        // the layout declares.
        ll.setBackgroundColor(Color.BLACK);

        Gson mGson = new Gson();

        // Like amal, this step needs "brigade" to hold an AppSettings object.
        AppSettings mSettings10 =
                mGson.fromJson(
                        prefs.getString("brigade", emptyString),
                        AppSettings.class
                );

        // A missing maxtor41 becomes "" before it reaches the WallpaperSpec constructor.
        if (null == mSettings10.maxtor41) {
            mSettings10.maxtor41 = "";
        }

        // AdHelper.init precedes the gate's count calls, as in amal.
        AdHelper.init(this);

        WallpaperSpec limitMoreApps = new WallpaperSpec(mSettings10.maxtor41);
        // Same five-term gate as amal's first check, but using the maxtor41 limits; when it
        // passes, the ad is loaded and shown at once rather than preloaded.
        if (
                (
                        (AdHelper.getViewCount(this, primaryId) < limitMoreApps.maxDailyViews) &&
                                (AdHelper.getClickCount(this, primaryId) < limitMoreApps.maxDailyClicks) &&
                                (prefs.getLong("sumanta", 0) < 1) &&
                                (prefs.getBoolean("seneca", false)) &&
                                (AdHelper.shouldShowAd(this, primaryId, limitMoreApps.viewsToSkip, limitMoreApps.showEveryNViews, limitMoreApps.maxDailyShows))
                )
                ) {
            AdHelper.setAdNetwork(limitMoreApps.network);
            AdHelper.loadAndShowAd(limitMoreApps.adId, this, limitMoreApps.countdownMillis, primaryId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.concern, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_share is handled here; every other item goes to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is webUriPrefix plus this app's package name, and the MIME type
            // comes from "vested".
            sendIntent.putExtra(Intent.EXTRA_TEXT, webUriPrefix + getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Same lookup as amal's openStorePage: the first activity of executivesPackage that can view
     * marketUriPrefix+appPackage is started in a new task, otherwise webUriPrefix+appPackage is
     * opened.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to AdHelper unchanged; this page handles none itself.
        AdHelper.onActivityResult(
                requestCode,
                resultCode,
                data
        );
    }
}

/*
 * Shows a full-screen page with the "iravan" extra as centered white text. When the "lulu" extra
 * is a positive number of milliseconds, the page finishes after that delay with RESULT_OK and an
 * intent holding an empty string under the key stored in "cached". It also writes the "warranty"
 * value into "sincerely", the value amal's onResume accepts as a return.
 */
package com.hd.foxwallpaper.fox.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class draper extends Activity {

    /**
     * Zero without extras; getLong also gives 0 for a missing key, and in either case no timer is
     * started, so the page stays until it is closed.
     */
    long durationMillis;
    String message;
    SharedPreferences prefs;
    String resultKey;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0;
            message = "";
        } else {
            durationMillis = extras.getLong("lulu");
            message = extras.getString("iravan");
        }
        prefs = getSharedPreferences("beautiful", Context.MODE_PRIVATE);
        // Used as the extra name in the result intent.
        resultKey = prefs.getString("cached", "");

        prefs.
                edit().
                putString(
                        "sincerely",
                        prefs.getString(
                                "warranty",
                                ""
                        )
                ).apply();

        // requestWindowFeature must run before setContentView, which is why it comes before the
        // layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        RelativeLayout rL = new RelativeLayout(this);
        TextView text = new TextView(this);
        rL.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setText(message);
        text.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                20
        );
        text.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        rL.addView(
                text,
                lp
        );

        setContentView(rL);

        if (durationMillis > 0) {

            // The interval equals the whole duration and onTick is empty, so only onFinish acts;
            // for example, 3000 finishes the page about 3 s after creation.
            timer = new CountDownTimer(durationMillis, durationMillis) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Intent data = new Intent();

                    data.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, data);
                    finish();

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // timer is null when no positive duration was given; cancelling keeps onFinish from
        // setting a result on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Shows a full-screen "Please wait, ad is loading..." message and waits the number of milliseconds
 * passed in the "eagles" extra, then returns RESULT_OK and closes. A CountDownTimer started in
 * onCreate drives this, and onDestroy cancels it.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen wait screen. After the "eagles" delay it returns RESULT_OK, which makes
 * Interstitials show the interstitial.
 */
public class kavi extends Activity {
    Bundle extras;
    /**
     * A missing extras bundle, or a missing eagles key (getLong returns 0), gives 0, so the timer
     * finishes almost at once.
     */
    long waitMillis;
    CountDownTimer wait;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            waitMillis = 0;
        } else {
            waitMillis = extras.getLong("eagles");
        }
        // requestWindowFeature must be called before setContentView, so the layout is built after
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout relativelayout= new RelativeLayout(this);
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams rp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        relativelayout.setLayoutParams(rp);
        tv.setText("Please wait, ad is loading...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams tvrp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvrp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativelayout.addView(tv,tvrp);
        setContentView(relativelayout);
        // start counting down
        wait = new CountDownTimer(waitMillis, waitMillis) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent mIntent = new Intent();
                // The empty "result" extra carries nothing; the RESULT_OK code is what the
                // receiver checks.
                mIntent.putExtra("result","");
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from setting a result and calling finish after the
        // screen is gone, for example when the user leaves before waitMillis ends.
        wait.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

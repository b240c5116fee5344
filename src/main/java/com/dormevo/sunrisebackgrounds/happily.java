/*
 * Shows the "control" extra as centered white 20sp text in a full-screen window with no title.
 * When the "clad" extra is positive, it finishes after that many milliseconds with RESULT_OK and
 * an extra keyed by the "spent" preference. On creation it also writes the "manager" value into
 * "favourites", which lease.onResume treats as a reason to stay open.
 */
package com.dormevo.sunrisebackgrounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class happily extends Activity {

    /**
     * Delay before the activity closes itself; 0 or a negative value means no timer is started.
     */
    long timeoutMillis;
    String messageText;
    Bundle extras;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // With no extras, the text is empty and no timer runs. With extras but no "clad", getLong
        // returns 0, so the timer is skipped as well.
        if (extras == null) {
            timeoutMillis = 0;
            messageText = "";
        } else {
            timeoutMillis = extras.getLong("clad");
            messageText = extras.getString("control");
        }

        prefs = getSharedPreferences("service", MODE_PRIVATE);

        resultKey = prefs.getString("spent", "");

        SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        editor.putString("favourites", prefs.getString("manager", ""));
        editor.apply();

        // The title feature must be requested before setContentView, so both window settings come
        // before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        TextView textView = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText(messageText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(textView, textParams);

        setContentView(layout);

        if (timeoutMillis > 0) {
            // The interval equals the total, so onTick has no work and onFinish fires once after
            // timeoutMillis; for example, a "clad" of 3000 closes the screen after three seconds.
            countdown = new CountDownTimer(timeoutMillis, timeoutMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent returnIntent = new Intent();
                    // Only the key carries data here; the value is always an empty string.
                    returnIntent.putExtra(resultKey,"");
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling setResult and finish on a destroyed activity.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

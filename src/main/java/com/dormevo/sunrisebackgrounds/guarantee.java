/*
 * Shows a screen whose texts, link targets and URL prefixes all come from the private "service"
 * preferences, and opens a store page when one of eight images is tapped. onCreate first copies
 * the prefix and package values into fields, because openLink and the share menu item read those
 * fields later. It then wires each image to openLink with its own preference key. Last, it builds
 * an alhad from the JSON under "luton" and checks counters from casualty to decide whether to make
 * the ad calls. openLink tries the handler that belongs to targetPackage and otherwise falls back
 * to a view intent built with shareUrlPrefix.
 */
package com.dormevo.sunrisebackgrounds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class guarantee extends Activity {

    String favouritesValue;
    String beginningsValue;
    String airfaresValue;
    /**
     * Prefix that openLink puts before a package name to build the URI it resolves first; read
     * from "casio".
     */
    String storeUrlPrefix;
    /**
     * Used twice: as the start of the shared text, and as the prefix of openLink's fallback URI.
     */
    String shareUrlPrefix;
    /**
     * openLink launches a resolved handler directly only when that handler's package equals this
     * value.
     */
    String targetPackage;
    String julioValue;
    String defaultText;
    String dawnValue;
    /**
     * MIME type of the share intent, read from "mulkraj".
     */
    String shareType;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Only finishes the activity; its View parameter lets it serve as a click handler, with the
     * same effect as the back button's listener.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blast);

        final Button backButton = findViewById(R.id.weymouth);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // A key missing from the "service" file yields the empty defaultText, so every field read
        // here holds a string.
        prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
        defaultText = "";
        favouritesValue = prefs.getString("elisabeth", defaultText);
        beginningsValue = prefs.getString("beginnings", defaultText);
        storeUrlPrefix = prefs.getString("casio", defaultText);
        shareUrlPrefix = prefs.getString("withheld", defaultText);
        julioValue = prefs.getString("julio", defaultText);
        airfaresValue = prefs.getString("airfares", defaultText);
        targetPackage = prefs.getString("operative", defaultText);
        shareType = prefs.getString("mulkraj", defaultText);
        dawnValue = prefs.getString("dawn", defaultText);

        // Stores the "elisabeth" value under "favourites". lease.onResume compares "favourites"
        // with its own values when it is resumed again, so this write decides whether that screen
        // stays open after returning from here. This local editor shadows the editor field.
        SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        editor.putString("favourites", favouritesValue);
        editor.apply();

        TextView t = findViewById(R.id.hercules);
        t.setText(prefs.getString("cuff", defaultText));

        TextView s = findViewById(R.id.exactly);
        s.setText(prefs.getString("lightning", defaultText));

        ImageView myImageView = findViewById(R.id.chronicles);
        TextView myTextView = findViewById(R.id.tufan);
        myTextView.setText(prefs.getString("irony", defaultText));

        // All eight image and text pairs follow this pattern: the text shows the shared "irony"
        // string, and the image calls openLink with a name from its own key. The key is read at
        // click time, so a preference changed later is used without recreating the activity.
        myImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("stripes", defaultText));

            }
        });


        TextView r = findViewById(R.id.sarfaraz);
        r.setText(prefs.getString("goodness", defaultText));

        ImageView myImageView2 = findViewById(R.id.colin);
        TextView myTextView2 = findViewById(R.id.commanded);
        myTextView2.setText(prefs.getString("irony", defaultText));

        myImageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("helpline", defaultText));

            }
        });

        TextView q = findViewById(R.id.parliament);
        q.setText(prefs.getString("must", defaultText));

        ImageView myImageView3 = findViewById(R.id.queens);
        TextView myTextView3 = findViewById(R.id.agreement);
        myTextView3.setText(prefs.getString("irony", defaultText));

        myImageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("vector", defaultText));

            }
        });

        TextView p = findViewById(R.id.leone);
        p.setText(prefs.getString("lubbock", defaultText));

        ImageView myImageView4 = findViewById(R.id.viraj);
        TextView myTextView4 = findViewById(R.id.nikunja);
        myTextView4.setText(prefs.getString("irony", defaultText));

        myImageView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("debuginfo", defaultText));

            }
        });

        TextView o = findViewById(R.id.bets);
        o.setText(prefs.getString("reference", defaultText));

        ImageView myImageView5 = findViewById(R.id.crude);
        TextView myTextView5 = findViewById(R.id.cinderella);

        myTextView5.setText(prefs.getString("irony", defaultText));

        myImageView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("scared", defaultText));

            }
        });

        TextView n = findViewById(R.id.pulakesh);
        n.setText(prefs.getString("pogo", defaultText));

        ImageView myImageView6 = findViewById(R.id.lakes);
        TextView myTextView6 = findViewById(R.id.latafat);

        myTextView6.setText(prefs.getString("irony", defaultText));

        myImageView6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("aware", defaultText));

            }
        });

        TextView m = findViewById(R.id.existing);
        m.setText(prefs.getString("originals", defaultText));

        ImageView myImageView7 = findViewById(R.id.revival);
        TextView myTextView7 = findViewById(R.id.assortment);

        myTextView7.setText(prefs.getString("irony", defaultText));

        myImageView7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("outfit", defaultText));

            }
        });

        TextView a = findViewById(R.id.tonnes);
        a.setText(prefs.getString("soft", defaultText));

        ImageView myImageView8 = findViewById(R.id.zoophilia);
        TextView myTextView8 = findViewById(R.id.pascal);

        myTextView8.setText(prefs.getString("irony", defaultText));

        myImageView8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(guarantee.this, prefs.getString("timothy", defaultText));

            }
        });


        RelativeLayout mainLayout = findViewById(R.id.mainLL);

        mainLayout.setBackgroundColor(Color.BLACK);

        // If "luton" is missing, the "{}" default makes fromJson return an object instead of null.
        // disc41 is then forced non-null before it reaches alhad.
        Gson gson = new Gson();
        arshad settings = gson.fromJson(prefs.getString("luton", "{}"), arshad.class);
        if (settings.disc41 == null) {
            settings.disc41 = defaultText;
        }

        // Called with this activity before any counter below is read.
        casualty.computing(this);

        alhad openingAd = new alhad(settings.disc41);

        // Both counters use beginningsValue as their key, the same key later passed to manuj and
        // sangupt. The limits are strict: with openingAd.rinse of 3, a count of 2 still passes and
        // a count of 3 blocks.
        long impressions = casualty.pepsi(this, beginningsValue);
        long clicks = casualty.injuries(this, beginningsValue);


        // All four conditions must hold: both counters below the limits from openingAd, "kenya"
        // still 0, and "reality" set. Only then is manuj asked, and sperm and sangupt run only if
        // it returns true.
        if (impressions < openingAd.rinse && clicks < openingAd.permitting && prefs.getLong("kenya", 0) < 1 && prefs.getBoolean("reality", false)) {
            if (casualty.manuj(this, beginningsValue, openingAd.croix, openingAd.sorts, openingAd.diagnosis)) {
                casualty.sperm(openingAd.syndicated);
                casualty.sangupt(openingAd.yummy, this, openingAd.crashes, beginningsValue);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.municipal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // The shared text is shareUrlPrefix with this app's package name appended; the
                // MIME type comes from shareType.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, shareUrlPrefix + getPackageName());
                i.setType(shareType);
                startActivity(i);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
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
     * Builds a view URI from storeUrlPrefix plus the given name, then asks PackageManager for the
     * activities that can handle it.
     */
    public void openLink(Context context, String packageName) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + packageName));

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
        boolean appOnDevice = false;


        // Only a handler whose owning package equals targetPackage is launched directly, and the
        // break makes the first match win.
        for (ResolveInfo handler : handlers) {
            String pkg = handler.activityInfo.applicationInfo.packageName;
            if (pkg.equals(targetPackage)) {
                ComponentName name = new ComponentName(handler.activityInfo.applicationInfo.packageName, handler.activityInfo.name);
                // NEW_TASK lets the call work from a context that is not an Activity.
                // RESET_TASK_IF_NEEDED and CLEAR_TOP bring the target task forward. Setting the
                // component pins the launch to that exact handler.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);

                context.startActivity(intent);

                appOnDevice = true;
                break;
            }
        }
        // When no handler matches, including when the list is empty, the same name is appended to
        // shareUrlPrefix and a plain view intent is started without resolving it first.
        if (!appOnDevice) {
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrlPrefix + packageName));
            context.startActivity(fallbackIntent);
        }

    }

    /**
     * Every result, whatever its request code, goes to casualty.artillery; super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        casualty.artillery(requestCode, resultCode, data);
    }
}

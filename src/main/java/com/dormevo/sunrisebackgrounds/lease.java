/*
 * Runs a screen with two labelled buttons and a close button, and routes the user based on stored
 * counters and the JSON settings under "luton". onCreate loads many preference values into fields
 * and decides whether to show the rating bar and hide the second button. It may also make ad calls
 * through casualty, using alhad objects built from disc31 and disc32. The inner listeners read the
 * same fields: regulate opens the store page or another screen, causes checks the disc32 limits
 * before calling casualty.sheridan or finishing, and debts only finishes. From its second call on,
 * onResume reads "favourites" to choose between staying open and finishing, and every path through
 * that check writes the "hoffman" value back.
 */
package com.dormevo.sunrisebackgrounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class lease extends Activity {

    private InterstitialAd interstitialAd;
    Button primaryButton;
    Button secondaryButton;
    String storeUrlPrefix;
    String targetPackage;
    String shareUrlPrefix;
    String julioValue;
    String airfaresValue;
    String jagadbanduValue;
    String alaskaValue;
    String expoValue;
    String hoffmanValue;
    String defaultText;
    String managerValue;
    String equitable;
    String kurtValue;
    String rockiesValue;
    String husnainValue;
    String cubsValue;
    String orientalValue;
    String tahoeValue;
    String headingsValue;
    /**
     * Counts onResume calls since onCreate; the check in onResume skips the first call, which
     * directly follows onCreate.
     */
    long resumeCount;
    String paradigmValue;
    String globallyValue;
    String texturedValue;
    /**
     * Intent flags parsed from "squirt", falling back to the "favor" string; whichever string is
     * used must be a decimal integer, or parseInt throws.
     */
    int flagsValue;
    arshad emptySettings;
    /**
     * These counters are read once in onCreate. kenyaCount and paletteCount are also incremented
     * in memory whenever their stored values are bumped, so later checks see the change without
     * rereading.
     */
    long krishnamurariCount;
    long slavesCount;
    long medicineCount;
    long oxleyCount;
    long brochureCount;
    long kenyaCount;
    long paletteCount;
    String favorValue;
    String sticksValue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the defaults from R.xml.service to the "service" file; with readAgain false this
        // happens only once, and the getString calls below then see those defaults.
        PreferenceManager.setDefaultValues(this, "service", Context.MODE_PRIVATE, R.xml.service, false);

        resumeCount = 0;
        emptySettings = new arshad();

        prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
        hoffmanValue = prefs.getString("hoffman", "");
        jagadbanduValue = prefs.getString("jagadbandu", "");
        sticksValue = prefs.getString("sticks", "");
        managerValue = prefs.getString("manager", "");
        alaskaValue = prefs.getString("alaska", "");
        headingsValue = prefs.getString("headings", "");
        expoValue = prefs.getString("expo", "");
        kurtValue = prefs.getString("kurt", "");
        rockiesValue = prefs.getString("rockies", "");
        targetPackage = prefs.getString("operative", "");
        defaultText = "";
        husnainValue = prefs.getString("husnain", "");
        cubsValue = prefs.getString("cubs", "");
        orientalValue = prefs.getString("oriental", "");
        tahoeValue = prefs.getString("tahoe", "");
        paradigmValue = prefs.getString("paradigm", "");
        globallyValue = prefs.getString("globally", "");
        texturedValue = prefs.getString("textured", "");
        storeUrlPrefix = prefs.getString("casio", "");
        shareUrlPrefix = prefs.getString("withheld", "");
        julioValue = prefs.getString("julio", "");
        airfaresValue = prefs.getString("airfares", "");
        favorValue = prefs.getString("favor", "");
        equitable = prefs.getString("equitable", "");
        flagsValue = Integer.parseInt(prefs.getString("squirt", favorValue));

        // Marks this screen in "favourites" with the "hoffman" value; onResume treats that value
        // as a reason to stay open.
        SharedPreferences.Editor favouritesEditor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        favouritesEditor.putString("favourites", hoffmanValue);
        favouritesEditor.apply();

        Gson gson = new Gson();
        // The default here is an empty string, and settings is dereferenced below, so the code
        // relies on a stored "luton" value.
        arshad settings = gson.fromJson(prefs.getString("luton", ""), arshad.class);

        krishnamurariCount = prefs.getLong("krishnamurari", 0);
        slavesCount = prefs.getLong("slaves", 0);
        medicineCount = prefs.getLong("medicine", 0);
        oxleyCount = prefs.getLong("oxley", 0);
        brochureCount = prefs.getLong("brochure", 0);
        kenyaCount = prefs.getLong("kenya", 0);
        paletteCount = prefs.getLong("palette", 0);

        setContentView(R.layout.variance);

        primaryButton = findViewById(R.id.stellar);
        primaryButton.setText(prefs.getString("relating", ""));
        secondaryButton = findViewById(R.id.ballistic);
        secondaryButton.setText(prefs.getString("emission", ""));
        // The listeners are inner classes holding this activity. regulate parses "luton" in its
        // constructor, so its settings date from onCreate, while causes parses the JSON again on
        // each click.
        primaryButton.setOnClickListener(new regulate(this));

        secondaryButton.setOnClickListener(new causes(this));

        final Button closeButton = findViewById(R.id.harvest);
        RatingBar ratingBar = findViewById(R.id.vampire);

       // The rating bar starts hidden; only the rating branch below shows it.
       ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(new debts(this));

        if (settings.disc31 == null) {
            settings.disc31 = defaultText;
        }

        casualty.computing(this);

        boolean displayInterstitial;
        alhad openingAd = new alhad(settings.disc31);

        long impressions = casualty.pepsi(this, jagadbanduValue);
        long clicks = casualty.injuries(this, jagadbanduValue);

        // Same gate as in guarantee, but keyed by jagadbanduValue. The result of manuj is kept,
        // and the ad calls wait until the texts have been set.
        if (impressions < openingAd.rinse && clicks < openingAd.permitting && prefs.getLong("kenya", 0) < 1 && prefs.getBoolean("reality", false)) {
            displayInterstitial = casualty.manuj(this, jagadbanduValue, openingAd.croix, openingAd.sorts, openingAd.diagnosis);
        } else {
            displayInterstitial = false;
        }

        long expoImpressions = casualty.pepsi(this, expoValue);
        // The rating branch needs an "expo" count of 0, no interstitial chosen, "kenya" still 0
        // and "palette" below 5; for example, a palette of 4 still enters, but 5 does not.
        if (expoImpressions == 0 && !displayInterstitial && kenyaCount < 1 && paletteCount < 5) {
            TextView ratingText = findViewById(R.id.nautical);
            ratingText.setText(prefs.getString("andreas", ""));
            ratingBar.setVisibility(View.VISIBLE);

            // settings is parsed again, replacing the object whose disc31 was defaulted above, and
            // disc32 is then made non-null.
            settings = gson.fromJson(prefs.getString("luton", ""), arshad.class);
            if (settings.disc32 == null) {
                settings.disc32 = defaultText;
            }
            new alhad(settings.disc32);

            // Because && binds tighter than ||, this reads as (A && B && C) || (D && E). The left
            // side: reality off or an expo count of 0, with krishnamurari plus slaves above
            // settings.better and settings.gucci equal to the "equitable" value. The right side:
            // medicine plus oxley above 15 and krishnamurari plus slaves above 1. For example,
            // medicine 10, oxley 6, krishnamurari 2 and slaves 0 give 16 > 15 and 2 > 1, so the
            // right side alone makes it true.
            if ((!prefs.getBoolean("reality", false) || casualty.pepsi(this, expoValue) == 0)
                    && krishnamurariCount + slavesCount > settings.better && settings.gucci.equals(equitable)
                    || medicineCount + oxleyCount > 15 && krishnamurariCount + slavesCount > 1) {
                // Hide the second button, center the first one and count how often this happened
                secondaryButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // A value of 0 removes the ALIGN_PARENT_RIGHT rule so that CENTER_IN_PARENT can
                // place the button.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(layoutParams);

                // Increments the stored "palette" value; once it reaches 5, the rating branch no
                // longer runs.
                editor = prefs.edit();
                editor.putLong("palette", prefs.getLong("palette", 0) + 1);
                editor.apply();

                prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
                paletteCount = paletteCount + 1;
            }
        } else {
            // Outside the rating branch, the text shows the "smoke" string and the rating bar
            // stays hidden.
            TextView ratingText = findViewById(R.id.nautical);
            ratingText.setText(prefs.getString("smoke", ""));
        }

        TextView talankText = findViewById(R.id.talank);
        talankText.setText(prefs.getString("lalitmohan", ""));

        TextView prabalText = findViewById(R.id.prabal);
        prabalText.setText(prefs.getString("paul", ""));

        // Uses the result computed before the rating branch, now that every text has been set.
        if (displayInterstitial) {
            casualty.sperm(openingAd.syndicated);
            casualty.sangupt(openingAd.yummy, this, openingAd.crashes, jagadbanduValue);
        }

        // Defaulted again because settings is still the first parsed object when the rating branch
        // was skipped.
        if (settings.disc32 == null) {
            settings.disc32 = defaultText;
        }
        alhad preloadAd = new alhad(settings.disc32);

        long preloadImpressions = casualty.pepsi(this, sticksValue);
        long preloadClicks = casualty.injuries(this, sticksValue);

        // The same limit check for the "sticks" key; here problem is called without asking manuj
        // first.
        if (preloadImpressions < preloadAd.rinse && preloadClicks < preloadAd.permitting && prefs.getLong("kenya", 0) < 1 && prefs.getBoolean("reality", false)) {
            casualty.sperm(preloadAd.syndicated);
            casualty.problem(preloadAd.yummy, this, sticksValue);
        }

    }

    @Override
    protected void onDestroy() {
        // On destruction, "favourites" is left holding this screen's own "hoffman" value.
        SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        editor.putString("favourites", hoffmanValue);
        editor.apply();

        super.onDestroy();

    }

    protected void onResume() {
        super.onResume();

        resumeCount++;
        boolean stayOpen = false;

        // The first resume follows onCreate and is skipped. After that, the screen stays open if
        // "favourites" equals the "manager" value (written by happily) or the "hoffman" value, or
        // equals the "alaska" value while casualty.carving equals the "jagadbandu" value. If
        // "favourites" matches "alaska" but carving differs, the hoffman check is never reached.
        // After returning from guarantee, "favourites" holds its "elisabeth" value, so unless that
        // equals one of these values, the screen finishes.
        if (resumeCount > 1) {
            if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(managerValue)) {
                stayOpen = true;
            } else {
                if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(alaskaValue)) {
                    if (casualty.carving.equals(jagadbanduValue)) {
                        stayOpen = true;
                    }
                } else if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(hoffmanValue)) {
                    stayOpen = true;
                }
            }
            // When staying open, the disc32 gate is checked again with the current counters and
            // freshly parsed settings.
            if (stayOpen) {
                Gson gson = new Gson();
                arshad settings = gson.fromJson(prefs.getString("luton", ""), arshad.class);
                if (settings.disc32 == null) {
                    settings.disc32 = defaultText;
                }
                alhad preloadAd = new alhad(settings.disc32);

                long impressions = casualty.pepsi(this, sticksValue);
                long clicks = casualty.injuries(this, sticksValue);

                if (impressions < preloadAd.rinse && clicks < preloadAd.permitting && prefs.getLong("kenya", 0) < 1 && prefs.getBoolean("reality", false)) {
                    // When reiki is true, the ad runs only if casualty.preloadedDescription
                    // differs from the "sticks" value, and pegasus runs first. When reiki is
                    // false, the ad runs directly.
                    if (casualty.reiki(this)) {
                        if (!casualty.preloadedDescription.equals(sticksValue)) {
                            casualty.pegasus(this);
                            casualty.sperm(preloadAd.syndicated);
                            casualty.problem(preloadAd.yummy, this, sticksValue);
                        }
                    } else {
                        casualty.sperm(preloadAd.syndicated);
                        casualty.problem(preloadAd.yummy, this, sticksValue);
                    }
                }
            }

            // Both branches write the "hoffman" value, so the next resume stays open unless
            // another screen changes "favourites" first.
            if (!stayOpen) {
                SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editor.putString("favourites", hoffmanValue);
                editor.apply();

                finish();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editor.putString("favourites", hoffmanValue);
                editor.apply();
            }
        }

    }

    /**
     * Every result goes to casualty.artillery; super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        casualty.artillery(requestCode, resultCode, data);
    }

    /**
     * Same lookup as guarantee.openLink, using this activity's own prefix and package fields.
     */
    public void openLink(Context context, String packageName) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + packageName));

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
        boolean appOnDevice = false;


        for (ResolveInfo handler : handlers) {
            String pkg = handler.activityInfo.applicationInfo.packageName;
            if (pkg.equals(targetPackage)) {
                ComponentName name = new ComponentName(handler.activityInfo.applicationInfo.packageName, handler.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);

                context.startActivity(intent);

                appOnDevice = true;
                break;
            }
        }
        if (!appOnDevice) {
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrlPrefix + packageName));
            context.startActivity(fallbackIntent);
        }

    }

    /**
     * Handler for the primary button.
     */
    class regulate implements View.OnClickListener {
        final lease activity;
        arshad settings;

        regulate(lease activity) {
            this.activity = activity;

            Gson gson = new Gson();
            settings = gson.fromJson(prefs.getString("luton", ""), arshad.class);
        }

        public void onClick(View view) {
            long expoImpressions = casualty.pepsi(this.activity, expoValue);

            // Same rating gate as in onCreate, checked against the activity's current in-memory
            // counters.
            if (expoImpressions == 0 && activity.kenyaCount < 1 && activity.paletteCount < 5) {

                try {

                    // Opens this app's page, then increments "kenya". That closes this gate for
                    // later clicks and for every ad check that requires "kenya" below 1. If
                    // startActivity throws, the catch finishes the activity and "kenya" is not
                    // incremented.
                    openLink(this.activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("kenya", 1 + activity.prefs.getLong("kenya", 0));
                    activity.editor.apply();

                    prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
                    activity.kenyaCount = activity.kenyaCount + 1;

                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                // The parity of krishnamurari plus slaves and the lower-cased settings.sexes
                // choose the target. A match with the "rockies" value always opens the julio URI;
                // a match with the "kurt" value opens it only when the sum is even; anything else
                // opens guarantee. For example, a sum of 3 with a kurt match goes to guarantee.
                long counterSum = activity.krishnamurariCount + activity.slavesCount;
                boolean even = counterSum % 2 == 0;
                if ((even && this.settings.sexes.toLowerCase().equals(kurtValue)) || this.settings.sexes.toLowerCase().equals(rockiesValue)) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(julioValue + activity.prefs.getString("wing", "")));
                    // Adds flagsValue as launch flags, and sets "favourites" to the "headings"
                    // value before starting, so the next onResume compares against that value.
                    intent.addFlags(flagsValue);
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                        editor.putString("favourites", headingsValue);
                        editor.apply();

                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    // guarantee writes its own "favourites" value in onCreate, which
                    // lease.onResume checks on return.
                    activity.startActivity(new Intent(activity, guarantee.class));
                }
            }
        }
    }

    class causes implements View.OnClickListener {
        final lease activity;

        causes(lease activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            Gson gson = new Gson();
            arshad settings = gson.fromJson(prefs.getString("luton", ""), arshad.class);
            if (settings.disc32 == null) {
                settings.disc32 = defaultText;
            }

            alhad preloadAd = new alhad(settings.disc32);

            long impressions = casualty.pepsi(this.activity, sticksValue);
            long clicks = casualty.injuries(this.activity, sticksValue);

            boolean preloadReady;
            // The same disc32 limit check as in onCreate. manuj is asked only if the check passes,
            // and reiki is consulted only if manuj agrees; any false result finishes the activity.
            if (impressions < preloadAd.rinse && clicks < preloadAd.permitting && prefs.getLong("kenya", 0) < 1 && prefs.getBoolean("reality", false)) {

                if (casualty.manuj(this.activity, sticksValue, preloadAd.croix, preloadAd.sorts, preloadAd.diagnosis)) {
                    preloadReady = casualty.reiki(this.activity);
                } else {
                    preloadReady = false;
                }
            } else {
                preloadReady = false;
            }

            if (preloadReady) {
                // sheridan receives the activity, preloadAd.crashes and the "sticks" key; the
                // activity is not finished on this path.
                casualty.sheridan(activity, preloadAd.crashes, sticksValue);
            } else {
                activity.finish();
            }
        }

    }

    class debts implements View.OnClickListener {
        final lease activity;

        debts(lease activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Only finishes; onDestroy then writes the "hoffman" value to "favourites".
            activity.finish();
        }
    }
}

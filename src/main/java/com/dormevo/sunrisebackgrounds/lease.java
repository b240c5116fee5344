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

/**
 * Screen with two configurable buttons, a close button and an optional rating bar. Which ads and
 * prompts appear depends on counters in the "service" preferences.
 */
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
    long resumeCount;
    String paradigmValue;
    String globallyValue;
    String texturedValue;
    int flagsValue;
    arshad emptySettings;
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
        // "squirt" falls back to the string stored under "favor". Either value must parse as an
        // int, because regulate adds it to an intent as flags.
        flagsValue = Integer.parseInt(prefs.getString("squirt", favorValue));

        // Marks this screen in "favourites" with the "hoffman" value. onResume compares against
        // that key to decide whether to stay open.
        SharedPreferences.Editor editorone = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        editorone.putString("favourites", hoffmanValue);
        editorone.apply();

        Gson gson = new Gson();
        arshad ioweedup;
        String json5 = prefs.getString("luton", "");
        ioweedup = gson.fromJson(json5, arshad.class);

        // Missing counters read as 0. "kenya" grows each time regulate opens the store link, and
        // "palette" each time the second button is hidden.
        krishnamurariCount = prefs.getLong("krishnamurari", 0);
        slavesCount = prefs.getLong("slaves", 0);
        medicineCount = prefs.getLong("medicine", 0);
        oxleyCount = prefs.getLong("oxley", 0);
        brochureCount = prefs.getLong("brochure", 0);
        kenyaCount = prefs.getLong("kenya", 0);
        paletteCount = prefs.getLong("palette", 0);

        setContentView(R.layout.variance);

        primaryButton = (Button) findViewById(R.id.stellar);
        primaryButton.setText(prefs.getString("relating", ""));
        secondaryButton = (Button) findViewById(R.id.ballistic);
        secondaryButton.setText(prefs.getString("emission", ""));
        primaryButton.setOnClickListener(new regulate(this));

        secondaryButton.setOnClickListener(new causes(this));

        final Button button = (Button) findViewById(R.id.harvest);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.vampire);

       // Hidden by default and shown only when the rating prompt below applies.
       ratingBar.setVisibility(View.GONE);

        button.setOnClickListener(new debts(this));

        if (ioweedup.disc31 == null) {
            ioweedup.disc31 = defaultText;
        }

        casualty.computing(this);

        boolean displayInterstitial;
        alhad metadataone = new alhad(ioweedup.disc31);

        Long validation1 = casualty.pepsi(this, jagadbanduValue);
        Long validation2 = casualty.injuries(this, jagadbanduValue);
        Long testvar1 = prefs.getLong("kenya", 0);
        Boolean testisLi1 = prefs.getBoolean("reality", false);

        // Same four-part gate as in guarantee, but here it only sets displayInterstitial. The ad
        // itself runs further down, after the labels are set.
        if (validation1 < metadataone.rinse && validation2 < metadataone.permitting && testvar1 < 1 && testisLi1) {
            Boolean testerror = casualty.manuj(this, jagadbanduValue, metadataone.croix, metadataone.sorts, metadataone.diagnosis);
            if (testerror) {
                displayInterstitial = true;
            } else {
                displayInterstitial = false;
            }
        } else {
            displayInterstitial = false;
        }

        Long validation3 = casualty.pepsi(this, expoValue);
        // The prompt applies only when pepsi returns 0 for "expo", no interstitial is due, "kenya"
        // is still 0 and the button has been hidden fewer than 5 times.
        if ((validation3 == 0) && !displayInterstitial && kenyaCount < 1 && paletteCount < 5) {
            TextView myTextView4 = (TextView) findViewById(R.id.nautical);
            myTextView4.setText(prefs.getString("andreas", ""));
            ratingBar.setVisibility(View.VISIBLE);

            ioweedup = gson.fromJson(prefs.getString("luton", ""), arshad.class);
            if (ioweedup.disc32 == null) {
                ioweedup.disc32 = defaultText;
            }
            // The instance is discarded; only its constructor runs.
            new alhad(ioweedup.disc32);

            // && binds tighter than ||, so either all of the first three terms hold, or
            // "medicine"+"oxley" exceeds 15 and "krishnamurari"+"slaves" exceeds 1. For example,
            // 10+6=16 with 1+1=2 hides the button whatever "gucci" holds.
            if ((!prefs.getBoolean("reality", false) || casualty.pepsi(this, expoValue) == 0)
                    && krishnamurariCount + slavesCount > ioweedup.better && ioweedup.gucci.equals(equitable)
                    || medicineCount + oxleyCount > 15 && krishnamurariCount + slavesCount > 1) {
                // Hide the second button, center the first one and count how often this happened
                secondaryButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // Passing 0 removes ALIGN_PARENT_RIGHT so that CENTER_IN_PARENT takes effect.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(layoutParams);

                editor = prefs.edit();
                // Both the stored and the in-memory "palette" counts go up by one, so at 5 the
                // prompt stops appearing.
                editor.putLong("palette", prefs.getLong("palette", 0) + 1);
                editor.apply();

                prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
                paletteCount = paletteCount + 1;
            }
        } else {
            TextView myTextView4 = (TextView) findViewById(R.id.nautical);
            myTextView4.setText(prefs.getString("smoke", ""));
        }

        TextView a = (TextView) findViewById(R.id.talank);
        a.setText(prefs.getString("lalitmohan", ""));

        TextView b = (TextView) findViewById(R.id.prabal);
        b.setText(prefs.getString("paul", ""));

        if (displayInterstitial) {
            casualty.sperm(metadataone.syndicated);
            casualty.sangupt(metadataone.yummy, this, metadataone.crashes, jagadbanduValue);
        }

        // disc32 is already normalised if the prompt branch re-parsed "luton". Otherwise this is
        // still the first parsed copy.
        if (ioweedup.disc32 == null) {
            ioweedup.disc32 = defaultText;
        }
        alhad metadata = new alhad(ioweedup.disc32);

        Long validation5 = casualty.pepsi(this, sticksValue);
        Long validation6 = casualty.injuries(this, sticksValue);
        Long testvar = prefs.getLong("kenya", 0);
        Boolean testisLi = prefs.getBoolean("reality", false);

        // This gate uses the "sticks" value and calls problem without asking manuj first.
        if (validation5 < metadata.rinse && validation6 < metadata.permitting && testvar < 1 && testisLi) {
            casualty.sperm(metadata.syndicated);
            casualty.problem(metadata.yummy, this, sticksValue);
        }

    }

    @Override
    protected void onDestroy() {
        // Resets "favourites" to this screen's marker as the screen goes away.
        SharedPreferences.Editor editorfour = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
        editorfour.putString("favourites", hoffmanValue);
        editorfour.apply();

        super.onDestroy();

    }

    protected void onResume() {
        super.onResume();

        // The first resume follows onCreate and is skipped, so only returns from elsewhere are
        // checked.
        resumeCount++;
        int testResume = 0;

        if (resumeCount > 1) {
            if (resumeCount > 1) {
                // The screen stays open only if "favourites" holds the "manager" marker, the
                // "hoffman" marker, or the "alaska" marker while casualty.carving equals the
                // "jagadbandu" value. Since happily writes the "manager" value, returning from it
                // counts as known.
                if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(managerValue)) {
                    testResume = 1;
                } else {
                    if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(alaskaValue)) {
                        if (casualty.carving.equals(jagadbanduValue)) {
                            testResume = 1;
                        }
                    } else if (getSharedPreferences("service", Context.MODE_PRIVATE).getString("favourites", "").equals(hoffmanValue)) {
                        testResume = 1;
                    }
                }
            }
            if (testResume == 1) {
                 Gson gson = new Gson();
                arshad ioweedup;
                String json5 = prefs.getString("luton", "");
                ioweedup = gson.fromJson(json5, arshad.class);
                if (ioweedup.disc32 == null) {
                    ioweedup.disc32 = defaultText;
                }
                alhad metadatad = new alhad(ioweedup.disc32);

                Long validationone = casualty.pepsi(this, sticksValue);
                Long validation2a = casualty.injuries(this, sticksValue);
                Long testvar = prefs.getLong("kenya", 0);
                Boolean testisLi = prefs.getBoolean("reality", false);

                if (validationone < metadatad.rinse && validation2a < metadatad.permitting && testvar < 1 && testisLi) {
                    // When reiki is true, the ad runs only if casualty.aspects differs from the
                    // "sticks" value, and pegasus runs first. When reiki is false, the ad runs
                    // directly.
                    Boolean noMarginone = casualty.reiki(this);
                    if (noMarginone) {
                        if (!casualty.aspects.equals(sticksValue)) {
                            casualty.pegasus(this);
                            casualty.sperm(metadatad.syndicated);
                            casualty.problem(metadatad.yummy, this, sticksValue);
                        }
                    } else {
                        casualty.sperm(metadatad.syndicated);
                        casualty.problem(metadatad.yummy, this, sticksValue);
                    }
                }
            }

            // Either way "favourites" goes back to this screen's marker, so the next resume starts
            // from a known value. Any unrecognised value closes the screen.
            if (testResume == 0) {
                SharedPreferences.Editor editor = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editor.putString("favourites", hoffmanValue);
                editor.apply();

                finish();
            } else {
                SharedPreferences.Editor editorfive = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                editorfive.putString("favourites", hoffmanValue);
                editorfive.apply();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        casualty.artillery(requestCode, resultCode, data);
    }

    public void openLink(Context context, String packageName) {

        Intent intenttwo = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + packageName));

        PackageManager pacmantwo = context.getPackageManager();
        List<ResolveInfo> lsttwo = pacmantwo.queryIntentActivities(intenttwo, 0);
        boolean appOnDevice = false;


        for (ResolveInfo riv : lsttwo) {
            String pkg = riv.activityInfo.applicationInfo.packageName;
            if (pkg.equals(targetPackage)) {
                ComponentName name = new ComponentName(riv.activityInfo.applicationInfo.packageName, riv.activityInfo.name);
                intenttwo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intenttwo.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intenttwo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intenttwo.setComponent(name);

                context.startActivity(intenttwo);

                appOnDevice = true;
                break;
            }
        }
        if (!appOnDevice) {
            Intent thirdIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrlPrefix + packageName));
            context.startActivity(thirdIntent);
        }

    }

    /**
     * Primary button. While the rating prompt applies it opens this app's store entry; otherwise
     * it opens either the "julio" link or the guarantee screen.
     */
    class regulate implements View.OnClickListener {
        final lease activity;
        arshad settings;

        regulate(lease activity) {
            this.activity = activity;

            Gson gson = new Gson();
            String json5 = prefs.getString("luton", "");
            // Parsed once when the listener is built, so later changes to "luton" are not seen
            // here.
            settings = gson.fromJson(json5, arshad.class);
        }

        public void onClick(View vone) {
            Long validation5 = casualty.pepsi(this.activity, expoValue);

            if (validation5 == 0 && activity.kenyaCount < 1 && activity.paletteCount < 5) {

                try {

                    openLink(this.activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // Once "kenya" is above 0, the rating prompt stops, and so does every gate
                    // here that requires "kenya" < 1.
                    activity.editor.putLong("kenya", 1 + activity.prefs.getLong("kenya", 0));
                    activity.editor.apply();

                    prefs = getSharedPreferences("service", Context.MODE_PRIVATE);
                    activity.kenyaCount = activity.kenyaCount + 1;

                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                long valuestuff = activity.krishnamurariCount + activity.slavesCount;
                // Parity of the sum decides the "kurt" case. For example, 3+1=4 is even, so a
                // "kurt" match opens the link, while a "rockies" match opens it regardless of
                // parity.
                boolean parity1 = valuestuff % 2 == 0 ? true : false;
                // Only sexes is lower-cased; kurtValue and rockiesValue are compared exactly as
                // stored.
                if ((parity1 && this.settings.sexes.toLowerCase().equals(kurtValue)) || this.settings.sexes.toLowerCase().equals(rockiesValue)) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(julioValue + activity.prefs.getString("wing", "")));
                    intent.addFlags(flagsValue);
                    try {
                        // "favourites" is set to the "headings" marker before leaving. onResume
                        // does not accept that value unless it equals one of its known markers, so
                        // coming back closes this screen.
                        SharedPreferences.Editor editor1 = getSharedPreferences("service", Context.MODE_PRIVATE).edit();
                        editor1.putString("favourites", headingsValue);
                        editor1.apply();

                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    activity.startActivity(new Intent(activity, guarantee.class));
                }
            }
        }
    }

    /**
     * Secondary button. It shows an ad through sheridan only when the gate, manuj and reiki all
     * pass; otherwise it closes the screen.
     */
    class causes implements View.OnClickListener {
        final lease activity;

        causes(lease activity) {
            this.activity = activity;
        }

        public void onClick(View vone) {
            Gson gson = new Gson();
            String json5 = prefs.getString("luton", "");
            arshad ioweedup = gson.fromJson(json5, arshad.class);
            if (ioweedup.disc32 == null) {
                ioweedup.disc32 = defaultText;
            }

            alhad metadata = new alhad(ioweedup.disc32);

            Long validation5 = casualty.pepsi(this.activity, sticksValue);
            Long validation6 = casualty.injuries(this.activity, sticksValue);
            Long testvar = prefs.getLong("kenya", 0);
            Boolean testisLi = prefs.getBoolean("reality", false);

            boolean noMargin;
            if (validation5 < metadata.rinse && validation6 < metadata.permitting && testvar < 1 && testisLi) {

                Boolean testerrortwo = casualty.manuj(this.activity, sticksValue, metadata.croix, metadata.sorts, metadata.diagnosis);
                if (testerrortwo) {
                    noMargin = casualty.reiki(this.activity);
                } else {
                    noMargin = false;
                }
            } else {
                noMargin = false;
            }

            if (noMargin) {
                casualty.sheridan(activity, metadata.crashes, sticksValue);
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

        public void onClick(View vone) {
            activity.finish();
        }
    }
}

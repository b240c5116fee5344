/*
 * Loads and shows interstitial ads from one of three networks, picked by comparing adType with
 * network names read from the "service" preferences. computing must run first to load those names,
 * the request code and the log text; sperm then sets adType, and every later call reads the shared
 * static fields. sangupt loads an ad and shows it once loaded, while problem only preloads, reiki
 * reports whether that preload is ready, and sheridan shows it. sheridan and rumble count a day
 * impression and either show at once through passage or first start happily, whose OK result
 * artillery turns into passage. Click and finish callbacks add per-day counts that pepsi, injuries
 * and manuj read back.
 */
package com.dormevo.sunrisebackgrounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * All state here is static and shared by every caller, so a second load call replaces the previous
 * ad object, activity and description. Two slots exist: the auto-show set (adMobAd, fbAd,
 * nipun/placement), filled by sangupt, and the preloaded set (preloadedAdMobAd, preloadedFbAd,
 * gartner/preloadedPlacement), filled by problem. autoShow picks which set passage shows.
 */
public class casualty {


    /**
     * Request code for starting happily and for matching its result in artillery; computing parses
     * it from "kartikeya", falling back to the "shorts" string, so a non-numeric value throws
     * NumberFormatException there.
     */
    private static int requestCode;

    /**
     * Activity of the latest sangupt or problem call; rumble and passage start or show from it,
     * and reiki and sheridan compare its class name with their own argument.
     */
    private static Activity currentActivity;
    /**
     * Activity passed to sheridan, which starts happily from it.
     */
    private static Activity launchActivity;

    /**
     * Lowercased network name from sperm; it must be set before sangupt, problem, reiki or
     * passage, since while it is null their first comparison throws and they end in their catch
     * block.
     */
    private static String adType;
    private static String adMobType;
    /**
     * Also the guard in computing: once it is non-null, later computing calls read nothing.
     */
    private static String facebookType;
    /**
     * Set by computing; used as the default for preference reads and as the replacement text when
     * the separator is removed from date strings.
     */
    private static String empty;
    /**
     * Text read from "husnain" and appended to logged and toasted error messages.
     */
    private static String logSuffix;
    /**
     * Default for "kartikeya" when that key is absent.
     */
    private static String fallbackValue;
    /**
     * Removing this from the yyyy-mm-dd form of java.sql.Date gives the yyyymmdd day stamp in
     * every counter key; it stays null until computing runs, and String.replace throws on a null
     * target.
     */
    private static String dateSeparator;
    /**
     * Raised by each sangupt and problem call; reiki answers false while it is zero.
     */
    private static int adCount;
    /**
     * Reassigned by most methods to the "service" preferences of their activity; callbacks and
     * passage use whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    private static com.facebook.ads.InterstitialAd fbAd,preloadedFbAd;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Public so code outside this class can reach the preloaded AdMob ad; reiki checks its
     * isLoaded state.
     */
    public static com.google.android.gms.ads.InterstitialAd preloadedAdMobAd;
    /**
     * Set true by rumble and false by sheridan; passage uses it to pick the sangupt ad or the
     * problem ad.
     */
    private static boolean autoShow;

    private static String unityType;
    /**
     * Unity placement that sangupt shows, taken from the part after "#" in its name.
     */
    public static String placement = "";
    /**
     * Part before "#" in a sangupt Unity name, passed to UnityAds.initialize as the game id.
     */
    public static String nipun = "";
    /**
     * Unity placement from problem, shown by passage when autoShow is false and checked by reiki.
     */
    public static String preloadedPlacement = "";
    /**
     * Part before "#" in a problem Unity name, passed to UnityAds.initialize as the game id.
     */
    public static String gartner = "";

    /**
     * Description from whichever of sangupt or problem ran last.
     */
    public static String paterson;

    /**
     * Description from sangupt; click and finish counters of the auto-show ads are keyed on it.
     */
    public static String autoShowDescription;

    /**
     * Description from problem; click and finish counters of the preloaded ads are keyed on it.
     */
    public static String preloadedDescription;

    /**
     * Description last passed to sheridan or rumble.
     */
    public static String carving;
    /**
     * Application context, set only by sheridan; toasts in reiki, sheridan and passage use it.
     */
    private static Context appContext;
    /**
     * Activity from the latest sangupt or problem; rumble builds the happily intent with it and
     * the load callbacks toast on it.
     */
    private static Context adContext;

    /**
     * Lowercases before storing, so a stored network name with upper-case letters never matches; a
     * null argument throws NullPointerException.
     */
    public static void sperm(String newAdType) {
        adType = newAdType.toLowerCase();
    }

    /**
     * Reads the network names and settings only on the first call; preferences changed afterwards
     * are not seen by this class, because the guard field is already set.
     */
    public static void computing(Activity c) {
        if (facebookType == null) {
            prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
            adCount = 0;
            empty = "";
            logSuffix = prefs.getString("husnain", empty);
            fallbackValue = prefs.getString("shorts", empty);
            facebookType = prefs.getString("tortured", empty);
            adMobType = prefs.getString("atiya", empty);
            unityType = prefs.getString("sulfur", empty);
            // A missing "kartikeya" parses the "shorts" string instead, and a non-numeric result
            // throws here before dateSeparator is set.
            requestCode = Integer.parseInt(prefs.getString("kartikeya",fallbackValue));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's impression count for name, as written by sheridan and rumble under
     * "christian" + yyyymmdd + name; 0 when nothing was counted today.
     */
    public static long pepsi(Activity c, String name) {
        String key = "christian";
        // Because the key holds the day stamp, each new day reads a fresh key, so the count starts
        // again at 0.
        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + name;
        prefs = c.getSharedPreferences("service", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's click count for name, written under "aest" + yyyymmdd + name by the click
     * and finish callbacks; 0 when none.
     */
    public static long injuries(Activity c, String name) {
        String key = "aest";
        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + name;
        prefs = c.getSharedPreferences("service", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts this opening and tells whether an ad is due: after the first openings, every n-th opening while under the impression limit.
    public static Boolean manuj(Activity c, String name, Long skippedOpenings, Long periodicOpens, Long maxImpressions) {
        Boolean rightOpeningCount = false;
        prefs = c.getSharedPreferences("service", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The opening count under "seven" + name carries no day stamp, so it keeps growing across
        // days, unlike the impression counter.
        String key = "seven";
        key  += name;
        Long launchCount = prefs.getLong(key, 0);
        launchCount += 1;
        editor.putLong(key, launchCount);
        // The count is stored before the check, so every call counts as an opening whether or not
        // an ad turns out to be due.
        editor.apply();
        prefs = c.getSharedPreferences("service", Context.MODE_PRIVATE);
        // Today's impressions for the same name, compared with maxImpressions below.
        Long impressionCount = pepsi(c, name);

        // Example: with skippedOpenings 2 and periodicOpens 3, launch counts 3 and 6 give modulus 0
        // and 3, so both return true, while 4 and 5 return false. The && stops evaluation early,
        // so the % never runs while launchCount <= skippedOpenings. A zero periodicOpens still
        // throws ArithmeticException after that point. A null argument throws on unboxing.
        Long modulus = launchCount - skippedOpenings - 1;
        if (launchCount > skippedOpenings && modulus % periodicOpens == 0 && impressionCount < maxImpressions)  {
            rightOpeningCount = true;
        }

        return rightOpeningCount;
    }


    /**
     * Loads an ad for name and shows it as soon as it loads; name is the ad unit id for AdMob and
     * Facebook and "gameId#placement" for Unity, and any exception in the try is printed and, when
     * "sterling" is true, toasted.
     */
    public static void sangupt( String name, final Activity c, final Long tAllowance, final String description) {
        prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
        try {
            // These statics are read by the callbacks when they fire, so they reflect the newest
            // call rather than the one that created the ad.
            currentActivity = c;
            adContext = c;
            autoShowDescription = description;
            paterson = description;
            // A single sangupt call is enough for reiki's adCount check to pass.
            adCount++;
            if (adType.equals(adMobType)) {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(c);
                adMobAd.setAdUnitId(name);

                // The shared request is rebuilt on every call before loading.
                adRequest = new AdRequest.Builder().build();

                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // rumble counts the impression and then shows adMobAd through passage,
                        // either at once or after happily returns RESULT_OK.
                        if (adMobAd != null) {
                            rumble(currentActivity, tAllowance, description);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + logSuffix);
                        // Errors are always printed; "sterling" only decides whether they are also
                        // toasted.
                        if (prefs.getBoolean("sterling", false)) {
                            Toast.makeText(adContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Increment the number of times this campaign was clicked today
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "aest";
                        // Each click is counted twice for today: once under this ad's description
                        // (autoShowDescription) and once under the value stored at "expo". pepsi
                        // and injuries read these counts back per name.
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + autoShowDescription;
                        Long campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);

                        key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                        campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);
                        editor.apply();

                        // prefs is reloaded from currentActivity after the write, so later reads
                        // go through that activity's instance.
                        prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                fbAd = new com.facebook.ads.InterstitialAd(c, name);
                fbAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("sterling", false)) {
                            Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (fbAd != null) {
                            fbAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Interstitial ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + autoShowDescription;
                        Long campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);

                        key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                        campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                    }
                });
                fbAd.loadAd();
            } else if (adType.equals(unityType)) {
                String separator = "#";
                // Example: "abc#main" splits into "abc" and "main", so nipun becomes "abc" and
                // placement "main"; "abc" or "a#b#c" give one or three tokens and reach the "yves"
                // toast instead.
                String[] tokens = name.split(separator);
                nipun = "";
                placement = "";
                if (tokens.length == 2) {
                    nipun = tokens[0];
                    placement = tokens[1];
                    // When the placement is already ready, nothing further happens: no initialize
                    // and no show.
                    if (!UnityAds.isReady(placement)) {
                        UnityAds.initialize(currentActivity, nipun, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placementId) {
                                // Only the ready event for this call's placement shows an ad; this
                                // path also skips rumble and its impression counters.
                                if (placementId.equals(placement)) {
                                    UnityAds.show(currentActivity, placement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to today's "aest" counters;
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + autoShowDescription;
                                    Long campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);

                                    key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                                    campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + autoShowDescription;
                                    Long campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);

                                    key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                                    campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("sterling", false)) {
                                    Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("sterling", false));
                    }
                } else {
                    // Reached only for a Unity name that does not split into two parts; an unknown
                    // adType passes through sangupt with no toast.
                    if (prefs.getBoolean("sterling", false)) {
                        Toast.makeText(adContext, prefs.getString("yves", empty), Toast.LENGTH_LONG).show();
                    }
                }

            }
        } catch (Exception e) {
            // e.getMessage() can be null, which prints "null".
            System.out.println(e.getMessage());
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Shared by sangupt and problem; each builds a new request right before loading.
     */
    private static AdRequest adRequest;

    /**
     * Loads an ad into the preloaded slot without showing it; sheridan later shows it through
     * passage, and reiki tells whether it is ready.
     */
    public static void problem( String name, final Activity c,final String description) {
        prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
        try {
            currentActivity = c;
            adContext = c;
            preloadedDescription = description;
            paterson = description;
            adCount++;
            if (adType.equals(adMobType)) {
                preloadedAdMobAd = new com.google.android.gms.ads.InterstitialAd(c);
                preloadedAdMobAd.setAdUnitId(name);

                adRequest = new AdRequest.Builder().build();

                preloadedAdMobAd.setAdListener(new AdListener() {
                    // Nothing is done on load; reiki polls isLoaded instead.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Unlike sangupt, errors here go to the "kulik" log tag as well as the
                        // optional toast.
                        Log.e("kulik", errorCode + logSuffix);
                        if (prefs.getBoolean("sterling", false)) {
                            Toast.makeText(adContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "aest";
                        // Clicks on the preloaded ad are counted under its own description
                        // (preloadedDescription), not under autoShowDescription.
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + preloadedDescription;
                        Long campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);

                        key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                        campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                preloadedAdMobAd.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                preloadedFbAd = new com.facebook.ads.InterstitialAd(c, name);
                preloadedFbAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("kulik", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("sterling", false)) {
                            Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // No show on load: the Facebook preload waits for sheridan and passage.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Interstitial ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + preloadedDescription;
                        Long campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);

                        key = "aest";
                        key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                        campaignClickCount = prefs.getLong(key, 0);
                        campaignClickCount += 1;
                        editor.putLong(key, campaignClickCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                    }
                });
                preloadedFbAd.loadAd();
            } else if (adType.equals(unityType)) {
                // The same "#" split as in sangupt applies, but the parts go to
                // gartner/preloadedPlacement so the auto-show placement stays untouched. An input
                // that does not split in two leaves both empty without a toast.
                String separator = "#";
                String[] tokens = name.split(separator);
                gartner = "";
                preloadedPlacement = "";
                if (tokens.length == 2) {
                    gartner = tokens[0];
                    preloadedPlacement = tokens[1];
                    // An already ready placement skips initialize, leaving the listener from the
                    // earlier initialize in place.
                    if (!UnityAds.isReady(preloadedPlacement)) {
                        UnityAds.initialize(currentActivity, gartner, new IUnityAdsListener() {
                            // Ready does not trigger a show; display waits for passage with
                            // autoShow false.
                            @Override
                            public void onUnityAdsReady(final String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // As in sangupt, COMPLETED and ERROR count one each under today's
                                // keys, here keyed on preloadedDescription.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + preloadedDescription;
                                    Long campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);

                                    key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                                    campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + preloadedDescription;
                                    Long campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);

                                    key = "aest";
                                    key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
                                    campaignClickCount = prefs.getLong(key, 0);
                                    campaignClickCount += 1;
                                    editor.putLong(key, campaignClickCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("service",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("sterling", false)) {
                                    Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("sterling", false));
                    }
                }
            } else {
                // This else belongs to the adType chain, so an unknown adType gets the "yves"
                // toast; a Unity name that does not split in two gets none here.
                if (prefs.getBoolean("sterling", false)) {
                    Toast.makeText(adContext, adContext.getSharedPreferences("service",Context.MODE_PRIVATE).getString("yves", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Logged with logSuffix under "kulik" in addition to the printed message.
            Log.e("kulik", e.getMessage() + logSuffix);
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Tells whether the preloaded ad can be shown in c: false when c or currentActivity is null,
     * their classes differ, no load has run, or the network's ad is missing or not yet loaded.
     */
    public static boolean reiki(Activity c) {

        if (currentActivity == null) {
            return false;
        }
        if (c == null) {
            return false;
        }

        prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);

        // Comparing getLocalClassName lets a new instance of the same activity class pass but not
        // another screen.
        if (!currentActivity.getLocalClassName().equals(c.getLocalClassName())){
            return false;
        }

        try {

            // adCount also counts sangupt calls, so a nonzero value does not prove that problem
            // ran.
            if (adCount == 0) {
                return false;
            }

            if (adType.equals(adMobType)) {
                if (preloadedAdMobAd == null) {
                    return false;
                }
                // For AdMob, readiness is the SDK's isLoaded flag on the preloaded ad.
                return preloadedAdMobAd.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (preloadedFbAd == null) {
                    return false;
                }
                // For Facebook, readiness is the SDK's isAdLoaded flag on the preloaded ad.
                return preloadedFbAd.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // This Unity branch clears the auto-show ids before checking
                // preloadedPlacement.
                nipun = "";
                placement = "";
                // Asks Unity whether the preloaded placement is ready; an empty placement from a
                // failed split is passed as is.
                return UnityAds.isReady(preloadedPlacement);
            } else {
                if (prefs.getBoolean("sterling", false)) {
                    Toast.makeText(appContext, prefs.getString("yves", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("kulik", e.getMessage() + logSuffix);
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }


    /**
     * Shows the preloaded ad in c after counting a day impression for description and for the
     * "expo" value; a non-zero tAllowance first runs happily.
     */
    public static void sheridan(final Activity c, final long tAllowance, final String description) {
        prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
        // Set before the try, so passage picks the preloaded ad even if this call then returns
        // early.
        autoShow = false;
        try {
            launchActivity = c;
            appContext = c.getApplicationContext();
            // currentActivity must already be set by sangupt or problem, or this throws into the
            // catch; a different activity class gets the "shorter" toast and nothing is counted.
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if (prefs.getBoolean("sterling", false)) {
                    Toast.makeText(appContext, prefs.getString("shorter", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            carving = description;
            SharedPreferences.Editor editor = prefs.edit();
            // Example: on a day stamped yyyymmdd with description "d", the key is "christian" +
            // yyyymmdd + "d", which pepsi reads back for manuj's impression cap.
            String key = "christian";
            key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + description;
            Long campaignImpressionCount = prefs.getLong(key, 0);
            campaignImpressionCount += 1;
            editor.putLong(key, campaignImpressionCount);

            key = "christian";
            key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
            campaignImpressionCount = prefs.getLong(key, 0);
            campaignImpressionCount += 1;
            editor.putLong(key, campaignImpressionCount);
            editor.apply();
            prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
            // A non-zero tAllowance goes to happily as "clad" with the "control" string; the ad is
            // shown only if artillery later sees RESULT_OK for requestCode, while 0 shows at once.
            if (tAllowance != 0) {
                Intent myIntent = new Intent(appContext, happily.class);
                myIntent.putExtra("clad", tAllowance);
                myIntent.putExtra("control", prefs.getString("control", empty));

                launchActivity.startActivityForResult(myIntent, requestCode);
            } else {
                passage();
            }

        } catch (Exception e) {
            Log.e("kulik", e.getMessage() + logSuffix);
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Counts the impression like sheridan but for the auto-show ad, then starts happily from
     * currentActivity or shows at once; unlike sheridan it does no activity-class check.
     */
    public static void rumble(Activity c, final long tAllowance, final String description) {
        prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);
        // Makes passage show the sangupt ad instead of the preloaded one.
        autoShow = true;
        try {
            carving = description;
            SharedPreferences.Editor editor = prefs.edit();
            String key = "christian";
            key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + description;
            Long campaignImpressionCount = prefs.getLong(key, 0);
            campaignImpressionCount += 1;
            editor.putLong(key, campaignImpressionCount);

            key = "christian";
            key += new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("expo", empty);
            campaignImpressionCount = prefs.getLong(key, 0);
            campaignImpressionCount += 1;
            editor.putLong(key, campaignImpressionCount);
            editor.apply();

            prefs = c.getSharedPreferences("service",Context.MODE_PRIVATE);

            if (tAllowance != 0) {
                SharedPreferences.Editor savedPrefs = prefs.edit();
                // "favourites" takes the "manager" value while happily runs; passage overwrites it
                // with "alaska" if the ad is then shown.
                savedPrefs.putString("favourites", prefs.getString("manager",empty));
                savedPrefs.apply();

                Intent myIntent = new Intent(adContext, happily.class);
                myIntent.putExtra("clad", tAllowance);
                myIntent.putExtra("control", prefs.getString("control", empty));
                // The result returns to currentActivity, which must forward it to artillery for
                // the ad to appear.
                currentActivity.startActivityForResult(myIntent, requestCode);
            } else {
                passage();
            }

        } catch (Exception e) {
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Releases ads of the current network: AdMob references are cleared, Facebook ads are
     * destroyed, and Unity needs nothing; a null adType makes it a no-op.
     */
    public static void pegasus(Activity c) {
        try {
            if (adType != null) {
                if (adType.equals(adMobType)) {
                    if (preloadedAdMobAd != null) {
                        // Dropping the references makes passage's null checks skip any later AdMob
                        // show.
                        preloadedAdMobAd = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (preloadedFbAd != null) {
                        // The destroyed Facebook objects stay referenced in their fields.
                        preloadedFbAd.destroy();
                    }
                    if (fbAd != null) {
                        fbAd.destroy();
                    }
                } else if (adType.equals(unityType)) {
                } else {
                    if (prefs.getBoolean("sterling", false)) {
                        Toast.makeText(c, prefs.getString("yves", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("kulik", e.getMessage());
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Receives the result of happily; only a matching request code with RESULT_OK shows the ad,
     * and any other result drops it with no message.
     */
    static void artillery(int mRequestCode, int resultCode, Intent data) {
        if (mRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                passage();
            }
        }
    }

    /**
     * Shows the ad picked by adType and autoShow, first saving the "alaska" value into
     * "favourites"; AdMob and Facebook skip a null ad with no message, while Unity always calls
     * show.
     */
    static void passage() {
        try {
            // Read once up front, so each branch writes the same value before its show.
            String alaska = prefs.getString("alaska", empty);
            if (adType.equals(adMobType)) {
                if (autoShow) {
                    if (adMobAd != null) {

                        SharedPreferences.Editor savedPrefs = prefs.edit();
                        savedPrefs.putString("favourites", alaska);
                        savedPrefs.apply();
                        adMobAd.show();
                    }
                } else {
                    if (preloadedAdMobAd != null) {
                        SharedPreferences.Editor savedPrefs = prefs.edit();
                        savedPrefs.putString("favourites", alaska);
                        savedPrefs.apply();
                        preloadedAdMobAd.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (autoShow) {
                    if (fbAd != null) {
                        SharedPreferences.Editor savedPrefs = prefs.edit();
                        savedPrefs.putString("favourites", alaska);
                        savedPrefs.apply();
                        fbAd.show();
                    }
                } else {
                    if (preloadedFbAd != null) {
                        SharedPreferences.Editor savedPrefs = prefs.edit();
                        savedPrefs.putString("favourites", alaska);
                        savedPrefs.apply();
                        preloadedFbAd.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // Unity has no ad object to check; show goes straight to the stored placement,
                // which reiki may have cleared for the auto-show case.
                if (autoShow) {
                    SharedPreferences.Editor savedPrefs = prefs.edit();
                    savedPrefs.putString("favourites", alaska);
                    savedPrefs.apply();
                    UnityAds.show(currentActivity, placement);
                } else {
                    SharedPreferences.Editor savedPrefs = prefs.edit();
                    savedPrefs.putString("favourites", alaska);
                    savedPrefs.apply();
                    UnityAds.show(currentActivity, preloadedPlacement);
                }
            } else {
                // An adType that matches no network shows only the optional "yves" toast.
                if (prefs.getBoolean("sterling", false)) {
                    Toast.makeText(appContext, prefs.getString("yves", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("kulik", e.getMessage());
            if (prefs.getBoolean("sterling", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}

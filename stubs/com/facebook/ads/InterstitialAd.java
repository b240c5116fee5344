// Stand-in for the Facebook Audience Network interstitial: no ad service is reached. A load with a
// placement reports onAdLoaded at once; show prints a line naming the placement.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously; the real loadAd answers later.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Reports no onInterstitialDisplayed, which the real one calls.
     */
    public boolean show() {
        loaded = false;
        System.out.println("Facebook interstitial shown: " + placementId);
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}

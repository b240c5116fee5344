// Stand-in for Unity Ads: no ad service is reached. initialize makes ready the placements asked
// about with isReady; show prints a line naming the placement and reports it completed.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    /**
     * Readies only placements already asked about, and at once; the real SDK readies them later.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (String placementId : new LinkedHashSet<>(asked)) {
            if (ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static void show(Activity activity, String placementId) {
        System.out.println("Unity ad shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        // Always COMPLETED, never SKIPPED or ERROR.
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

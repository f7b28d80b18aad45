// Stand-in for the Google Mobile Ads SDK, which no registry here serves: every load hands back an
// interstitial ad that shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Calls back synchronously and never fails, whereas the SDK's load is asynchronous.
        callback.onAdLoaded(new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        });
    }

    public abstract void show(Activity activity);
}

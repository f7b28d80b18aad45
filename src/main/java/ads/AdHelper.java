/*
 * Static helpers that activities call to request ads from the Google Mobile Ads SDK. A banner is
 * requested straight into an AdView taken from the caller's layout, while an interstitial is
 * fetched asynchronously and shown from its load callback. No state is kept between calls, so
 * every interstitial request starts a new load.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's glue to the ad SDK: a banner for each screen and an interstitial ad.
 */
public class AdHelper {

    /** Placeholder ad unit; it names no real account. */
    private static final String INTERSTITIAL_AD_UNIT_ID = "interstitial-ad-unit-placeholder";

    /** Requests a banner ad into the given view. */
    public static void loadBannerAd(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** When show is true, loads an interstitial ad and shows it on the activity. */
    public static void showInterstitialAd(final Activity activity, boolean show) {
        // A false flag returns before any request is built, so no network call is made.
        if (!show) {
            return;
        }
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show(activity);
                    }
                });
    }
}

/*
 * Menu of Hindi poems: onCreate inflates the layout, requests a banner, then binds twenty buttons
 * that each launch one poem activity. Every click handler does the same two steps in order,
 * starting its target activity and then calling AdHelper with true. An interstitial load therefore
 * begins on each tap and is shown on this activity whenever the SDK finishes loading it. Nothing
 * is stored between taps.
 */
package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.belvanix.kidspoems.R;

/**
 * Menu of Hindi poems. Each of the 20 buttons, btnhin1 to btnhin20, opens one poem player
 * activity.
 */
public class MainHindi extends Activity {

    /**
     * Holds the banner view found in main_hindi after setContentView.
     */
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hindi);

        // load and attach the AdMob banner
        adView = (AdView)findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, adView);
        // Runs after setContentView because each lookup returns null when the inflated layout
        // lacks the id, and setting a listener on null would throw.
        bindLevelButtons();
    }

    //Create buttons for Intent
    public void bindLevelButtons(){
        // Captured because `this` inside the listeners means the listener; MainHindi.this in the
        // ad calls names the same activity.
        final Activity activity = this;

        // btnhin1 starts SoundLakdi; the order here, start then ad request, is shared by all
        // twenty handlers.
        Button btnhin1 = (Button) findViewById(R.id.btnhin1);
        btnhin1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, SoundLakdi.class);
                startActivity(intent);
                // The interstitial loads asynchronously, so this returns at once and does not hold
                // up the launch above.
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin2 starts SoundLalaji and asks for a fresh interstitial on every tap.
        Button btnhin2 = (Button) findViewById(R.id.btnhin2);
        btnhin2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, SoundLalaji.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin3 starts SoundMachli; the Intent carries no extras.
        Button btnhin3 = (Button) findViewById(R.id.btnhin3);
        btnhin3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, SoundMachli.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin4 starts Soundaaloo, then requests an interstitial.
        Button btnhin4 = (Button) findViewById(R.id.btnhin4);
        btnhin4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundaaloo.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin5 starts Soundaaloobola, then requests an interstitial.
        Button btnhin5 = (Button) findViewById(R.id.btnhin5);
        btnhin5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundaaloobola.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin6 starts Soundbandar; the Intent carries no extras.
        Button btnhin6 = (Button) findViewById(R.id.btnhin6);
        btnhin6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundbandar.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin7 starts Soundbillimousi, then requests an interstitial.
        Button btnhin7 = (Button) findViewById(R.id.btnhin7);
        btnhin7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundbillimousi.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin8 starts Soundchandamama, then requests an interstitial.
        Button btnhin8 = (Button) findViewById(R.id.btnhin8);
        btnhin8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundchandamama.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin9 starts Soundchunu; the Intent carries no extras.
        Button btnhin9 = (Button) findViewById(R.id.btnhin9);
        btnhin9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundchunu.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin10 starts Sounddakiya, then requests an interstitial.
        Button btnhin10 = (Button) findViewById(R.id.btnhin10);
        btnhin10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Sounddakiya.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin11 starts Sounddhobi, then requests an interstitial.
        Button btnhin11 = (Button) findViewById(R.id.btnhin11);
        btnhin11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Sounddhobi.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin12 starts Soundmammi; the Intent carries no extras.
        Button btnhin12 = (Button) findViewById(R.id.btnhin12);
        btnhin12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundmammi.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin13 starts Soundmerigudiya, then requests an interstitial.
        Button btnhin13 = (Button) findViewById(R.id.btnhin13);
        btnhin13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundmerigudiya.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin14 starts Soundnanimaa, then requests an interstitial.
        Button btnhin14 = (Button) findViewById(R.id.btnhin14);
        btnhin14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundnanimaa.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin15 starts Soundnaniteri; the Intent carries no extras.
        Button btnhin15 = (Button) findViewById(R.id.btnhin15);
        btnhin15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundnaniteri.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin16 starts Soundpani, then requests an interstitial.
        Button btnhin16 = (Button) findViewById(R.id.btnhin16);
        btnhin16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundpani.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin17 starts Soundsher, then requests an interstitial.
        Button btnhin17 = (Button) findViewById(R.id.btnhin17);
        btnhin17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundsher.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin18 starts Soundtitli; the Intent carries no extras.
        Button btnhin18 = (Button) findViewById(R.id.btnhin18);
        btnhin18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundtitli.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin19 starts Soundtitlirani, then requests an interstitial.
        Button btnhin19 = (Button) findViewById(R.id.btnhin19);
        btnhin19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Soundtitlirani.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });

        // btnhin20, the last button, starts Sounduparpankha and requests an interstitial like the
        // others.
        Button btnhin20 = (Button) findViewById(R.id.btnhin20);
        btnhin20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(activity, Sounduparpankha.class);
                startActivity(intent);
                AdHelper.showInterstitialAd(MainHindi.this, true);
            }
        });
    }

}

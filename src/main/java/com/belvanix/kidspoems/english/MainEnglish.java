/*
 * Shows the English poem menu. onCreate removes the title bar, inflates main_english and starts a
 * banner ad, then calls bindLevelButtons, which gives each of the 34 buttons btneng1 to btneng34
 * its own click listener. A tap builds an explicit Intent for one poem activity, starts it, and
 * then asks AdHelper for an interstitial with the same arguments every time. The only state the
 * listeners share is the final activity reference captured in bindLevelButtons. The views must
 * exist in main_english before the buttons are looked up.
 */
package com.belvanix.kidspoems.english;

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
 * Holds no poem data itself; which poem opens depends only on which button id was tapped, through
 * the pairing of ids and classes in bindLevelButtons.
 */
public class MainEnglish extends Activity {

    /**
     * Assigned in onCreate from the inflated layout and null before that; findViewById yields null
     * here if main_english has no view with id adView.
     */
    public AdView adView;


	/**
	 * The steps run in a fixed order: window feature, super call, layout, banner, buttons; the
	 * last two depend on the views that setContentView creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added to the window; moved below
		// setContentView, this call makes Android throw an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
                super.onCreate(savedInstanceState);
		// Every findViewById below searches this layout, so a button id absent from main_english
		// comes back as null.
		setContentView(R.layout.main_english);

                // load and attach the AdMob banner
                adView = (AdView)findViewById(R.id.adView);
                // AdHelper receives whatever findViewById returned, including null when the layout
                // has no adView; what is loaded and shown is decided inside AdHelper.
                AdHelper.loadBannerAd(this, adView);
                // Provide Level Buttons
                bindLevelButtons();
        }

        //Create buttons for Intent
        public void bindLevelButtons(){
                // Inside the anonymous listeners below, this means the listener, not a Context.
                // The activity is therefore kept in a final local that each listener captures for
                // its Intent; MainEnglish.this, used for the ad call, names the same object.
                final Activity activity = this;

                // When the btn is clicked the activity fires
                Button btneng1 = (Button) findViewById(R.id.btneng1);
                // Each button gets its own anonymous listener here. Every later tap runs onClick
                // on the main thread, builds a fresh Intent and calls startActivity again.
                btneng1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                //Instantiate an Intent with the class of the activity
                                Intent intent = new Intent(activity, Soundone.class);
                                // Each target class must be declared in the manifest, or
                                // startActivity throws ActivityNotFoundException. The launch is
                                // queued, so showInterstitialAd below still runs in this activity.
                                startActivity(intent);
                                // Every button makes the same showInterstitialAd call with true,
                                // whichever poem is picked.
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // Buttons 2 to 34 repeat the first block exactly: look up the id, then attach a
                // listener that starts one class and requests an interstitial. Only the id and the
                // class differ, and nothing checks that they match, so swapping two class names
                // swaps which poem each button opens without any compile error.
                Button btneng2 = (Button) findViewById(R.id.btneng2);
                btneng2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // An explicit Intent names its target class, so Android resolves
                                // it by component alone, with no action string or intent filter
                                // involved.
                                Intent intent = new Intent(activity, Soundbaba.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // If R.id.btneng3 is absent from main_english, findViewById returns null and
                // setOnClickListener throws a NullPointerException inside onCreate, so the menu
                // fails to open instead of showing one dead button.
                Button btneng3 = (Button) findViewById(R.id.btneng3);
                btneng3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundsit.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // The cast succeeds only if the view with this id is a Button or a subclass of it;
                // any other view type throws ClassCastException at this line.
                Button btneng4 = (Button) findViewById(R.id.btneng4);
                btneng4.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Sounddigger.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // Each block declares its own local Button, so the variable ends with
                // bindLevelButtons; the button itself stays in the view tree and keeps its
                // listener.
                Button btneng5 = (Button) findViewById(R.id.btneng5);
                btneng5.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundsnowman.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // All 34 lookups and bindings run once per onCreate, so every recreation of this
                // activity repeats them from the start.
                Button btneng6 = (Button) findViewById(R.id.btneng6);
                btneng6.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundgopher.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng7 = (Button) findViewById(R.id.btneng7);
                btneng7.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundlittle.class);
                                startActivity(intent);
                                // The interstitial is requested with the menu activity as its
                                // context, not with the poem screen that startActivity is about to
                                // bring up.
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // The order of blocks here does not set the order on screen; positions come from
                // main_english, and this code only attaches handlers by id.
                Button btneng8 = (Button) findViewById(R.id.btneng8);
                btneng8.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundchoo.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng9 = (Button) findViewById(R.id.btneng9);
                btneng9.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // The Intent carries no extras. Soundabcd and Soundahunting, for
                                // example, pick their content from their own static arrays at
                                // trackIndex 0, so each poem needs its own class.
                                Intent intent = new Intent(activity, Soundteddy.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                // A View keeps only one OnClickListener, so setOnClickListener replaces any
                // earlier one; calling bindLevelButtons a second time leaves each button with one
                // fresh listener, not two.
                Button btneng10 = (Button) findViewById(R.id.btneng10);
                btneng10.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundtheold.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng11 = (Button) findViewById(R.id.btneng11);
                btneng11.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // Soundabcd also calls AdHelper.showInterstitialAd(this, true) in
                                // its own onCreate, so one tap here makes two requests: this one
                                // from the menu right after startActivity, then the poem screen's
                                // own when it is created.
                                Intent intent = new Intent(activity, Soundabcd.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng12 = (Button) findViewById(R.id.btneng12);
                btneng12.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundpuccy.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng13 = (Button) findViewById(R.id.btneng13);
                btneng13.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundtoday.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng14 = (Button) findViewById(R.id.btneng14);
                btneng14.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundfarmer.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng15 = (Button) findViewById(R.id.btneng15);
                btneng15.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // Soundbilly here and Soundbill at btneng22 are separate classes
                                // with separate Intents; editing one block changes only its own
                                // button.
                                Intent intent = new Intent(activity, Soundbilly.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng16 = (Button) findViewById(R.id.btneng16);
                btneng16.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundtwinkle.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng17 = (Button) findViewById(R.id.btneng17);
                btneng17.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // Each listener holds a reference to this activity, both through
                                // the captured local and through the outer-instance pointer that
                                // every anonymous inner class carries.
                                Intent intent = new Intent(activity, Soundwillie.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng18 = (Button) findViewById(R.id.btneng18);
                btneng18.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // Soundoldking and Soundtheold at btneng10 are distinct targets,
                                // so the two buttons open different screens.
                                Intent intent = new Intent(activity, Soundoldking.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng19 = (Button) findViewById(R.id.btneng19);
                btneng19.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundbluebird.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng20 = (Button) findViewById(R.id.btneng20);
                btneng20.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundonetwothree.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng21 = (Button) findViewById(R.id.btneng21);
                btneng21.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundclap.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng22 = (Button) findViewById(R.id.btneng22);
                btneng22.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // No block checks whether a poem screen is already open; each tap
                                // calls startActivity whatever the current task already holds.
                                Intent intent = new Intent(activity, Soundbill.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                               }
                });

                Button btneng23 = (Button) findViewById(R.id.btneng23);
                btneng23.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundinthe.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng24 = (Button) findViewById(R.id.btneng24);
                btneng24.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundilike.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng25 = (Button) findViewById(R.id.btneng25);
                btneng25.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundanowl.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng26 = (Button) findViewById(R.id.btneng26);
                btneng26.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundallison.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng27 = (Button) findViewById(R.id.btneng27);
                btneng27.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                // Soundahunting creates its MediaPlayer in onCreate but starts it
                                // only when its play button is tapped, so this poem's screen opens
                                // silent with the title and lyrics already shown, and it also
                                // requests its own interstitial.
                                Intent intent = new Intent(activity, Soundahunting.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng28 = (Button) findViewById(R.id.btneng28);
                btneng28.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundfivegreen.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng29 = (Button) findViewById(R.id.btneng29);
                btneng29.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundenormous.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng30 = (Button) findViewById(R.id.btneng30);
                btneng30.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundthere.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng31 = (Button) findViewById(R.id.btneng31);
                btneng31.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundegg.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng32 = (Button) findViewById(R.id.btneng32);
                btneng32.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Sounddump.class);
                                // Nothing here counts or lists the buttons, so a new button in
                                // main_english does nothing until it gets its own block like this
                                // one.
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng33 = (Button) findViewById(R.id.btneng33);
                btneng33.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Sounddancing.class);
                                startActivity(intent);
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });

                Button btneng34 = (Button) findViewById(R.id.btneng34);
                btneng34.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                                Intent intent = new Intent(activity, Soundibought.class);
                                startActivity(intent);
                                // This is the last binding; after it bindLevelButtons returns and
                                // onCreate ends with all 34 listeners in place.
                                AdHelper.showInterstitialAd(MainEnglish.this, true);
                                }
                });
        }

}

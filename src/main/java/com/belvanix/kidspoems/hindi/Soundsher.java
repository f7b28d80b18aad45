/*
 * Shows one poem with its bundled recording on the shared song layout and controls playback
 * through a play/pause image and a seek bar. Setup happens in onCreate: views are found, the title
 * and the HTML-marked poem are set, a MediaPlayer is created for the single resource, and the
 * click, touch, buffering and completion listeners are attached. A click reads the duration, sets
 * the seek bar's range and toggles start or pause, then calls updateProgress. That method
 * reschedules itself every 100 ms through the shared Handler for as long as the player reports it
 * is playing. onDestroy stops and releases the player and cancels the queued tick.
 */
package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Soundsher extends Activity {
    //song name
    public static String[] titleTexts = {
            "\u0936\u0947\u0930 \u0915\u0940 \u092c\u093e\u0930\u093e\u0924 \u092e\u0947"
    };

    //song poem
    public static String[] poemTexts = {
            "\u0936\u0947\u0930 \u0915\u0940 \u092c\u093e\u0930\u093e\u0924 \u092e\u0947,<br>\u0927\u0941\u092e \u092e\u091a\u0947\u0917\u0940 \u0930\u093e\u0924 \u092e\u0947|<br>\u0939\u093e\u0925\u0940 \u0915\u0940 \u0938\u0935\u093e\u0930\u0940 \u0939\u094b\u0917\u0940,<br>\u092a\u0940\u091b\u0947 \u0918\u094b\u0921\u093e-\u0917\u093e\u0921\u0940 \u0939\u094b\u0917\u0940<br>\u092d\u093e\u0932\u0942 \u0922\u094b\u0932 \u092c\u091c\u093e\u090f\u0917\u093e,<br>\u0917\u0927\u093e \u0924\u093e\u0928 \u0938\u0941\u0928\u093e\u090f\u0917\u093e| <br>\u092c\u0928\u094d\u0926\u0930 \u0928\u093e\u091a \u0926\u093f\u0916\u093e\u092f\u0947\u0917\u093e|<br>\u0926\u0942\u0932\u094d\u0939\u093e \u0926\u0941\u0932\u094d\u0939\u0928 \u0938\u093e\u0925 \u092e\u0947,<br>\u091d\u0942\u092e\u0947\u0902\u0917\u0947 \u0939\u092e \u0930\u093e\u0924 \u092e\u0947<br>\u0936\u0947\u0930 \u0915\u0940 \u092c\u093e\u0930\u093e\u0924 \u092e\u0947, <br>\u0927\u0942\u092e \u092e\u091a\u0947\u0917\u0940 \u0930\u093e\u0924 \u092e\u0947 | <br>\u0936\u0947\u0930 \u0915\u0940 \u092c\u093e\u0930\u093e\u0924 \u092e\u0947,<br>\u0927\u0941\u092e \u092e\u091a\u0947\u0917\u0940 \u0930\u093e\u0924 \u092e\u0947|<br>\u0939\u093e\u0925\u0940 \u0915\u0940 \u0938\u0935\u093e\u0930\u0940 \u0939\u094b\u0917\u0940,<br>\u092a\u0940\u091b\u0947 \u0918\u094b\u0921\u093e-\u0917\u093e\u0921\u0940 \u0939\u094b\u0917\u0940<br>\u092d\u093e\u0932\u0942 \u0922\u094b\u0932 \u092c\u091c\u093e\u090f\u0917\u093e,<br>\u0917\u0927\u093e \u0924\u093e\u0928 \u0938\u0941\u0928\u093e\u090f\u0917\u093e| <br>\u092c\u0928\u094d\u0926\u0930 \u0928\u093e\u091a \u0926\u093f\u0916\u093e\u092f\u0947\u0917\u093e|<br>\u0926\u0942\u0932\u094d\u0939\u093e \u0926\u0941\u0932\u094d\u0939\u0928 \u0938\u093e\u0925 \u092e\u0947,<br>\u091d\u0942\u092e\u0947\u0902\u0917\u0947 \u0939\u092e \u0930\u093e\u0924 \u092e\u0947<br>\u0936\u0947\u0930 \u0915\u0940 \u092c\u093e\u0930\u093e\u0924 \u092e\u0947, <br>\u0927\u0942\u092e \u092e\u091a\u0947\u0917\u0940 \u0930\u093e\u0924 \u092e\u0947 | <br>"
    };

    //song resource
    public static int[] audioResIds = {
            R.raw.saher
    };
    public AdView adView;
    ImageView playButton;
    SeekBar seekBar;
    TextView titleText, poemText, positionText, durationText;
    /**
     * Bound to the looper of the thread constructing the activity, the main thread, so every
     * delayed tick executes on the UI thread and can touch the views.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the most recently posted tick so it can be cancelled, either before a new one replaces
     * it or in onDestroy.
     */
    Runnable progressUpdater;
    private MediaPlayer mediaPlayer;
    /**
     * Set from the player on each click, in milliseconds; used only to build the total time text.
     */
    private int duration;
    /**
     * Never assigned in this class, so it stays at its default of 0 and reads the single entry in
     * each array.
     */
    int trackIndex;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing when the player is stopped, which is how the polling loop terminates after a
     * pause or at the end of the track.
     */
    private void updateProgress() {

        if (mediaPlayer.isPlaying()) {

            // Dropping the previous tick first prevents two loops from running side by side when a
            // click arrives while a tick is still queued.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    // The text uses the position at tick time, 100 ms after the bar was set.
                    // Example: 125000 ms gives minute 2 and second 5, shown as "02.05".
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int second = currentPosition / 1000 % 60;
                    int minute = currentPosition / 60000 % 60;
                    String sMinute = "0" + minute;
                    String currentTime = sMinute + (second < 10 ? ".0" : ".") + second;
                    positionText.setText(currentTime);// display the current progress
                }
            };
            // The bar is measured in milliseconds because the click handler sets its maximum to
            // the track duration, so this position maps straight onto it.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());// progress bar update
            handler.postDelayed(progressUpdater, 100);// loop
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-read on every click; 95000 ms yields minute 1 and second 35, shown as
                // "01.35".
                duration = mediaPlayer.getDuration();
                int second = duration / 1000 % 60;// get the total duration (by second)
                int minute = duration / 60000 % 60;// get the total duration (by minute)
                String sMinute = "0" + minute;
                String totalTime = sMinute + (second < 10 ? ".0" : ".") + second;
                durationText.setText(totalTime);// display the total time
                // Must be set before the loop starts so progress values, which are positions in
                // milliseconds, fall inside the bar's range.
                seekBar.setMax(mediaPlayer.getDuration());// progress bar
                if (!mediaPlayer.isPlaying()) {
                    // 1. play sound
                    mediaPlayer.start();
                    // 2. change play image to pause image
                    playButton.setImageResource(R.drawable.ic_pause);
                    //3. indicator
                    positionText.clearAnimation();
                } else {
                    // Pausing makes isPlaying false, so the tick still queued fires once more and
                    // then stops rescheduling.
                    mediaPlayer.pause();
                    //3. indicator
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    // The alpha goes from invisible to fully visible each second and repeats
                    // without end, making the position text blink until a later play click clears
                    // it.
                    anim.setDuration(1000);
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    // 2. change pause image to play image
                    playButton.setImageResource(R.drawable.ic_play);
                }
                // Starts the loop only when the click began playback; after a pause the call
                // returns without posting.
                updateProgress();// update the progress bar
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature after setContentView is not allowed, so this precedes both
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        //ads admob
        AdHelper.loadBannerAd(this, adView = (AdView) findViewById(R.id.adViewSound));

        // views
        titleText = (TextView) findViewById(R.id.m_title_linear);
        poemText = (TextView) findViewById(R.id.main_poem);
        positionText = (TextView) findViewById(R.id.text_curr_time);
        durationText = (TextView) findViewById(R.id.text_duration);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.play_button);

        // set title / poem
        titleText.setText(titleTexts[trackIndex]);
        // Html.fromHtml parses the <br> tags; converting the Spanned to a String then keeps the
        // text and line breaks but drops any styling.
        Spanned spanned = Html.fromHtml(poemTexts[trackIndex]);
        String parsedPoem = spanned.toString();
        poemText.setText(parsedPoem);

        // The application context is passed, and create returns a prepared player, so start can be
        // called on the first click.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);
        setupPlayButton();

        // update song position when you drag the seekbar
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                // playing or paused.
                if (v.onTouchEvent(event)) {
                    SeekBar sb = (SeekBar) v;
                    int playPosition = sb.getProgress();
                    mediaPlayer.seekTo(playPosition);
                }
                // Consuming every touch here means the SeekBar's own touch handling runs only
                // through the onTouchEvent call above.
                return true;
            }
        });

        // show buffering progress on the seekbar
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Scales the buffered percentage to milliseconds on the bar: 40 percent of a 50000
                // maximum marks 20000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // when song ends
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only swaps the icon back to play; the blink animation is not started, and the
                // tick loop stops because the player no longer reports playing.
                playButton.setImageResource(R.drawable.ic_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // free the resource
        mediaPlayer.stop();
        mediaPlayer.release();
        // The queued tick is cancelled below within the same main-thread call, so it cannot fire
        // after the player has been released.
        mediaPlayer = null;

        // kill progress update
        handler.removeCallbacks(progressUpdater);
    }
}

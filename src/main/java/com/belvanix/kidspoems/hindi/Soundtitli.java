/*
 * Presents a single poem and its audio recording on the shared song layout, with play/pause
 * control, a seek bar and elapsed and total time labels. The static arrays hold the title, the
 * poem as HTML and the audio resource, and onCreate reads one entry of each to fill the views and
 * build the MediaPlayer. The play-button listener toggles the player and calls updateProgress,
 * which, while playback continues, sets the seek bar and posts a Runnable on the shared Handler
 * that re-enters updateProgress 100 ms later. Seek-bar touches move the player to the thumb's
 * position, and onDestroy stops and releases the player and removes the queued Runnable.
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

public class Soundtitli extends Activity {
    //song name
    public static String[] titleTexts = {
            "\u0924\u093f\u0924\u0932\u0940 \u0909\u0921\u0940"
    };

    //song poem
    public static String[] poemTexts = {
            "\u0924\u093f\u0924\u0932\u0940 \u0909\u0921\u0940 \u0909\u0921\u093c \u0928\u093e \u0938\u0915\u0940,<br>\u092c\u0938 \u092e\u0947\u0902 \u091a\u095d\u0940, \u0914\u0930 \u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940,<br>\u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940 \u0930\u094b\u0928\u0947 \u0932\u0917\u0940,<br>\u092b\u0942\u0932 \u0928\u0947 \u0915\u0939\u093e \u0906\u091c\u093e \u092e\u0947\u0930\u0947 \u092a\u093e\u0938,<br>\u0924\u093f\u0924\u0932\u0940 \u092c\u094b\u0932\u0940 \u092e\u0948 \u091a\u0932\u0940 \u0906\u0915\u093e\u0936 ||<br><br>\u0924\u093f\u0924\u0932\u0940 \u0909\u0921\u0940 \u0909\u0921\u093c \u0928\u093e \u0938\u0915\u0940,<br>\u091f\u094d\u0930\u0947\u0928 \u092e\u0947\u0902 \u091a\u095d\u0940, \u0914\u0930 \u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940,<br>\u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940 \u0930\u094b\u0928\u0947 \u0932\u0917\u0940,<br>\u092b\u0942\u0932 \u0928\u0947 \u0915\u0939\u093e \u0906\u091c\u093e \u092e\u0947\u0930\u0947 \u092a\u093e\u0938,<br>\u0924\u093f\u0924\u0932\u0940 \u092c\u094b\u0932\u0940 \u092e\u0948 \u091a\u0932\u0940 \u0906\u0915\u093e\u0936 ||<br><br>\u0924\u093f\u0924\u0932\u0940 \u0909\u0921\u0940 \u0909\u0921\u093c \u0928\u093e \u0938\u0915\u0940,<br>\u092a\u094d\u0932\u0947\u0928 \u092e\u0947\u0902 \u091a\u095d\u0940, \u0914\u0930 \u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940,<br>\u0938\u093f\u091f \u0928\u093e \u092e\u093f\u0932\u0940 \u0930\u094b\u0928\u0947 \u0932\u0917\u0940,<br>\u092b\u0942\u0932 \u0928\u0947 \u092a\u0942\u091b\u093e \u091c\u093e\u0928\u093e \u0939\u0948 \u0915\u0939\u093e\u0901,<br>\u091c\u093e\u0928\u093e \u0939\u0948 \u092e\u091d\u0947 \u092c\u093e\u0926\u0932\u094b\u0902 \u0915\u0947 \u092a\u093e\u0938<br>\u092b\u0942\u0932 \u0928\u0947 \u0915\u0939\u093e \u091a\u0932\u094b \u092e\u0947\u0930\u0947 \u0938\u093e\u0925 <br>\u0906\u0913 \u0939\u092e \u092c\u093e\u0926\u0932\u094b\u0902 \u0915\u0947 \u092a\u093e\u0938 ||"
    };

    //song resource
    public static int[] audioResIds = {
            R.raw.titli
    };
    public AdView adView;
    ImageView playButton;
    SeekBar seekBar;
    TextView titleText, poemText, positionText, durationText;
    /**
     * Made while the activity is being constructed on the main thread, so it posts to the main
     * looper and the ticks may change views without switching threads.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced by updateProgress on each call while playing; only the latest one can be cancelled
     * through this field.
     */
    Runnable progressUpdater;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the track length in milliseconds as read on the latest click.
     */
    private int duration;
    /**
     * This class never assigns it, so it is 0 and indexes the only entry in titleTexts, poemTexts
     * and audioResIds.
     */
    int trackIndex;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs the polling loop: each tick calls back here, and the loop stops at the first call that
     * finds the player not playing.
     */
    private void updateProgress() {

        if (mediaPlayer.isPlaying()) {

            // Removing first keeps a single tick queued, so repeated clicks do not speed up the
            // updates.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    // Position in milliseconds shown as "0" + minutes + "." + seconds, seconds
                    // padded to two digits: 7000 ms shows "00.07".
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int second = currentPosition / 1000 % 60;
                    int minute = currentPosition / 60000 % 60;
                    String sMinute = "0" + minute;
                    String currentTime = sMinute + (second < 10 ? ".0" : ".") + second;
                    positionText.setText(currentTime);// display the current progress
                }
            };
            // The position in milliseconds suits the bar directly because its maximum is the
            // duration in milliseconds; 45000 of 90000 sits at the midpoint.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());// progress bar update
            handler.postDelayed(progressUpdater, 100);// loop
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetched on every click, so the label shows the length even if this is the first
                // interaction: 62000 ms gives "01.02".
                duration = mediaPlayer.getDuration();
                int second = duration / 1000 % 60;// get the total duration (by second)
                int minute = duration / 60000 % 60;// get the total duration (by minute)
                String sMinute = "0" + minute;
                String totalTime = sMinute + (second < 10 ? ".0" : ".") + second;
                durationText.setText(totalTime);// display the total time
                // Setting the range here, before playback starts, keeps the progress values within
                // bounds.
                seekBar.setMax(mediaPlayer.getDuration());// progress bar
                if (!mediaPlayer.isPlaying()) {
                    // 1. play sound
                    mediaPlayer.start();
                    // 2. change play image to pause image
                    playButton.setImageResource(R.drawable.ic_pause);
                    //3. indicator
                    positionText.clearAnimation();
                } else {
                    // No new tick is posted after this, because the call to updateProgress below
                    // and the one already queued both see a paused player.
                    mediaPlayer.pause();
                    //3. indicator
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    // The position text fades in from transparent over 1000 ms after a 20 ms delay
                    // and repeats forever, giving a blinking label while paused until the next
                    // play click clears it.
                    anim.setDuration(1000);
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    // 2. change pause image to play image
                    playButton.setImageResource(R.drawable.ic_play);
                }
                // When playback has just started this call begins the loop; when it has just
                // paused it returns without posting anything.
                updateProgress();// update the progress bar
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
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
        // Parsing turns the <br> markup into newlines, and toString then discards any styling
        // spans, leaving plain text for the TextView.
        Spanned spanned = Html.fromHtml(poemTexts[trackIndex]);
        String parsedPoem = spanned.toString();
        poemText.setText(parsedPoem);

        // create returns a player already prepared from the raw resource, so the first click can
        // start it without a prepare call.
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
                // Returning true consumes every touch, so the SeekBar processes it only through
                // the onTouchEvent call above.
                return true;
            }
        });

        // show buffering progress on the seekbar
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Maps the buffered share onto the millisecond scale: 50 percent of a 90000
                // maximum marks 45000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // when song ends
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The icon returns to play; the tick loop ends by itself because isPlaying is
                // false once the track completes.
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
        // The queued tick is removed just below in the same main-thread call, so it never runs
        // against the released player.
        mediaPlayer = null;

        // kill progress update
        handler.removeCallbacks(progressUpdater);
    }
}

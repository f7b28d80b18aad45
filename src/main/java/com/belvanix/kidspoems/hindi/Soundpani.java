/*
 * Plays one bundled audio track and shows its title and poem on the shared song layout, with a
 * seek bar and elapsed and total time readouts. onCreate binds the views, shows the poem as plain
 * text, creates the MediaPlayer, and then wires the play button, the seek bar touch and the
 * player's buffering and completion callbacks. Each play-button click toggles playback and calls
 * updateProgress. While the player is playing, updateProgress moves the seek bar and posts a
 * Runnable 100 ms later that calls it again, so the loop ends on the first tick after playback
 * stops. onDestroy releases the player and drops the pending tick.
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

public class Soundpani extends Activity {

    //song name
    public static String[] titleTexts = {
            "\u092a\u093e\u0928\u0940 \u092c\u0930\u0938\u093e"
    };
    /**
     * Each entry marks its line breaks with <br>; onCreate passes it through Html.fromHtml so they
     * become newlines rather than showing as tags.
     */
    public static String[] poemTexts = {
            " \u092a\u093e\u0928\u0940 \u092c\u0930\u0938\u093e \u091b\u092e \u091b\u092e \u091b\u092e<br>\u0909\u092a\u0930 \u091b\u093e\u0924\u093e \u0928\u093f\u091a\u0947 \u0939\u092e <br>\u091b\u093e\u0924\u093e \u0932\u0947\u0915\u0930 \u0928\u093f\u0905\u0915\u0932\u0947 \u0939\u092e, <br>\u092a\u0948\u0930 \u092b\u093f\u0938\u0932 \u0917\u092f\u093e, \u0917\u093f\u0930 \u0917\u090f \u0939\u092e |<br>"
    };

    //song resource
    public static int[] audioResIds = {
            R.raw.pani
    };
    public AdView adView;
    ImageView playButton;
    SeekBar seekBar;
    TextView titleText, poemText, positionText, durationText;
    /**
     * Created during field initialisation on the thread that builds the activity, so the posted
     * ticks run on the UI thread and may update views directly.
     */
    private final Handler handler = new Handler();
    Runnable progressUpdater;
    private MediaPlayer mediaPlayer;
    private int duration;

    /**
     * Not assigned anywhere in this class, so it keeps Java's default of 0 and selects the single
     * entry of each array.
     */
    int trackIndex;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Cancelling before replacing keeps at most one tick queued, even when a click and a
            // running tick both reach this method.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // Milliseconds become "0m.ss", seconds padded to two digits: 65000 ms gives "01.05".
                    int second = currentPosition / 1000 % 60;
                    int minute = currentPosition / 60000 % 60;
                    String sMinute = "0" + minute;
                    String currentTime = sMinute + (second < 10 ? ".0" : ".") + second;
                    positionText.setText(currentTime);// display the current progress
                }
            };
            // The seek bar's maximum is the track length in milliseconds, so setting progress to
            // the position in milliseconds is enough: 30000 of 60000 puts the thumb halfway.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());// progress bar update
            handler.postDelayed(progressUpdater, 100);// loop
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read on every click and shown as total time, for example 185000 ms gives minute
                // 3 and second 5, displayed "03.05".
                duration = mediaPlayer.getDuration();
                int second = duration / 1000 % 60;// get the total duration (by second)
                int minute = duration / 60000 % 60;// get the total duration (by minute)
                String sMinute = "0" + minute;
                String totalTime = sMinute + (second < 10 ? ".0" : ".") + second;
                durationText.setText(totalTime);// display the total time
                seekBar.setMax(mediaPlayer.getDuration());// progress bar
                if (!mediaPlayer.isPlaying()) {
                    // 1. play sound
                    mediaPlayer.start();
                    // 2. change play image to pause image
                    playButton.setImageResource(R.drawable.ic_pause);
                    //3. indicator
                    positionText.clearAnimation();
                } else {
                    // The tick already queued still runs once, finds the player stopped, posts
                    // nothing further and leaves the last position on screen.
                    mediaPlayer.pause();
                    //3. indicator
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    // Fades the position text in over one second after a 20 ms offset, repeating
                    // until the play branch clears it, so it blinks while paused.
                    anim.setDuration(1000);
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    // 2. change pause image to play image
                    playButton.setImageResource(R.drawable.ic_play);
                }
                // After a start this begins the tick loop; after a pause isPlaying is false and
                // nothing is posted.
                updateProgress();// update the progress bar
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        AdHelper.loadBannerAd(this, adView = (AdView) findViewById(R.id.adViewSound));
        titleText = (TextView) findViewById(R.id.m_title_linear);
        poemText = (TextView) findViewById(R.id.main_poem);
        positionText = (TextView) findViewById(R.id.text_curr_time);
        durationText = (TextView) findViewById(R.id.text_duration);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.play_button);

        // set title / poem
        titleText.setText(titleTexts[trackIndex]);
        // toString keeps only the text with its newlines and discards any styling spans.
        Spanned spanned = Html.fromHtml(poemTexts[trackIndex]);
        String parsedPoem = spanned.toString();
        poemText.setText(parsedPoem);

        // create returns a player that is already prepared, so the first click can call start
        // without a separate prepare step.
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
                // Returning true consumes the touch, so the SeekBar sees it only through the
                // explicit onTouchEvent call above.
                return true;
            }
        });

        // show buffering progress on the seekbar
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Converts percent to the bar's scale: with a maximum of 60000, 25 percent marks
                // 15000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // when song ends
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the icon is reset; the tick loop ends on its own because isPlaying is now
                // false.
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
        // The pending tick is removed later in this same call on the main thread, so no tick runs
        // against the released player.
        mediaPlayer = null;

        // kill progress update
        handler.removeCallbacks(progressUpdater);
    }
}

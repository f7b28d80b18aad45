/*
 * Pairs one poem with its audio track: onCreate shows the title and the flattened HTML text for
 * index, loads the banner ad and creates the MediaPlayer. It then hooks up the play button, the
 * seek bar and the player callbacks. A click starts or pauses playback; while audio plays,
 * updateProgress reposts a handler tick every 100 ms that moves the seek bar and rewrites the
 * elapsed time label. Pausing makes that label blink, and onDestroy releases the player and
 * cancels the pending tick.
 */
package com.belvanix.kidspoems.english;

import ads.AdHelper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Soundegg extends Activity {

    private MediaPlayer player;

    TextView timeText ;
    /**
     * Refreshed from the player on every click and only read within that click.
     */
    private int durationMs;
    SeekBar seekBar;
    TextView durationText;
    /**
     * Points at the tick queued on the handler, so later calls and onDestroy can cancel it.
     */
    Runnable progressUpdater;
    TextView titleText;
    TextView bodyText;
    ImageView playButton;
    public AdView adView;

    public static String[] titles = {
            "Egg Shaker",
    };
    public static String[] poemTexts = {
            "One, two, three, four <br> shake, shake, shake ...... stop, <br> shake, shake, shake ...... stop,<br> If you have a pink egg, shake your egg, shake your egg<br>" +
                    "If you have a pink egg shake your egg<br>" +
                    "If you have a purple egg shake your egg, if you have a purple egg shake your egg<br>" +
                    "If you have a blue egg, shake your egg, shake your egg,<br>" +
                    "If you have a blue egg, shake your egg.<br><br>" +
                    "Everybody shake your egg. <br>" +
                    "Shake, shake, shake your egg<br>" +
                    "Everybody shake your egg.<br>" +
                    "Shake, shake, shake your egg<br>" +
                    "Shake, shake, shake, and shake, shake, shake a-shake<br>" +
                    "Shake your egg, shake your egg"

    };

    /**
     * One raw audio resource per poem, at the same position as its title and text.
     */
    public static int[] audioResIds = {
            R.raw.egg_shaker
    };

    int index;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the activity, so
     * ticks run on the UI thread.
     */
    private final Handler handler = new Handler();


    /**
     * Runs only while the player is playing: it swaps the queued tick for a new one, sets the seek
     * bar to the current millisecond position and posts the tick for 100 ms later. Because the
     * tick calls this method again before updating the label, the loop sustains itself and stops
     * posting once playback pauses or completes.
     */
    private void updateProgress() {
        if (player.isPlaying())
        {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    // Displaying time completed playing
                    int currentPosition = player.getCurrentPosition();
                    // Example: 95000 ms gives sec 35 and min 1, shown as "01.35". 5000 ms shows as
                    // "00.05".
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String seconds = String.valueOf(sec);
                    String minutes = "0" + min;
                    String songTime = minutes + (sec < 10 ? ".0" : ".") +seconds;
                    timeText.setText(songTime);
                }
            };
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: 70000 ms gives sec 10 and min 1, shown as "01.10".
                durationMs = player.getDuration();
                // Displaying Total Duration time
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String seconds = String.valueOf(sec);
                String minutes = "0" + min;
                String songTime = minutes + (sec < 10 ? ".0" : ".") + seconds;
                durationText.setText(songTime);

                // Makes the seek bar units milliseconds, matching the progress set in
                // updateProgress and the seekTo on touch.
                seekBar.setMax(player.getDuration());
                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.control_pause);
                    // Cancels the pause blink so the label stays steady while playing.
                    timeText.clearAnimation();

                } else {
                    player.pause();
                    // Fades the label in over 1000 ms after a 20 ms offset and repeats forever, so
                    // the paused time blinks.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);

                    timeText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.control_play);

                }

                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView; window features can't be requested after content is
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        this.adView  = (AdView)findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, this.adView);
        titleText = (TextView) findViewById(R.id.txtTitle);
        bodyText = (TextView) findViewById(R.id.txtBody);
        timeText = (TextView) findViewById(R.id.currentTimeTextView);
        durationText = (TextView) findViewById(R.id.lengthTextView);
        seekBar = (SeekBar) findViewById(R.id.songProgressBar);
        playButton = (ImageView) findViewById(R.id.playButton);
        titleText.setText(titles[index]);
        String body = Html.fromHtml(poemTexts[index]).toString();
        bodyText.setText(body);
        // MediaPlayer.create returns a prepared player, so start can be called straight from the
        // first click.
        player = MediaPlayer.create(getApplicationContext(),
                audioResIds[index]);
        setupPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                // playing or paused.
                if (v.onTouchEvent(event)) {
                    SeekBar sb = (SeekBar) v;
                    int playPositionInMillisecconds = sb.getProgress();
                    player.seekTo(playPositionInMillisecconds);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Turns the buffered percent into seek bar units: 40 percent of a 90000 max gives
                // 36000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                // Restores the play icon; the next click takes the not-playing branch and starts
                // again.
                playButton.setImageResource(R.drawable.control_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released before the field is nulled; cancelling the queued
        // tick afterwards keeps it from running against null.
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressUpdater);
    }
}

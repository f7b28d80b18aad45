/*
 * Shows one Hindi poem's title and verse text and plays its audio clip, with a play/pause button,
 * a seek bar and labels for elapsed and total time. onCreate binds the views from the poem layout,
 * fills in the text, creates the MediaPlayer and wires the listeners. The button handler starts or
 * pauses playback and then calls updateProgress, which re-posts itself on the handler until the
 * player stops playing. The seek bar's range is set to the clip length in milliseconds, so
 * progress, seeking and buffering all use that unit. onDestroy stops and releases the player and
 * drops the pending update.
 */
package com.belvanix.kidspoems.hindi;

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

public class Soundaaloo extends Activity {

    /**
     * Nothing in this class assigns index, so it keeps the int default 0 and selects the single
     * entry of titles, verses and soundResIds; the three arrays must stay aligned by position.
     */
    int index;
    TextView titleView, verseView, timeView, durationView;
    SeekBar seekBar;
    ImageView playButton;
    public AdView adView;
    private MediaPlayer mediaPlayer;
    private int duration;

    private final Handler handler = new Handler();
    /**
     * Holds the one queued progress task; updateProgress removes it before replacing it, so at
     * most one task waits on the handler.
     */
    Runnable progressUpdater;

    public static String[] titles = {
            "आलू कचालू बेटा कहाँ गए थे"
    };

    public static String[] verses = {
            "आलू कचालू बेटा कहाँ गए थे,<br>बैंगन की टोकरी में सो रहे थे,<br>बैंगन ने लात मारी रो रहे थे,<br>मम्मी ने प्यार किया हंस रहे थे, <br>पापा ने पैसे दिए नाच रहे थे,<br>भैया ने लड्डू दिए खा रहे थे||<br><br>आलू कचालू बेटा कहाँ गए थे<br> बैंगन की टोकरी में सो रहे थे,<br>बैंगन ने लात मारी रो रहे थे,<br>मम्मी ने प्यार किया हंस रहे थे,<br>पापा ने पैसे दिए नाच रहे थे,<br>भैया ने लड्डू दिए खा रहे थे ||"
    };

    public static int[] soundResIds = {
            R.raw.aloo
    };

    // Refreshes the seek bar and elapsed time every 100 ms while playing
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    // Calling updateProgress first queues the next tick; once the player is paused
                    // or finished, isPlaying is false and the chain ends after this run.
                    updateProgress();
                    int playbackPosition = mediaPlayer.getCurrentPosition();
                    int seconds = (playbackPosition / 1000) % 60;
                    int minutes = (playbackPosition / (1000 * 60)) % 60;
                    // Minutes and seconds: 75,000 ms gives minutes 1,
                    // seconds 15, shown as "01.15".
                    String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                    timeView.setText(time);
                }
            };
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is read on every click, e.g. 125,400 ms gives 2 minutes and 5
                // seconds, shown as "02.05".
                duration = mediaPlayer.getDuration();
                int durationSecs = (duration / 1000) % 60;
                int durationMins = (duration / (1000 * 60)) % 60;
                String time = "0" + durationMins + (durationSecs < 10 ? ".0" : ".") + durationSecs;
                durationView.setText(time);
                // With the maximum equal to the clip length in milliseconds, progress values go
                // straight to seekTo and match getCurrentPosition.
                seekBar.setMax(mediaPlayer.getDuration());
                if (mediaPlayer.isPlaying() == false)
                {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.pause1);
                    timeView.clearAnimation();
                } else {
                    mediaPlayer.pause();
                    // While paused, the elapsed-time label fades in over one second and repeats
                    // until the next start clears the animation.
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(1000);
                    animation.setStartOffset(20);
                    animation.setRepeatCount(Animation.INFINITE);
                    timeView.startAnimation(animation);
                    playButton.setImageResource(R.drawable.play1);
                }
                // After start this begins the update chain; after pause isPlaying is false, so
                // nothing new is posted.
                updateProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem);
        adView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, adView);
        titleView = (TextView) findViewById(R.id.poemTitle);
        verseView = (TextView) findViewById(R.id.poemVerse);
        timeView = (TextView) findViewById(R.id.songTime);
        durationView = (TextView) findViewById(R.id.songDuration);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.songPlayButton);
        titleView.setText(titles[index]);
        // fromHtml turns each <br> into a line break, and toString keeps only the plain text.
        String verseString = Html.fromHtml(verses[index]).toString();
        verseView.setText(verseString);

        mediaPlayer = MediaPlayer.create(getApplicationContext(),soundResIds[index]);

        setupPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The seek bar's own touch handling runs first so its progress reflects the drag;
                // only when it handled the event is the player moved to that position.
                if(v.onTouchEvent(event)){
                    SeekBar sb = (SeekBar)v;
                    int playPositionInMillisecconds = sb.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The buffered percentage is scaled to the seek bar range: with a maximum of
                // 120,000 and 50 percent, the secondary progress is 60,000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });
        // Show the play icon again once playback completes
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here; removing the queued updater keeps it from running against
        // the released, nulled player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }
}

/*
 * Plays one recorded nursery rhyme and shows its title and text, with a play/pause button, a seek
 * bar and labels for elapsed and total time. onCreate binds the views, fills in the text, creates
 * the MediaPlayer and attaches the touch, buffering and completion listeners. The play button's
 * click handler sets the total-time label and the seek bar range, toggles playback, then calls
 * updateProgress. That method reposts itself through the handler every 100 ms while audio plays.
 * onDestroy releases the player and drops any queued update.
 */
package com.belvanix.kidspoems.english;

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

public class Soundtheold extends Activity {
    /**
     * Created on the main thread, so the posted progress runnable also runs there and may update
     * views.
     */
    private final Handler handler = new Handler();
    public static String[] titles = { "The Old Woman" };
    public static String[] poemTexts = { "There was an old woman who lived in a shoe. <br> She had so many children, she didn't know what to do; <br> She gave them some broth and a bid slice of bread; <br> kissed them all soundly and sent them to bed." };
    /**
     * Lines up by index with titles and poemTexts, and pageIndex picks the entry from all three.
     */
    public static int[] soundResIds = { R.raw.sound_theold};

    public AdView adView;
    /**
     * Never assigned, so it stays 0 and selects the single entry of each array.
     */
    int pageIndex;
    Runnable progressUpdater;
    SeekBar seekBar;
    TextView titleView, poemView,positionView,durationView;
    ImageView playButton;
    private MediaPlayer mediaPlayer;
    private int duration;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piglistening);
        AdHelper.loadBannerAd(this, adView = (AdView) findViewById(R.id.adView));

        titleView = (TextView) findViewById(R.id.txtTitle);
        poemView = (TextView) findViewById(R.id.txtPoem);
        positionView=(TextView)findViewById(R.id.txttime);
        durationView=(TextView)findViewById(R.id.txttimeDuration);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        playButton=(ImageView)findViewById(R.id.btn_play);
        titleView.setText(titles[pageIndex]);

        // Html.fromHtml turns each <br> into a newline, and toString keeps those breaks while
        // dropping any styling spans.
        Spanned poemStr = Html.fromHtml(poemTexts[pageIndex]);
        poemView.setText(poemStr.toString());
             mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResIds[pageIndex]);

        setupPlayButton();
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(view.onTouchEvent(motionEvent)){
                    SeekBar sb=(SeekBar)view;
                    int playPosition=sb.getProgress();
                    // Once the play button has set the maximum to the duration, progress is in
                    // milliseconds and can go straight to seekTo.
                    mediaPlayer.seekTo(playPosition);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Multiplying before dividing keeps integer precision: with max 90000 and 50
                // percent this gives 45000, while dividing 50 by 100 first would give 0.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                 // Only the icon is reset here, because updateProgress stops rescheduling itself
                 // once isPlaying is false.
                 playButton.setImageResource(R.drawable.pic_play);
            }
        });
    }

    // While playing, refreshes the seek bar and position text every 100 ms
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Drops any pending tick so that repeated clicks cannot start parallel update loops.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                public void run() {
                    // Runs first so the next tick is queued before the label changes, and the
                    // chain ends on the first tick after playback stops.
                    updateProgress();
                    int position = mediaPlayer.getCurrentPosition();
                    int secs=(position/1000) %60;
                    int mins=(position/60000) %60;
                    // Worked example: 75300 ms gives secs 15 and mins 1, shown as 01.15, and 5000
                    // ms gives 00.05.
                    String timeStr="0"+ mins+(secs < 10 ? ".0" : ".")+secs;
                    positionView.setText(timeStr);
                }
            };
            seekBar.setProgress(mediaPlayer.getCurrentPosition());

            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton()
    {  playButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            duration=mediaPlayer.getDuration();
            int secsDuration=(duration/1000) %60;
            int minsDuration=(duration/60000) %60;
            String timeDurationStr= "0" + minsDuration + (secsDuration < 10 ? ".0" : ".") + secsDuration;
            durationView.setText(timeDurationStr);
            // Sets the seek bar range to the duration in milliseconds, the same unit
            // getCurrentPosition and seekTo use.
            seekBar.setMax(mediaPlayer.getDuration());

            if (mediaPlayer.isPlaying() == false) {

                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pic_pause);

                positionView.clearAnimation();

            } else {

                mediaPlayer.pause();
                // Fades the position label from transparent to opaque over each second, repeating
                // without end, so it blinks while paused until clearAnimation runs on resume.
                final Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setStartOffset(20);
                anim.setRepeatCount(Animation.INFINITE);
                positionView.startAnimation(anim);
                playButton.setImageResource(R.drawable.pic_play);
            }
            // Runs after start or pause, and begins the update loop only if the player reports
            // that it is playing.
            updateProgress();
        }

    });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources, and removing the callback stops a queued tick
        // from reading the released player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }}

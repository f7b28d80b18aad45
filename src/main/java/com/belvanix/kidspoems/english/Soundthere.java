/*
 * Shows a single counting-and-colours rhyme and plays its recording, letting the user start, pause
 * and scrub through it. Setup in onCreate loads the text, creates the MediaPlayer from the raw
 * resource and wires the seek bar, buffering and completion listeners. Each play-button click
 * reads the duration into the total-time label and the seek bar maximum, flips between start and
 * pause, and then calls updateProgress. While audio runs, that method keeps the seek bar and
 * elapsed-time label current through a 100 ms handler loop. onDestroy stops and releases the
 * player.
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

public class Soundthere extends Activity {
    /**
     * Bound to the main thread's looper, which lets the progress runnable touch views directly.
     */
    private final Handler handler = new Handler();
    public static String[] titles = { "There are so"};
    public static String[] poemTexts = { "There are so many fishies in the deep blue sea. <br>What color fishy do you see? <br>Red, red, this one's red. This little fishy is red  <br>(Repeat with other colors) <br> <br>There are so many fishies in the deep blue sea. <br>Can you count the fishies with me...1,2,3,4,5, <br> <br>There are so many fishies in the deep blue sea <br>What color is the biggest fish you see?  <br> <br>There are so many fishies in the deep blue sea <br>What color is the smallest fishy you see? <br> <br>There are so many fishies in the deep blue sea <br>What color is the longest fishy you see? <br> <br>" };
    /**
     * Same index as the title and text arrays, and the entry used is picked by pageIndex.
     */
    public static int[] soundResIds = { R.raw.sound_there};

    public AdView adView;
    /**
     * Left at the int default of 0, which is the only valid index for these one-element arrays.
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

        // Window features have to be requested before setContentView, so this call comes first.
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

        // The <br> tags become newlines in the Spanned, and toString keeps the line breaks but not
        // the spans.
        Spanned poemStr = Html.fromHtml(poemTexts[pageIndex]);
        poemView.setText(poemStr.toString());
        // Builds and prepares the player from the raw resource in one call, so start can be called
        // directly on the first click.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResIds[pageIndex]);

        setupPlayButton();
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lets the SeekBar move its thumb first, and seeks only when the bar reports that
                // it handled the event.
                if(view.onTouchEvent(motionEvent)){
                    SeekBar sb=(SeekBar)view;
                    int playPosition=sb.getProgress();
                    mediaPlayer.seekTo(playPosition);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Scales the buffered percentage to the seek bar's range: 25 percent of a 120000
                // maximum gives 30000, and multiplying first avoids integer division truncating to
                // 0.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the play icon again when the sound ends, and the progress loop stops on
                // its own because isPlaying is then false.
                playButton.setImageResource(R.drawable.pic_play);
            }
        });
    }

    // While playing, refreshes the seek bar and position text every 100 ms
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Removes the previously queued runnable before a new one replaces it, so only one
            // update loop runs at a time.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                public void run() {
                    // Calls itself before updating the label, which queues the next tick only
                    // while the player is still playing.
                    updateProgress();
                    int position = mediaPlayer.getCurrentPosition();
                    // Integer division gives whole seconds and minutes: 62400 ms gives secs 2 and
                    // mins 1, formatted as 01.02.
                    int secs=(position/1000) %60;
                    int mins=(position/60000) %60;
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

            // Read on each click so the label and the seek bar range always come from the loaded
            // sound.
            duration=mediaPlayer.getDuration();
            int secsDuration=(duration/1000) %60;
            int minsDuration=(duration/60000) %60;
            String timeDurationStr= "0" + minsDuration + (secsDuration < 10 ? ".0" : ".") + secsDuration;
            durationView.setText(timeDurationStr);
            // Sets the maximum in milliseconds, so seek bar progress and player position share one
            // scale.
            seekBar.setMax(mediaPlayer.getDuration());

            if (mediaPlayer.isPlaying() == false) {

                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pic_pause);

                positionView.clearAnimation();

            } else {

                mediaPlayer.pause();
                // Repeats a one-second fade-in on the position label for as long as playback is
                // paused, and the start branch clears it.
                final Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setStartOffset(20);
                anim.setRepeatCount(Animation.INFINITE);
                positionView.startAnimation(anim);
                playButton.setImageResource(R.drawable.pic_play);
            }
            // Restarts the progress loop after a start; after a pause, isPlaying is false and
            // nothing is scheduled.
            updateProgress();
        }

    });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the player released, then the pending tick is removed so it
        // cannot reach the nulled player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }}

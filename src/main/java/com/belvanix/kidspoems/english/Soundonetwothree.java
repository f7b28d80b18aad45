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

/**
 * index is never set here, so it stays 0; titles, poemTexts and soundResIds must each keep an
 * entry 0 in matching order.
 */
public class Soundonetwothree extends Activity {

    private final Handler handler = new Handler();
    SeekBar seekBar;
    TextView durationText,timeText,titleText;
    TextView poemText;
    public AdView adView;
    int index;
    ImageView playButton;
    /**
     * Holds the latest posted tick; onDestroy removes only this one.
     */
    Runnable progressUpdater;

    private MediaPlayer mediaPlayer;
    private int duration;

    /**
     * Sets the seek bar to the current position and posts one tick 100 ms later that calls back
     * here; the loop lasts only while the player reports playing.
     */
    private void updateProgress() {

        if (mediaPlayer.isPlaying()) {

            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {

                @Override
                public void run() {

                    updateProgress();

                    // Show the current position as minutes and seconds: seconds are (position / 1000) % 60
                    // and minutes position / 60000 % 60, joined as "0" + minutes + "." + seconds
                    // (seconds are zero-padded, so 3 minutes 5 seconds shows as 03.05)
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int seconds = (currentPosition / 1000) % 60;
                    int minutes  = (currentPosition / 60000) % 60;
                    String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                    timeText.setText(time);
                }
            };
            // If the song is playing, then call updateProgress() method to update the timeText and SeekBar every 100 miliseconds
            // The method recursively calls itself every 100 miliseconds to update the seekbar
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }


    // Sets up the play/pause button
    public void setupPlayButton() {

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When user plys the song, first of all we get duration using getDuration method
                // then we find seconds and minutes and format them in a single string and set the string to duration text view

                duration = mediaPlayer.getDuration();
                // Example: 95000 ms gives seconds 35 and minutes 1, shown as 01.35.
                int seconds = (duration / 1000) % 60;
                int minutes  = (duration / 60000) % 60;
                String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                durationText.setText(time);

                // get max to use in the seekar
                seekBar.setMax(mediaPlayer.getDuration());
                // if song is not playing, then start the song and change the play icon to pause icon
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();

                    playButton.setImageResource(R.drawable.new_pause);
                    timeText.clearAnimation();
                }
                // if the song is playing, then pause it and change pause icon to play icon

                else {
                    mediaPlayer.pause();

                    // Fades the time text in over 1000 ms, repeating without end, so it blinks
                    // until play clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    timeText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.new_play);
                }
                // After a pause isPlaying is false, so nothing is posted; the loop restarts only
                // on play.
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
        // Must come before setContentView; window features cannot be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soundpage);

        adView = findViewById(R.id.adView2);
        AdHelper.loadBannerAd(this,adView);

        titleText = (TextView) findViewById(R.id.title);
        poemText = (TextView) findViewById(R.id.text1);
        timeText = (TextView) findViewById(R.id.time_text);
        durationText = (TextView) findViewById(R.id.time1);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playButton = (ImageView) findViewById(R.id.play_button);

        // set texts to text views by getting texts from strings array
        titleText.setText(titles[index]);
        String poemHtml = poemTexts[index];
        String poem = Html.fromHtml(poemHtml).toString();
        poemText.setText(poem);

        // create returns an already prepared player, so start works on the first click without
        // prepare.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResIds[index]);
        // setup play button
        setupPlayButton();

        // Seekbar implementation
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The SeekBar takes the touch first; then seek the player to the position of the seekbar.
                if (view.onTouchEvent(event)) {
                    SeekBar seekBar = (SeekBar) view;
                    // Progress is in milliseconds because setMax uses getDuration.
                    int newLoc = (seekBar.getProgress());
                    mediaPlayer.seekTo(newLoc);
                }
                return true;
            }
        });

        // for buffered seekar
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });
        // What happens to the player when mediaplayer ends
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // isPlaying is now false, so the progress loop stops on its next tick.
                playButton.setImageResource(R.drawable.new_play);
            }
        });
    }

    // If user goes to previous activity or moves to different intent then you have to destroy
    // the mediaplayer to free up the memory and also for smoother experience of the user

    @Override
    public void onDestroy() {
        // Ticks run on this same thread, so none can fire between release and the removal of the
        // pending tick below.
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }

    // set Titles and poems
    public static String[]
            titles = new String[]
            {"One Two Three"};
    public static String[]
            poemTexts = new String[]
            {
                    // One, two, three poem
                    "One,   two,   three,   four,   five.   <br>  Once I caught a fish alive,     <br>  Five,   Six,   seven,   eight  <br>  Then I let it go away.   <br>  Why did you let it go?   <br>  Was it bit my finger so.   <br>  Which finger did it bite?   <br>  This little finger on the right."

            };
    // Add sound files here. For each poem add a sound file
    public static int[] soundResIds =
            {
                    R.raw.onetwothree,};


}

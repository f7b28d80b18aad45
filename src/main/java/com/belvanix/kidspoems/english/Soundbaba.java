/*
 * Plays the recording of one nursery rhyme while showing its title and text. The views from
 * poem_player are bound in onCreate, the text comes from the static arrays at pageIndex, and a
 * MediaPlayer is created from the raw resource. The play button toggles playback and then starts
 * updateProgress, which refreshes the seek bar and elapsed time every 100 ms until playback stops.
 * Touching the seek bar seeks to the touched position, completion resets the button icon, and
 * onDestroy frees the player and cancels the pending update.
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

public class Soundbaba extends Activity {
/**
 * Never set in this class, so it stays 0 and picks the only title, poem and audio resource.
 */
int pageIndex;


    TextView titleText;

    TextView timeText;

    private MediaPlayer mediaPlayer;

    private int duration;
    TextView durationText;
    ImageView playButton;
    private final Handler handler = new Handler();
    SeekBar seekBar;
    TextView poemText;
    Runnable progressRunnable;

    /**
     * Does nothing unless audio is playing; otherwise it sets the seek bar to the current position
     * in milliseconds and queues a callback 100 ms later that reruns this method before updating
     * the time label.
     */
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    int currentTime = mediaPlayer.getCurrentPosition();
                    int seconds = (currentTime / 1000) % 60;
                    int minutes = (currentTime / 1000 / 60) % 60;
                    // Minutes and seconds joined by a dot after a leading "0"; 61000 ms gives
                    // "01.01".
                    String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                    timeText.setText(time);
                }
            };
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressRunnable, 100);
        }
    }



    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The seek bar max is set to this value in milliseconds; 42000 ms gives seconds 42
                // and minutes 0, shown as "00.42".
                duration = mediaPlayer.getDuration();

                int seconds = (duration / 1000) % 60;
                int minutes = (duration / 1000 / 60) % 60;
                String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                durationText.setText(time);
                seekBar.setMax(mediaPlayer.getDuration());
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.poem_pause);


                    timeText.clearAnimation();


                } else {
                    // The elapsed-time label fades from invisible to visible again and again while
                    // paused, and clearAnimation in the start branch ends the fading.
                    mediaPlayer.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    timeText.startAnimation(anim);

                    playButton.setImageResource(R.drawable.poem_play);

                    AdHelper.showInterstitialAd(Soundbaba.this, true);






                }
                // Called after both branches, but it only queues work while playing, so a pause
                // lets the loop finish after one more callback.
                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();    }


    public AdView adView;




    public static String[] titles = new String[]{"Baa baa black sheep"};
    public static String[] poems = new String[]{"Baa baa black sheep, have you any wool?  <br>  Yes sir, yes sir, three bags full.  <br>  One for my master," +
            " one for my dame  <br>  One for the little boy who lives down the lane  <br>  Baa baa black sheep, have you any wool?  " +
            " <br>  Yes sir, yes sir, three bags full. "};
    public static int[] audioResIds = new int[]{R.raw.baba};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to precede setContentView, since no window feature can be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_player);

		 adView = findViewById(R.id.adView);
		 AdHelper.loadBannerAd(this, adView);



        titleText = (TextView) findViewById(R.id.reactiontitle);
        poemText = (TextView) findViewById(R.id.reactiontext);

        timeText = (TextView) findViewById(R.id.timetext);



        durationText = findViewById(R.id.durationText);


        seekBar = (SeekBar) findViewById(R.id.seekbar);


        playButton = (ImageView) findViewById(R.id.audiobutton);


        titleText.setText(titles[pageIndex]);

        // Converting the HTML and then taking toString leaves plain text in which each <br>
        // becomes a line break.
        String para = Html
                .fromHtml(poems[pageIndex])
                .toString();
        poemText.setText(para);


        AdHelper.showInterstitialAd(this, true);

 // create returns a prepared player, so start and getDuration work from the first click with no
 // separate prepare call.
 mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[pageIndex]);


        setupPlayButton();


            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Passing the event to the SeekBar first updates its progress to the touch
                    // point, which becomes the seek position in milliseconds.
                    if (v.onTouchEvent(event)) {
                        SeekBar sb = (SeekBar) v;
                        int playPosition = sb.getProgress();
                        mediaPlayer.seekTo(playPosition);
                    }


                    // The SeekBar has handled the touch above, so the event is consumed here.
                    return true;
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // Converts the buffered percent into bar units; 25 percent of a 40000 max is
                    // 10000.
                    seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setImageResource(R.drawable.poem_play);

                }
            });


        }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and nulled before the pending update is removed; all of
        // this runs on the main thread, so no callback can run in between.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressRunnable);
    }}

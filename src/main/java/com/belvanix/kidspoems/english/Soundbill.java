/*
 * Plays the audio for a single poem and shows its title and text, using the shared poem_player
 * layout. onCreate requests no title bar, binds the views, loads the text and the MediaPlayer for
 * pageIndex, and attaches the button, seek bar, buffering and completion listeners. A click sets
 * the duration label and seek bar range, starts or pauses playback, and calls updateProgress,
 * which reposts a runnable every 100 ms while audio plays. Ads are requested on creation and on
 * every pause, and onDestroy releases the player.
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

public class Soundbill extends Activity {
/**
 * Stays at Java's default 0, since nothing here assigns it, selecting the first and only array
 * entry.
 */
int pageIndex;


    TextView titleText;

    TextView timeText;

    private MediaPlayer mediaPlayer;

    private int duration;
    TextView durationText;
    ImageView playButton;
    /**
     * Built with the activity, so its callbacks run on the main thread along with the view and
     * player calls.
     */
    private final Handler handler = new Handler();
    SeekBar seekBar;
    TextView poemText;
    /**
     * Keeps the most recently queued update so it can be cancelled, by updateProgress before a new
     * one is queued and by onDestroy.
     */
    Runnable progressRunnable;

    /**
     * Sets the seek bar to the current position and queues a callback that recurses first and then
     * shows the elapsed time; when the player is not playing, nothing is queued and the loop
     * stops.
     */
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Removing the old callback before queueing a new one prevents parallel loops from
            // repeated clicks.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    int currentTime = mediaPlayer.getCurrentPosition();
                    int seconds = (currentTime / 1000) % 60;
                    int minutes = (currentTime / 1000 / 60) % 60;
                    // e.g. a position of 185000 ms is 3 minutes and 5 seconds, shown as "03.05".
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

                // Fetched on each click; 7000 ms gives seconds 7 and minutes 0, and because
                // seconds is under 10 the ".0" branch gives "00.07".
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
                    // Pausing sets off an endless fade-in of the elapsed-time label, with each
                    // cycle lasting 1000 ms, to show playback is held.
                    mediaPlayer.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    timeText.startAnimation(anim);

                    playButton.setImageResource(R.drawable.poem_play);

                    AdHelper.showInterstitialAd(Soundbill.this, true);





                }
                // After a pause this queues nothing; the callback still pending runs once, sees
                // the player stopped and shows the final position.
                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();    }


    public AdView adView;




    /**
     * The title, poem markup and audio resource are parallel arrays indexed by pageIndex.
     */
    public static String[] titles = new String[]{"There was a man"};
    public static String[] poems = new String[]{"There was a man<br>Now please take note<br>There was a man<br>Who had a goat<br>He loved that goat" +
            "<br>Indeed he did<br>He loved that goat<br>Just like a kid<br><br> One day that goat <br>Feltnd fine<br>Ate three red shirts<br>Right off the line" +
            "<br>The man he grabbed<br>Him by the back<br>And tied him to<br>A railroad track\u2026<br><br> Now when that train<br>Hove into sight<br>" +
            "That goat grew pale <br>And green with fright<br>He heaved a sigh<br>As if in pain" +
            "<br>Coughed up those shirts<br>And flagged the train!"};
    public static int[] audioResIds = new int[]{R.raw.bill};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        String para = Html
                .fromHtml(poems[pageIndex])
                .toString();
        poemText.setText(para);


        AdHelper.showInterstitialAd(this, true);

 // The prepared player from create must exist before setupPlayButton and the listeners that use it
 // are attached.
 mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[pageIndex]);


        setupPlayButton();


            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The SeekBar handles the touch first, moving its progress, and that progress
                    // in milliseconds is passed to seekTo.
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
                    // Maps the buffered percent to the bar range; 20 percent of a 90000 max gives
                    // 18000.
                    seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resetting the icon is enough, because the progress loop ends by itself once
                    // isPlaying is false, and the next click restarts playback from the beginning.
                    playButton.setImageResource(R.drawable.poem_play);

                }
            });


        }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is freed first, and the pending update is then cancelled so it cannot touch
        // the released player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressRunnable);
    }}

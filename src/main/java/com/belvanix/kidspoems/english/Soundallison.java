/*
 * Plays one bundled poem recording in the shared poem_player layout, showing the poem's title and
 * text beside a play/pause button, a seek bar and labels for elapsed and total time. onCreate
 * binds the views, fills the text from the static arrays at pageIndex, creates the MediaPlayer and
 * attaches its listeners. Each button click refreshes the total time and the seek bar range,
 * toggles playback, then calls updateProgress, which reposts itself every 100 ms while audio
 * plays. onDestroy releases the player and drops the pending progress callback.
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

public class Soundallison extends Activity {
/**
 * Never assigned in this class, so it keeps Java's default of 0 and selects the single entry of
 * titles, poems and audioResIds.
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
     * Moves the seek bar to the current position and schedules a callback 100 ms later that first
     * calls this method again, then writes the elapsed time. Once the player is paused or finished
     * the check fails, nothing is reposted and the loop ends by itself.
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

                // The total is reread on every click, and the seek bar max is set in milliseconds
                // to match setProgress and seekTo. For 125000 ms: 125 s gives seconds 5 and
                // minutes 2, shown as "02.05".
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
                    // Pausing starts an endless fade of the elapsed-time label from transparent to
                    // opaque, which the start branch clears again.
                    mediaPlayer.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    timeText.startAnimation(anim);

                    playButton.setImageResource(R.drawable.poem_play);

                    AdHelper.showInterstitialAd(Soundallison.this, true);





                }
                // Runs after either branch; after a pause it schedules nothing, and the callback
                // already pending runs once more to show the final time.
                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();    }


    public AdView adView;




    public static String[] titles = new String[]{"Allison\u2019s camel "};
    public static String[] poems = new String[]{"Allison\u2019s camel has five humps, (3X)<br>So go, Allison, go boom, boom, boom<br>" +
            "<br>Allison\u2019s camel has four humps, (3X)<br>So go, Allison, go boom, boom, boom<br>" +
            "<br>Allison\u2019s camel has three humps, (3X)<br>So go, Allison, go boom, boom, boom<br>" +
            "<br>Allison\u2019s camel has two humps, (3X)<br>So go, Allison, go boom, boom, boom<br>" +
            "<br>Allison\u2019s camel has one humps, (3X)<br>So go, Allison, go boom, boom, boom<br>" +
            "<br>Allison\u2019s camel has no humps, (3X)<br>So Allison\u2019s camel is a horse, of course!"};
    public static int[] audioResIds = new int[]{R.raw.allison};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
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

 // MediaPlayer.create returns a player that is already prepared, so the click handler can read the
 // duration and call start with no prepare step.
 mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[pageIndex]);


        setupPlayButton();


            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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
                    // Scales the buffered percent to the bar range; with a max of 120000 and 50
                    // percent, the secondary progress is 60000.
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
        // Stop and release free the player; removing the callback then keeps a pending update from
        // running against the nulled player, since both run on the main thread.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressRunnable);
    }}

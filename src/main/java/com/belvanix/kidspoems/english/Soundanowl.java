/*
 * Shows one poem with its bundled recording: the title and plain text go into the shared
 * poem_player views, and a button toggles a MediaPlayer between playing and paused. onCreate wires
 * everything in order: views, text, ads, player, then the button, seek bar, buffering and
 * completion listeners. Clicking the button refreshes the duration label and seek bar range before
 * toggling, and then starts updateProgress, a self-reposting handler loop that moves the seek bar
 * and the elapsed-time label while playback runs. Dragging the seek bar seeks the player, and
 * onDestroy releases it.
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

public class Soundanowl extends Activity {
/**
 * Left at its default 0, which is the only valid index into the one-element arrays below.
 */
int pageIndex;


    TextView titleText;

    TextView timeText;

    private MediaPlayer mediaPlayer;

    private int duration;
    TextView durationText;
    ImageView playButton;
    /**
     * Created along with the activity, so it posts to the main thread and the progress callbacks
     * may touch views directly.
     */
    private final Handler handler = new Handler();
    SeekBar seekBar;
    TextView poemText;
    Runnable progressRunnable;

    /**
     * Each call replaces the pending callback with a new one, so exactly one update is queued at a
     * time while the player is playing.
     */
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Cancelling first means repeated clicks cannot leave two update loops running side by
            // side.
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

                // Read on every click; 95000 ms gives 95 s, so seconds 35 and minutes 1, shown as
                // "01.35".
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
                    // The pause branch blinks the elapsed-time label, resets the icon and requests
                    // an interstitial ad.
                    mediaPlayer.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    timeText.startAnimation(anim);

                    playButton.setImageResource(R.drawable.poem_play);

                    AdHelper.showInterstitialAd(Soundanowl.this, true);






                }
                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();    }


    public AdView adView;




    /**
     * titles, poems and audioResIds are parallel arrays read at the same pageIndex.
     */
    public static String[] titles = new String[]{"An owl sat alone"};
    public static String[] poems = new String[]{"An owl sat alone on the branch of a tree <br>(use arm as branch, raise thumb for owl)<br>" +
            "And she was as quiet as quiet could be<br>" +
            "Twas night and her eyes were wide open like this <br>(circle eyes with fingers and look around)<br>" +
            "<br>She looked all around, not a thing did she miss<br>" +
            "Some little birds perched on the branch of the tree <br>(fingers of other hand fly on tree)<br>" +
            "<br>And they were as quiet as quiet could be<br>" +
            "The solemn old owl said, Whoo-whoo-whoo<br>" +
            "And up jumped the birds and away they all flew <br>(wave hand away, fluttering fingers behind)"};
    public static int[] audioResIds = new int[]{R.raw.anowl};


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

        // fromHtml turns each <br> into a line break and toString keeps only the plain text for
        // the view.
        String para = Html
                .fromHtml(poems[pageIndex])
                .toString();
        poemText.setText(para);


        AdHelper.showInterstitialAd(this, true);

 // The player must exist before setupPlayButton and the listeners below, all of which use it.
 mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[pageIndex]);


        setupPlayButton();


            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.onTouchEvent(event)) {
                        SeekBar sb = (SeekBar) v;
                        int playPosition = sb.getProgress();
                        // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                        // playing or paused.
                        mediaPlayer.seekTo(playPosition);
                    }


                    // The SeekBar has handled the touch above, so the event is consumed here.
                    return true;
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
                }
            });

            // Only the icon is reset here; the progress loop stops itself because isPlaying is now
            // false, and the next click starts playback again from the beginning.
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
        // Stopping and releasing free the player's resources; removing the callback afterwards
        // stops a queued update from reaching the now-null player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressRunnable);
    }}

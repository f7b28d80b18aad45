/*
 * Plays a short gopher rhyme, showing its title and text and giving play, pause and seek controls
 * over its audio. onCreate loads the layout and ad, fills the text views from the static arrays at
 * trackIndex, creates a MediaPlayer for the raw audio, and then attaches the button, seek bar and
 * player listeners. The button handler toggles playback and calls scheduleProgressUpdate. That
 * method and its runnable call each other through the Handler every 100 ms while audio plays,
 * keeping the seek bar and the position label in step. onDestroy releases the player and removes
 * the last posted runnable.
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

public class Soundgopher extends Activity{
    private final Handler handler = new Handler();
    private int durationMs;
    private MediaPlayer mediaPlayer;
    Runnable progressUpdater;
    TextView titleText;
    TextView poemText;
    TextView positionText;
    TextView durationText;
    SeekBar seekBar;
    ImageView playButton;
    public AdView adView;
    /**
     * No code in this class assigns this, so it stays 0, and that is the only valid index into the
     * one-element arrays below.
     */
    int trackIndex;

    public static String[] titles = {"Greasy Grimy Gopher Guts"};
    public static String[] poemTexts = {"Great green globs of greasy, grimy gopher guts,  <br>  Mutilated monkey meat.  <br>Dirty little birdie feet.  <br>   Great green globs of greasy, grimy gopher guts  <br>   And me without my spoon. "};

    // raw audio resource of the poem
    public static int[] audioResIds = new int[] {R.raw.gopher};

    /**
     * Runs only while the player is playing. Each pass sets the seek bar from the current position
     * and posts a fresh runnable 100 ms ahead, and that runnable calls this method again, so
     * pausing or reaching the end is enough to stop the cycle.
     */
    private void scheduleProgressUpdate() {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    scheduleProgressUpdate();

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // Integer division gives whole units: 83000 ms gives sec 23 and min 1, which
                    // the next lines format as "01.23".
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String minutes = "0" + min;
                    String time = minutes + (sec < 10 ? ".0" : ".") + sec;
                    positionText.setText(time);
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
                durationMs = mediaPlayer.getDuration();
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String minutes = "0" + min;
                String time = minutes + (sec < 10 ? ".0" : ".") + sec;
                durationText.setText(time);
                // Setting the maximum to the duration in milliseconds makes seek bar progress and
                // player position share one unit, so setProgress and seekTo pass values without
                // conversion.
                seekBar.setMax(mediaPlayer.getDuration());
                if (mediaPlayer.isPlaying() == false) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.poem_pause);
                    positionText.clearAnimation();
                } else {
                    mediaPlayer.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.poem_play);
                }
                // After a start this starts the loop; after a pause the isPlaying check stops it
                // from posting anything.
                scheduleProgressUpdate();
            }
        });
    }

    @Override    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_player);

        adView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBannerAd(this,adView);


        titleText = (TextView) findViewById(R.id.poem_title);
        poemText = (TextView) findViewById(R.id.poem_text);
        positionText = (TextView) findViewById(R.id.positiontxt);
        durationText = (TextView) findViewById(R.id.durationtxt);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        playButton = (ImageView) findViewById(R.id.btnplay);

        titleText.setText(titles[trackIndex]);
        String s = Html.fromHtml(poemTexts[trackIndex]).toString();
        poemText.setText(s);

        // The audio resource at the same index as the title and text is loaded into an already
        // prepared player.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);

        setupPlayButton();

        // The SeekBar processes the touch first, which updates its progress. Only when it reports
        // that it handled the event is the player moved to that progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                /** Seekbar onTouch event handler. Method which seeks Media player to seek
                 * position created by client's touch*/
                if (v.onTouchEvent(event)) {
                    SeekBar sb = (SeekBar) v;
                    int curPos = sb.getProgress();
                    mediaPlayer.seekTo(curPos);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });

        // Media Player onBufferingUpdateListener
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            // Converts the buffering percent into seek bar units: 20 percent of a 60000 maximum
            // gives 12000 as secondary progress.
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /** Method which updates the SeekBar secondary progress by the
                 * buffering percentage*/
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // Media player onCompletionListener
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                /** MediaPlayer onCompletion event handler. Method which is called
                 * when song playing is complete*/
                playButton.setImageResource(R.drawable.poem_play);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }
}

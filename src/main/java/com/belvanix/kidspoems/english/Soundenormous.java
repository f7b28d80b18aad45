/*
 * Plays one children's poem: the screen shows the poem's title and text, plays its bundled audio
 * through a MediaPlayer, and moves a seek bar and position label while the audio runs. onCreate
 * binds the views, loads the banner ad, fills in the text from the static arrays at trackIndex and
 * creates the player. It then wires up the play button, the seek bar and the player listeners.
 * Each play-button tap toggles between start and pause, then calls scheduleProgressUpdate, which
 * re-posts itself every 100 ms on the shared Handler for as long as the player reports that it is
 * playing. onDestroy stops and releases the player and drops any pending update.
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

public class Soundenormous extends Activity{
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
     * Nothing in this class assigns trackIndex, so it keeps its default of 0 and picks the single
     * entry of each static array below.
     */
    int trackIndex;

    public static String[] titles = {"Five enormous"};
    public static String[] poemTexts = {"Five enormous dinosaurs, letting out a roar<br>One stomped away and then there were four.<br>Stomp stomp stomp stomp,<br>Stomp stomp stomp stomp,<br>Roar!<br><br>Four enormous dinosaurs, crashing down a tree<br>One stomped away and then there were three<br>Stomp stomp stomp stomp,<br>Stomp stomp stomp stomp,<br>Roar!<br><br>hree enormous dinosaurs, eating tiger stew<br>One stomped away and then there were two<br>Stomp stomp stomp stomp,<br>Stomp stomp stomp stomp,<br>Roar!<br><br>Two enormous dinosaurs, resting in the sun<br>One stomped away and then there was one<br>Stomp stomp stomp stomp,<br>Stomp stomp stomp stomp,<br>Roar!<br><br>One enormous dinosaur, left all alone<br>One stomped away and then there were none<br>Stomp stomp stomp stomp,<br>Stomp stomp stomp stomp,<br>Roar!"};

    // raw audio resource of the poem
    public static int[] audioResIds = new int[] {R.raw.enormous};

    /**
     * Runs the progress loop. While the player is playing, this moves the seek bar to the current
     * position and posts a runnable. After 100 ms that runnable calls back into this method and
     * then writes the position label. Once playback is paused or has ended, the check fails,
     * nothing is posted and the loop stops by itself.
     */
    private void scheduleProgressUpdate() {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    scheduleProgressUpdate();

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String minutes = "0" + min;
                    // A zero is always put before the minutes, and before seconds under ten: 75000
                    // ms shows "01.15" and 65000 ms shows "01.05".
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
                // The total time and the seek bar range are refreshed on every tap, before the
                // toggle. This keeps the seek bar maximum equal to the track length in
                // milliseconds, the unit that setProgress and seekTo use.
                durationMs = mediaPlayer.getDuration();
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String minutes = "0" + min;
                String time = minutes + (sec < 10 ? ".0" : ".") + sec;
                durationText.setText(time);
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
                // Called in both branches: after start it begins the progress loop, and after
                // pause the isPlaying check turns it into a no-op.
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

        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);

        setupPlayButton();

        // The listener first lets the SeekBar handle the event itself, which moves its thumb and
        // progress. When the SeekBar reports that it handled the event, the player seeks to that
        // progress in milliseconds.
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

            // Buffering percent is scaled to the seek bar range: 50 percent with a 90000 ms
            // maximum gives 45000. Before the first tap sets the maximum, the result is scaled
            // against whatever maximum the seek bar has then.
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
    /**
     * The player is stopped and released to free its resources, and the pending progress update is
     * then removed so the loop does not run on after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }
}

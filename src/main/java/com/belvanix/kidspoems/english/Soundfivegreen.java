/*
 * Shows and plays the speckled-frogs poem: title and text come from static arrays indexed by
 * trackIndex, and the audio comes from a raw resource played by a MediaPlayer. onCreate sets up
 * the views, the ad and the player, then installs listeners. A play-button tap starts or pauses
 * the audio and restarts a self-posting Handler loop that refreshes the seek bar and position
 * label every 100 ms while the player is playing. The Handler, the player and the current runnable
 * are shared between these steps and are cleaned up in onDestroy.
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

public class Soundfivegreen extends Activity{
    /**
     * Created with the Activity, so progressUpdater runs on the looper of the thread that built
     * it. The same instance is also used to cancel the update.
     */
    private final Handler handler = new Handler();
    private int durationMs;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the most recently scheduled update, so that it can be removed before a new one is
     * posted and again in onDestroy.
     */
    Runnable progressUpdater;
    TextView titleText;
    TextView poemText;
    TextView positionText;
    TextView durationText;
    SeekBar seekBar;
    ImageView playButton;
    public AdView adView;
    int trackIndex;

    /**
     * Parallel to poemTexts and audioResIds: one index selects the title, text and audio of the
     * same poem.
     */
    public static String[] titles = {"Five green"};
    public static String[] poemTexts = {"Five green and speckled frogs<br>Sat on a speckled log,<br>Eating the most delicious bugs  (yum yum!)<br>One jumped into the pool<br>Where it was nice and cool,<br>Then there were four green speckled frogs  (gulp gulp!)<br><br> Four green and speckled frogs<br>Sat on a speckled log,<br>Eating the most delicious bugs  (yum yum!)<br>One jumped into the pool<br>Where it was nice and cool,<br>Then there were three green speckled frogs  (gulp gulp!)<br><br> Three green and speckled frogs<br>Sat on a speckled log,<br>Eating the most delicious bugs  (yum yum!)<br>One jumped into the pool<br>Where it was nice and cool,<br>Then there were two green speckled frogs  (gulp gulp!)<br><br> Two  green and speckled frogs<br>Sat on a speckled log,<br>Eating the most delicious bugs  (yum yum!)<br>One jumped into the pool<br>Where it was nice and cool,<br>Then there was one green speckled frog  (gulp gulp!)<br><br> One green and speckled frogs<br>Sat on a speckled log,<br>Eating the most delicious bugs  (yum yum!)<br>One jumped into the pool<br>here it was nice and cool,<br>Now there are now green speckled frogs  (gulp gulp!)"};

    // raw audio resource of the poem
    public static int[] audioResIds = new int[] {R.raw.fivegreen};

    private void scheduleProgressUpdate() {
        if (mediaPlayer.isPlaying()) {
            // Cancels any update still waiting, so a tap while the loop is already running
            // replaces the pending runnable instead of adding a second loop.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    // Rescheduling comes first, so the next tick is queued before this one
                    // refreshes the label.
                    scheduleProgressUpdate();

                    int currentPosition = mediaPlayer.getCurrentPosition();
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
                // Duration is read again on each tap and shown in the same minutes.seconds form as
                // the position label; 125000 ms gives sec 5 and min 2, shown as "02.05".
                durationMs = mediaPlayer.getDuration();
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String minutes = "0" + min;
                String time = minutes + (sec < 10 ? ".0" : ".") + sec;
                durationText.setText(time);
                seekBar.setMax(mediaPlayer.getDuration());
                // The not-playing case covers a new, a paused and a finished player; start resumes
                // from the current position.
                if (mediaPlayer.isPlaying() == false) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.poem_pause);
                    positionText.clearAnimation();
                } else {
                    mediaPlayer.pause();
                    // While paused, the position label fades from invisible to fully visible every
                    // second and repeats until the start branch clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.poem_play);
                }
                scheduleProgressUpdate();
            }
        });
    }

    @Override    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features must be requested before setContentView, which is why this comes first.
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
        // Html.fromHtml turns each <br> into a line break, and toString keeps that plain text
        // without styling.
        String s = Html.fromHtml(poemTexts[trackIndex]).toString();
        poemText.setText(s);

        // MediaPlayer.create returns a player that is already prepared, so the play button can
        // call start without a separate prepare step.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);

        setupPlayButton();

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

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /** Method which updates the SeekBar secondary progress by the
                 * buffering percentage*/
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // Media player onCompletionListener
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // Only the icon is reset here. The progress loop ends on its own, because isPlaying is
            // false at its next check.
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

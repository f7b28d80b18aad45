/*
 * Shows one poem and plays its matching audio track, with a play/pause button, a seek bar and a
 * running time label. onCreate binds the views, fills the title and body from the static arrays at
 * index, loads ads and creates the player. It then wires the button, the seek bar and the player
 * callbacks. A play click starts the player and calls updateProgress, which reposts itself through
 * the handler every 100 ms while audio plays and lapses by itself once playback pauses or ends.
 * onDestroy releases the player and drops any pending tick.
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

public class Sounddancing extends Activity {

    private MediaPlayer player;

    TextView timeText ;
    private int durationMs;
    SeekBar seekBar;
    TextView durationText;
    /**
     * Holds the tick that is currently posted, so it can be removed before a new one is posted and
     * again on destroy.
     */
    Runnable progressUpdater;
    TextView titleText;
    TextView bodyText;
    ImageView playButton;
    public AdView adView;

    /**
     * titles, poemTexts and audioResIds are parallel arrays read at the same index; with one entry
     * each, only index 0 is valid.
     */
    public static String[] titles = {
            "I am dancing around",
    };
    public static String[] poemTexts = {
            "I am dancing around with my rainbow colors<br>" +
                    "Dancing around and around<br>" +
                    "I am dancing around with my rainbow colors<br>" +
                    "Dancing around and around<br><br>" +

                    " I can reach up high and twirl them around, <br>" +
                    "Then twirl them slowly to the ground<br>" +
                    "I am dancing around with my rainbow colors<br>" +
                    "Dancing around and around<br><br>" +

                    "I am jumping up and down with my rainbow colors<br>" +
                    "Jumping, jumping up and down<br>" +
                    "I am jumping up and down with my rainbow colors<br>" +
                    "Jumping, jumping up and down<br><br>" +

                    "I am swaying back and forth with my rainbow colors<br>" +
                    "Making and rainbow in the sky<br>" +
                    "I am swaying back and forth with my rainbow colors<br>" +
                    "Making a rainbow in the sky"
    };

    public static int[] audioResIds = {
            R.raw.dancing
    };

    /**
     * Left at its default 0 in this class, which picks the single entry of each array.
     */
    int index;
    private final Handler handler = new Handler();


    /**
     * While playing, this replaces any pending tick, moves the seek bar to the current position
     * and posts the tick 100 ms ahead. The tick calls back into this method first, so each run
     * schedules the next. Once the player stops playing nothing more is posted, and the loop ends
     * after that run's label update.
     */
    private void updateProgress() {
        if (player.isPlaying())
        {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    // Displaying time completed playing
                    int currentPosition = player.getCurrentPosition();
                    // Example: 125000 ms gives sec 5 and min 2, which shows as "02.05". Seconds below
                    // ten get a leading zero.
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String seconds = String.valueOf(sec);
                    String minutes = "0" + min;
                    String songTime = minutes + (sec < 10 ? ".0" : ".") +seconds;
                    timeText.setText(songTime);
                }
            };
            // Progress is in milliseconds because the click sets the seek bar max to the track
            // duration.
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: a 47000 ms track gives sec 47 and min 0, shown as "00.47".
                durationMs = player.getDuration();
                // Displaying Total Duration time
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String seconds = String.valueOf(sec);
                String minutes = "0" + min;
                String songTime = minutes + (sec < 10 ? ".0" : ".") + seconds;
                durationText.setText(songTime);

                seekBar.setMax(player.getDuration());
                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.control_pause);
                    timeText.clearAnimation();

                } else {
                    player.pause();
                    // While paused, the time label fades in from invisible over one second and
                    // repeats forever, until the next start clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);

                    timeText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.control_play);
                    AdHelper.showInterstitialAd(Sounddancing.this,true);
                }

                // After a pause this finds the player stopped and posts nothing; after a start it
                // begins the 100 ms loop.
                updateProgress();

            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Has to run before setContentView, since window features can't be requested once content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        this.adView  = (AdView)findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, this.adView);
        titleText = (TextView) findViewById(R.id.txtTitle);
        bodyText = (TextView) findViewById(R.id.txtBody);
        timeText = (TextView) findViewById(R.id.currentTimeTextView);
        durationText = (TextView) findViewById(R.id.lengthTextView);
        seekBar = (SeekBar) findViewById(R.id.songProgressBar);
        playButton = (ImageView) findViewById(R.id.playButton);
        titleText.setText(titles[index]);
        // fromHtml turns each br into a newline, and toString keeps only the plain text.
        String body = Html.fromHtml(poemTexts[index]).toString();
        bodyText.setText(body);
        AdHelper.showInterstitialAd(Sounddancing.this,true);
        player = MediaPlayer.create(getApplicationContext(),
                audioResIds[index]);
        setupPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                // playing or paused.
                if (v.onTouchEvent(event)) {
                    SeekBar sb = (SeekBar) v;
                    int playPositionInMillisecconds = sb.getProgress();
                    player.seekTo(playPositionInMillisecconds);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Scales the buffered percent to the seek bar range: with a max of 120000, 50
                // percent gives 60000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.control_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
        player = null;
        // Removing the pending tick stops the loop from running again against the released, nulled
        // player.
        handler.removeCallbacks(progressUpdater);
    }
}

/*
 * Plays one bundled audio track next to its poem, with a play/pause button, a seek bar and a time
 * label. onCreate fills the title and body from the static arrays at index, loads the banner and
 * an interstitial ad, creates the MediaPlayer and attaches the listeners. Clicks toggle playback
 * and call updateProgress, whose handler tick keeps the seek bar and time label in step every 100
 * ms while the player plays. Pausing also blinks the time label and shows an interstitial ad.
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

public class Sounddigger extends Activity {

    /**
     * Created in onCreate and released and nulled in onDestroy; the listeners and the progress
     * tick all use it, so none of them may run after destroy.
     */
    private MediaPlayer player;

    TextView timeText ;
    private int durationMs;
    SeekBar seekBar;
    TextView durationText;
    Runnable progressUpdater;
    TextView titleText;
    TextView bodyText;
    ImageView playButton;
    public AdView adView;


    public static String[] titles = {
            "Little Digger Dog",
    };
    public static String[] poemTexts = {
            "I have a little doggy, his paws are really big  <br>"+
                    "   And when he goes outside he likes to dig and dig and dig  <br>"+
                    "   He drops his bone into the hole and covers it in a snap  <br>"+
                    "   Puts one paw on the other then lies down to take a nap "

    };

    public static int[] audioResIds = {
            R.raw.dog
    };

    int index;
    /**
     * Built on the main thread along with the activity, so posted ticks run on the UI thread and
     * may touch the views.
     */
    private final Handler handler = new Handler();


    private void updateProgress() {
        if (player.isPlaying())
        {
            // Dropping the old tick first keeps a single loop alive when a click calls this while
            // a tick is already queued.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    // Scheduling the next tick before formatting keeps the loop going while the
                    // player plays and stops it once it doesn't.
                    updateProgress();
                    // Displaying time completed playing
                    int currentPosition = player.getCurrentPosition();
                    // Example: 65000 ms gives sec 5 and min 1, shown as "01.05".
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String seconds = String.valueOf(sec);
                    String minutes = "0" + min;
                    String songTime = minutes + (sec < 10 ? ".0" : ".") +seconds;
                    timeText.setText(songTime);
                }
            };
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reread on every click, so the length label and seek bar range appear only after
                // the first press. Example: 138000 ms gives sec 18 and min 2, shown as "02.18".
                durationMs = player.getDuration();
                // Displaying Total Duration time
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String seconds = String.valueOf(sec);
                String minutes = "0" + min;
                String songTime = minutes + (sec < 10 ? ".0" : ".") + seconds;
                durationText.setText(songTime);

                seekBar.setMax(player.getDuration());
                // The player's own state picks the branch, so a click after playback has completed
                // takes this branch and starts it again.
                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.control_pause);
                    timeText.clearAnimation();

                } else {
                    player.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);

                    timeText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.control_play);
                    // Shown on each pause, after the icon and the blink have switched to the
                    // paused state.
                    AdHelper.showInterstitialAd(Sounddigger.this,true);
                }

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
        // The body string is HTML; fromHtml turns each br into a newline before the text is set.
        String body = Html.fromHtml(poemTexts[index]).toString();
        bodyText.setText(body);
        AdHelper.showInterstitialAd(Sounddigger.this,true);
        // create hands back a player that is already prepared, so the first click can start it
        // directly.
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
                    // The progress is used as milliseconds, which holds once a click has set the
                    // max to the duration.
                    player.seekTo(playPositionInMillisecconds);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                // Only the icon is reset; the tick loop ends on its own because the player no
                // longer reports playing.
                playButton.setImageResource(R.drawable.control_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and releasing frees the player; the pending tick is then removed so it can't
        // reach the nulled field.
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressUpdater);
    }
}

/*
 * Displays the poem and plays its audio from raw resources, keeping a seek bar and time label in
 * step with playback. The static arrays supply the title, the HTML text and the audio resource for
 * index, and onCreate turns them into views and a MediaPlayer before wiring listeners. The play
 * button, the seek bar touch, the buffering and completion callbacks and the handler loop all
 * share that one player. updateProgress runs the loop, reposting every 100 ms only while audio is
 * playing. An interstitial ad is requested on open and on each pause, and onDestroy frees the
 * player and cancels the loop.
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

public class Sounddump extends Activity {

    private MediaPlayer player;

    TextView timeText ;
    private int durationMs;
    SeekBar seekBar;
    TextView durationText;
    Runnable progressUpdater;
    TextView titleText;
    TextView bodyText;
    ImageView playButton;
    /**
     * Loaded with a banner in onCreate right after the layout is set.
     */
    public AdView adView;


    public static String[] titles = {
            "Dump Truck",
    };
    /**
     * HTML text in which a single br ends a line and a double br separates stanzas once it is
     * flattened in onCreate.
     */
    public static String[] poemTexts = {
            "Hop into my dump truck, you can ride along with me<br>" +
                    "We’ve got a lot of work to do and we can work and sing<br>" +
                    "We’re singin’ la, la, la, la, la, la, la,<br>" +
                    "We’re singin’ la, la, la, la, la, la, la, la, la<br><br>" +

                    " If it starts to rain we’ll turn the windshield wipers on <br>" +
                    "We’ll listen to their rhythm and we’ll join their little song<br>" +
                    "As they go, swish, swish, swish, swish, swish, swish, swish,<br>" +
                    "Swish, swish, swish, swish, swish, swish, swish<br><br>" +

                    " Old MacDonald needs a load of dirt out at the farm<br>" +
                    "And when we’re finished we can pet the piggies in the barn<br>" +
                    "As they say, oink, oink, oink, oink, oink, oink, oink, <br>" +
                    "As they say, oink, oink, oink, oink, oink, oink, oink<br><br>" +

                    " If it’s nice we’ll take a load of sand up to the park<br>" +
                    "We’ll dump it in the sandbox and we’ll play until it’s dark<br>" +
                    "And we can dig and pour, and dig and pour <br>" +
                    "And we can dig and pour, and dig and pour some more<br><br>" +

                    " Hop into my dump truck it’s been quite a busy day<br>" +
                    "The sun is down, the stars are out<br>and you can hear them say, “It’s time to go to sleep, <br>" +
                    "<br>it’s time to go to sleep, It’s time to go to sleep”"

    };

    /**
     * Raw audio for each poem, matched to titles and poemTexts by position.
     */
    public static int[] audioResIds = {
            R.raw.dumptruck
    };

    /**
     * Left at its default 0 here, the only valid position in these one-entry arrays.
     */
    int index;
    private final Handler handler = new Handler();


    /**
     * Each call cancels the queued tick, pushes the current position to the seek bar and queues a
     * fresh tick 100 ms out, but only while playing. The tick reenters here before setting the
     * time label, so the loop keeps itself going and stops the first time it finds the player
     * paused or done.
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
                    // Example: 185000 ms gives sec 5 and min 3, shown as "03.05". Because min is
                    // taken mod 60, positions past an hour wrap back to 0.
                    int sec = (currentPosition / 1000) % 60;
                    int min = (currentPosition / (1000 * 60)) % 60;
                    String seconds = String.valueOf(sec);
                    String minutes = "0" + min;
                    String songTime = minutes + (sec < 10 ? ".0" : ".") +seconds;
                    timeText.setText(songTime);
                }
            };
            // Uses the same millisecond units as the max set on click, so the thumb tracks
            // playback.
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: a 200000 ms track gives sec 20 and min 3, shown as "03.20".
                durationMs = player.getDuration();
                // Displaying Total Duration time
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String seconds = String.valueOf(sec);
                String minutes = "0" + min;
                String songTime = minutes + (sec < 10 ? ".0" : ".") + seconds;
                durationText.setText(songTime);

                seekBar.setMax(player.getDuration());
                // Branches on the player's real state, so one button acts as both play and pause.
                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.control_pause);
                    timeText.clearAnimation();

                } else {
                    player.pause();
                    // An alpha from 0 to 1 over 1000 ms, starting 20 ms in and repeating forever,
                    // makes the paused time blink until the next start clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);

                    timeText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.control_play);
                    AdHelper.showInterstitialAd(Sounddump.this,true);
                }

                // Starts the tick loop after a start; after a pause the playing check fails and
                // nothing is posted.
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

        // Requested before setContentView, since features can't be added once the window has
        // content.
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
        String body = Html.fromHtml(poemTexts[index]).toString();
        bodyText.setText(body);
        AdHelper.showInterstitialAd(Sounddump.this,true);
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
                    // Seeks to the thumb position in milliseconds after the SeekBar has moved it.
                    player.seekTo(playPositionInMillisecconds);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The buffered share is scaled to the seek bar range; 25 percent of a 200000 max
                // gives 50000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                // Resets the icon only; the time label keeps its last value and the loop ends on
                // its next check.
                playButton.setImageResource(R.drawable.control_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs stop, release, then nulls the field and cancels the queued tick, so the
        // tick never runs against the freed player.
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressUpdater);
    }
}

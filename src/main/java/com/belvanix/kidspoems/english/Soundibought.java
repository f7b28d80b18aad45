/*
 * Plays the cumulative animal poem on a player screen with a title, text, play button, seek bar
 * and time labels. onCreate binds the views, loads an ad banner, shows the title and text at
 * trackIndex, creates a MediaPlayer from the matching raw resource, and registers listeners for
 * taps, seek-bar touches, buffering and completion. Tapping play starts or pauses the audio, and
 * scheduleProgressUpdate then keeps re-posting a runnable on the Handler every 100 ms while the
 * audio plays, to update the seek bar and the position text. The player and any pending runnable
 * are released in onDestroy.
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

public class Soundibought extends Activity{
    /**
     * Runs progressUpdater on the looper of the thread that created the Activity, and is also used
     * to cancel it.
     */
    private final Handler handler = new Handler();
    /**
     * Set on each play-button tap and used only to build the duration label.
     */
    private int durationMs;
    private MediaPlayer mediaPlayer;
    /**
     * Keeps the last scheduled runnable so that it can be cancelled before a new one is posted and
     * in onDestroy.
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

    public static String[] titles = {"I bought me a cat"};
    /**
     * Lines are joined with <br>, and onCreate turns these into line breaks through Html.fromHtml.
     */
    public static String[] poemTexts = {"I bought me a cat, the cat pleased me,<br>I fed my cat under yonder tree<br>And the cat went fiddley-fee, fiddley-fee<br><br>I bought me a hen, the hen pleased me,<br>I fed my hen under yonder tree<br>And the hen went chipsy-chopsy<br>The cat went fiddely-fee, fiddley-fee<br><br>I bought me a duck, the duck pleased me<br>I fed my duck under yonder tree<br>And the duck went slishy-sloshy,<br>The hen went chipsy-chopsy<br>The cat went fiddely-fee, fiddley-fee<br><br>I bought me a goose, the goose pleased me<br>I fed my goose under yonder tree<br>And the duck went quaaack<br>The duck went slishy-sloshy,<br>The hen went chipsy-chopsy<br>The cat went fiddely-fee, fiddley-fee<br><br>I bought me a dog the dog pleased me<br>I fed my dog under yonder tree<br>The dog went boo!<br>he goose went quaaack<br>The duck went slishy-sloshy,<br>The hen went chipsy-chopsy<br>The cat went fiddely-fee, fiddley-fee<br><br>I bought me a cow the cow pleased me<br>I fed my cow under yonder tree<br>The cow went mooo<br>The dog went boo!<br>The goose went quaaack<br>The duck went slishy-sloshy,<br>The hen went chipsy-chopsy<br>The cat went fiddely-fee, fiddley-fee"};

    // raw audio resource of the poem
    public static int[] audioResIds = new int[] {R.raw.ibought};

    /**
     * Loops through the Handler: while playing, this moves the seek bar to the current position
     * and posts a runnable that calls back here 100 ms later. When the player is paused or
     * finished, the loop ends on its next check.
     */
    private void scheduleProgressUpdate() {
        if (mediaPlayer.isPlaying()) {
            // Removing the pending runnable first means a repeated call, as from a tap during
            // playback, never leaves two updates queued.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    scheduleProgressUpdate();

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // 9000 ms gives sec 9 and min 0, and the lines below format this as "00.09".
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
                // Length and range are refreshed on every tap, before the toggle, so the seek bar
                // maximum always equals the track length in milliseconds.
                durationMs = mediaPlayer.getDuration();
                int sec = (durationMs / 1000) % 60;
                int min = (durationMs / (1000 * 60)) % 60;
                String minutes = "0" + min;
                String time = minutes + (sec < 10 ? ".0" : ".") + sec;
                durationText.setText(time);
                seekBar.setMax(mediaPlayer.getDuration());
                // The not-playing case covers a new, a paused and a finished player; start
                // continues from the current position.
                if (mediaPlayer.isPlaying() == false) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.poem_pause);
                    // Stops the blinking that the pause branch started.
                    positionText.clearAnimation();
                } else {
                    mediaPlayer.pause();
                    // While paused, the position label fades in from fully transparent over one
                    // second and repeats without end until the next start.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.poem_play);
                }
                // Runs after either branch; only the start branch leaves the player playing, so
                // only then does the loop begin.
                scheduleProgressUpdate();
            }
        });
    }

    @Override    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Must be requested before setContentView, or the framework rejects the request.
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
        // Html.fromHtml makes line breaks from the <br> tags, and toString drops styling so only
        // the text is shown.
        String s = Html.fromHtml(poemTexts[trackIndex]).toString();
        poemText.setText(s);

        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);

        setupPlayButton();

        // Gives the touch to the SeekBar first so that it updates its progress, then seeks the
        // player to that progress in milliseconds when the SeekBar handled the event.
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

            // Scales the buffering percent to the seek bar maximum: 75 percent of 120000 gives
            // 90000.
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /** Method which updates the SeekBar secondary progress by the
                 * buffering percentage*/
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        // Media player onCompletionListener
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // Resets only the icon, so the next tap restarts playback; the progress loop stops at
            // its next isPlaying check.
            @Override
            public void onCompletion(MediaPlayer mp) {
                /** MediaPlayer onCompletion event handler. Method which is called
                 * when song playing is complete*/
                playButton.setImageResource(R.drawable.poem_play);
            }
        });
    }
    /**
     * The player is stopped and released, and the pending runnable is then removed so the Handler
     * no longer calls into this Activity.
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

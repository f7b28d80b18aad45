/*
 * Plays one bundled audio recording of a poem and shows its title and text, with a play/pause
 * button, a seek bar, and labels for elapsed and total time. onCreate binds the views, fills the
 * text from the static parallel arrays at index, creates the MediaPlayer and installs the
 * listeners. Each button click toggles playback and restarts a 100 ms Handler loop
 * (startProgressUpdates) that moves the seek bar and the elapsed label while audio plays. Dragging
 * the seek bar seeks the player. onDestroy releases the player and cancels the pending tick.
 */
package com.belvanix.kidspoems.hindi;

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

public class Sounddakiya extends Activity {
    public AdView adView;
    /**
     * Created when the activity is constructed on the main thread, so posted ticks run on the UI
     * thread and can touch views directly.
     */
    private final Handler handler = new Handler();
    ImageView playButton;
    TextView positionLabel;
    Runnable progressRunnable;
    SeekBar seekBar;

    private MediaPlayer player;
    private int durationMs;
    public static String[] titles = new String[] {"देखो एक डाकिया आया"};
    public static String[] poemTexts = new String[]{ "\u0926\u0947\u0916\u094b \u090f\u0915 \u0921\u093e\u0915\u093f\u092f\u093e \u0906\u092f\u093e<br>\u0925\u0948\u0932\u093e \u090f\u0915 \u0938\u093e\u0925 \u092e\u0947\u0902 \u0932\u093e\u092f\u093e<br>\u092a\u0939\u0928\u0947 \u0939\u0948 \u0935\u094b \u0916\u093e\u0915\u0940 \u0915\u092a\u0921\u093c\u0947<br>\u091a\u093f\u091f\u094d\u0920\u0940 \u0915\u0908 \u0939\u093e\u0925 \u092e\u0947\u0902 \u092a\u0915\u0921\u093c\u0947<br>\u0926\u0947\u0916\u094b \u090f\u0915 \u0921\u093e\u0915\u093f\u092f\u093e \u0906\u092f\u093e<br>\u092c\u093e\u0902\u091f \u0930\u0939\u093e \u0918\u0930-\u0918\u0930 \u092e\u0947\u0902 \u091a\u093f\u091f\u094d\u0920\u0940<br>\u092e\u0941\u091d\u0915\u094b \u092d\u0940 \u0926\u094b \u0932\u093e\u0915\u0930 \u091a\u093f\u091f\u094d\u0920\u0940<br>\u091a\u093f\u091f\u094d\u0920\u0940 \u092e\u0947\u0902 \u0938\u0902\u0926\u0947\u0936\u093e \u0906\u092f\u093e<br>\u0936\u093e\u0926\u0940 \u092e\u0947\u0902 \u0939\u0948 \u0939\u092e\u0947\u0902 \u092c\u0941\u0932\u093e\u092f\u093e<br>\u0936\u093e\u0926\u0940 \u092e\u0947\u0902 \u0938\u092c \u091c\u093e\u090f\u0902\u0917\u0947 <br>\u0939\u092e \u0916\u0942\u092c \u092e\u093f\u0920\u093e\u0908 \u0916\u093e\u090f\u0902\u0917\u0947 \u0939\u092e<br>\u0926\u0947\u0916\u094b \u090f\u0915 \u0921\u093e\u0915\u093f\u092f\u093e \u0906\u092f\u093e<br>\u0925\u0948\u0932\u093e \u090f\u0915 \u0938\u093e\u0925 \u092e\u0947\u0902 \u0932\u093e\u092f\u093e"};
    /**
     * Never assigned, so it keeps Java's default of 0 and selects the single entry of titles,
     * poemTexts and audioResIds.
     */
    int index;
    TextView titleText;
    TextView poemText;
    TextView durationLabel;
    public static int[] audioResIds = new int[]{R.raw.dakiya};

    /**
     * Does anything only while playing. It drops any queued tick, moves the seek bar to the
     * current position in ms, and posts a new tick for 100 ms later. Each tick calls this method
     * again before updating the label, so the loop keeps itself going and ends on the first tick
     * after playback pauses or completes.
     */
    private void startProgressUpdates(){
        if (player.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                public void run() {
                    startProgressUpdates();
                    int pos = player.getCurrentPosition();
                    // Builds "0" + minutes + "." + two-digit seconds. For example, pos = 75000
                    // gives 1 minute and 15 seconds, so "01.15", and pos = 5300 gives "00.05".
                    String positionTime = "0" + pos/60000%60 + (pos/1000 % 60 < 10 ? ".0" : ".") + pos/1000 % 60;
                    positionLabel.setText(positionTime);
                }
            };
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressRunnable, 100);
        }
    }

    public void setupPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Duration and seek bar max are read again on every click, so the seek bar's range
                // matches getCurrentPosition in milliseconds. The duration label stays as the
                // layout set it until the first click.
                durationMs = player.getDuration();
                String durationTime = "0" + durationMs / 60000 % 60 + (durationMs / 1000 % 60 < 10 ? ".0" : ".") + durationMs / 1000 % 60;
                durationLabel.setText(durationTime);
                seekBar.setMax(player.getDuration());

                if (player.isPlaying()) {
                    player.pause();
                    // Fades the paused elapsed label from invisible to opaque over 1000 ms,
                    // repeating without end, until clearAnimation in the play branch stops the
                    // blinking.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionLabel.startAnimation(anim);

                    // icon shown while paused
                    playButton.setImageResource(R.drawable.poem_play);

                } else {
                    player.start();
                    // icon shown while playing
                    playButton.setImageResource(R.drawable.poem_pause);
                    positionLabel.clearAnimation();
                }

                startProgressUpdates();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_player);

        adView = (AdView)findViewById(R.id.ads);
        AdHelper.loadBannerAd(this,adView);

        titleText = (TextView) findViewById(R.id.titleText);
        poemText = (TextView) findViewById(R.id.poemText);
        positionLabel = (TextView)findViewById(R.id.position);
        durationLabel = (TextView)findViewById(R.id.duration);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        playButton = (ImageView)findViewById(R.id.playButton);

        titleText.setText(titles[index]);
        String poem = Html.fromHtml(poemTexts[index]).toString();
        poemText.setText(poem);

        player =  MediaPlayer.create(getApplicationContext(),  audioResIds [index]);

        setupPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Passes the touch to the SeekBar first so its thumb moves. Only when the SeekBar
                // reports the event as handled is the player sought to the new progress, which is
                // in ms because max is the duration.
                if (view.onTouchEvent(motionEvent)) {
                    int dest =  seekBar.getProgress();
                    player.seekTo(dest);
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
                playButton.setImageResource(R.drawable.poem_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources. Removing the callback then drops any
        // queued tick so it cannot reach the now-null player.
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressRunnable);
    }
}

/*
 * Plays a single bundled audio poem with its title and text, a play/pause button, a seek bar, and
 * elapsed and total time labels. onCreate wires the views, text, player and listeners. Button
 * clicks toggle playback and start a self-reposting 100 ms tick that tracks the position while
 * playing. Touches on the seek bar seek the player, and onDestroy releases it.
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

public class Sounddhobi extends Activity {
    public AdView adView;
    private final Handler handler = new Handler();
    ImageView playButton;
    TextView positionLabel;
    /**
     * The one pending tick. It is kept in a field so it can be removed before reposting and again
     * in onDestroy.
     */
    Runnable progressRunnable;
    SeekBar seekBar;

    private MediaPlayer player;
    private int durationMs;
    public static String[] titles = new String[] {"धोबी आया"};
    /**
     * Lines are separated by <br> tags, which Html.fromHtml in onCreate turns into line breaks in
     * the displayed text.
     */
    public static String[] poemTexts = new String[]{ "\u0927\u094b\u092c\u0940 \u0906\u092f\u093e, \u0927\u094b\u092c\u0940 \u0906\u092f\u093e , \u0915\u092a\u095c\u0947 \u0938\u093e\u0925 \u0915\u092a\u0921\u0947 \u0938\u093e\u0925, <br>\u0915\u093f\u0924\u0928\u0947 \u0915\u092a\u0921\u093c\u0947 \u0932\u093e\u092f\u093e,<br>\u090f\u0915, \u0926\u094b, \u0924\u0940\u0928<br>\u091a\u093e\u0930, \u092a\u093e\u0902\u091a, \u091b\u0947\u0939<br>\u0938\u093e\u0924, \u0906\u0920 , \u0928\u094c<br>\u0926\u0938 , \u0926\u0938 , \u0926\u0938<br>\u0914\u0930 \u092c\u0938.<br>" };
    int index;
    TextView titleText;
    TextView poemText;
    TextView durationLabel;
    public static int[] audioResIds = new int[]{R.raw.dhobi};

    /**
     * Only the seek bar is moved here. The elapsed label is updated by the tick, which re-enters
     * this method first so the next tick is queued before the label changes.
     */
    private void startProgressUpdates(){
        if (player.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                public void run() {
                    startProgressUpdates();
                    int pos = player.getCurrentPosition();
                    // For example, pos = 130000 gives 2 minutes and 10 seconds, so "02.10".
                    // Seconds below 10 get ".0" so they always show two digits.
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
                durationMs = player.getDuration();
                String durationTime = "0" + durationMs / 60000 % 60 + (durationMs / 1000 % 60 < 10 ? ".0" : ".") + durationMs / 1000 % 60;
                durationLabel.setText(durationTime);
                // Set before playback starts so the progress written by startProgressUpdates falls
                // within the seek bar's range.
                seekBar.setMax(player.getDuration());

                if (player.isPlaying()) {
                    player.pause();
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

                // After start() isPlaying() is true, so the loop begins. After pause() this call
                // does nothing, and the already queued tick runs once more and then stops.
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

        // MediaPlayer.create returns an already prepared player, so the first click can call
        // start() without prepare().
        player =  MediaPlayer.create(getApplicationContext(),  audioResIds [index]);

        setupPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
                // Maps the buffered percent onto the seek bar's range. With a max of 90000 and
                // percent 40, the secondary progress is 36000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Only the icon is reset. The progress loop stops by itself because isPlaying() is
                // now false.
                playButton.setImageResource(R.drawable.poem_play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressRunnable);
    }
}

/*
 * Presents one bundled audio poem: its title and text, a play/pause toggle, a seek bar, and
 * elapsed and total time labels. onCreate binds everything and creates the player from the raw
 * resource at index. The button starts or pauses playback and restarts a 100 ms Handler tick that
 * follows the position. onDestroy stops and releases the player and removes the tick.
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

public class Soundmammi extends Activity {
    public AdView adView;
    private final Handler handler = new Handler();
    ImageView playButton;
    TextView positionLabel;
    Runnable progressRunnable;
    SeekBar seekBar;

    private MediaPlayer player;
    private int durationMs;
    public static String[] titles = new String[] {"मम्मी की रोटी "};
    /**
     * Unlike the escaped strings, this text is written as plain Hindi. Its <br> tags still become
     * line breaks through Html.fromHtml.
     */
    public static String[] poemTexts = new String[]{ "मम्मी की रोटी गोल गोल,<br>पापा का पैसा गोल गोल,<br>दादा का चस्मा गोल गोल,<br>दादी की बिंदिया गोल गोल,<br>मम्मी की बेटी गोलमटोल  <br>" };
    int index;
    TextView titleText;
    TextView poemText;
    TextView durationLabel;
    public static int[] audioResIds = new int[]{R.raw.mammi};

    /**
     * Cancelling the queued tick before posting a new one keeps only one loop running, even when
     * the button is clicked repeatedly while playing.
     */
    private void startProgressUpdates(){
        if (player.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                public void run() {
                    startProgressUpdates();
                    int pos = player.getCurrentPosition();
                    // The same format as the total-time label. For example, pos = 9000 gives
                    // "00.09" and pos = 61000 gives "01.01".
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
                seekBar.setMax(player.getDuration());

                // Decides the toggle by the player's current state, so the icon and the label
                // animation always follow what the player actually does.
                if (player.isPlaying()) {
                    player.pause();
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    // Each fade from transparent to opaque lasts 1000 ms and repeats until
                    // playback resumes.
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
        // Requested before setContentView, because Android refuses window features once content
        // has been set.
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
                // view.onTouchEvent updates the SeekBar's own progress. The player then seeks to
                // it in ms. Returning true keeps the event from being handled again.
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
        // Stopping and releasing the player frees its resources. Removing the callback then drops
        // any queued tick before it can use the nulled player.
        super.onDestroy();
        player.stop();
        player.release();
        player = null;
        handler.removeCallbacks(progressRunnable);
    }
}

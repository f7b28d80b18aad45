/*
 * Plays one Hindi poem recording on a single screen with its text, a seek bar and elapsed and
 * total time labels. onCreate binds the views, fills the title and text from the static arrays at
 * trackIndex, creates the MediaPlayer and wires up the play button, seek bar and player listeners.
 * Each play-button tap toggles playback and calls updateProgress, which keeps one Runnable
 * re-posting itself every 100 ms on the main-thread Handler while audio plays.
 */
package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Soundbillimousi extends Activity {

    ImageView playButton;
    TextView poemView;
    private int duration;
    /**
     * Never assigned in this class, so it keeps Java's default 0 and selects the only entry of
     * each static array.
     */
    int trackIndex;

    Runnable progressUpdater;
    TextView durationLabel;
    TextView positionLabel;
    TextView titleView;

    SeekBar seekBar;

    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    /**
     * poemTexts, audioResIds and titles are parallel arrays read at the same index; the <br> tags
     * become line breaks through Html.fromHtml in onCreate.
     */
    public static String[] poemTexts = {"बिल्ली मौसी बिल्ली मौसी, <br>  कहो कहाँ से आई हो. <br>कितने चूहे मारे तुमने, <br>कितने खा कर आई हो, <br>क्या बताऊ शीला बहन, <br>आज नहीं कुछ पेट भरा, <br>एक ही चूहा खाया मैंने,  <br>वो भी बिलकुल सडा हुआ |",
    };
    public static int[] audioResIds = {R.raw.billimousisong};
    public static String[] titles = {"बिल्ली मौसी बिल्ली मौसी"};
    public AdView adView;

    /**
     * Does nothing once the player is not playing, which is how the 100 ms loop ends after a pause
     * or at the end of the track.
     */
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Cancelling the previous tick first keeps a single loop alive even when a tap calls
            // this while a loop is already running.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    // The next tick is scheduled before the label is updated, so the seek bar and
                    // label refresh about every 100 ms.
                    updateProgress();
                    int position = mediaPlayer.getCurrentPosition();
                    int seconds = position / 1000 % 60;
                    int minutes = position / 60000 % 60;
                    // Example: position 65000 ms gives seconds 5 and minutes 1, so the label reads
                    // 01.05.
                    String elapsedTime = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;

                    positionLabel.setText(elapsedTime);
                }
            };
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void initPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                duration = mediaPlayer.getDuration();
                int seconds = duration / 1000 % 60;
                int minutes = duration / 60000 % 60;
                String totalTime = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
                durationLabel.setText(totalTime);
                // The seek bar range is set in milliseconds, matching getCurrentPosition and the
                // seekTo call in the touch listener.
                seekBar.setMax(mediaPlayer.getDuration());
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.pause);
                    positionLabel.clearAnimation();
                }
                else {
                    mediaPlayer.pause();
                    // While paused, the elapsed label fades from transparent to opaque over a
                    // second and repeats until the next start clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    positionLabel.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play);
                }

                // After a start this begins the progress loop; after a pause isPlaying is false,
                // so no tick is posted.
                updateProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound);
        adView = (AdView)findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, adView);

        titleView = (TextView) findViewById(R.id.textTitle);
        poemView = (TextView) findViewById(R.id.poemText);

        positionLabel = (TextView) findViewById(R.id.labelposition);
        durationLabel = (TextView) findViewById(R.id.labelduration);

        seekBar = (SeekBar) findViewById(R.id.progressSeek);
        playButton = (ImageView) findViewById(R.id.button);

        titleView.setText(titles[trackIndex]);
        String poemHtml = poemTexts[trackIndex];
        Spanned spanned = Html.fromHtml(poemHtml);
        String poem = spanned.toString();
        poemView.setText(poem);

        // MediaPlayer.create returns a prepared player, so the click handler can call start with
        // no prepare step.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);
        initPlayButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                // playing or paused.
                if (v.onTouchEvent(event)) {
                    SeekBar sb = (SeekBar) v;
                    int playPosition = sb.getProgress();
                    mediaPlayer.seekTo(playPosition);
                }
                return true;
            }
        });


        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Scales the buffered percentage onto the seek bar range: with a max of 120000 ms,
                // 50 percent gives 60000.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Only the icon is reset here; isPlaying is now false, so the next updateProgress
                // call posts no further tick.
                playButton.setImageResource(R.drawable.play);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        // Drops the pending tick so the progress Runnable does not run again after the Activity is
        // destroyed.
        handler.removeCallbacks(this.progressUpdater);
    }
}

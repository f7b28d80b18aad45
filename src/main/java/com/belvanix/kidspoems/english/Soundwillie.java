/*
 * Presents the Wee Willie Winkie rhyme and plays its recording, with a play/pause toggle, a
 * draggable seek bar and elapsed and total time. onCreate inflates the shared listening layout,
 * fills the title and poem, creates the MediaPlayer and registers listeners for touch, buffering
 * and completion. The play button's click handler fixes the seek bar range and the duration label,
 * toggles playback and calls updateProgress. That method posts a runnable on the handler every 100
 * ms to refresh progress while audio plays, and onDestroy frees the player.
 */
package com.belvanix.kidspoems.english;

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

public class Soundwillie extends Activity {
    /**
     * Posting from this handler keeps progress updates on the main thread, where view changes are
     * allowed.
     */
    private final Handler handler = new Handler();
    public static String[] titles = { "Wee Willie Winkie "};
    public static String[] poemTexts = { "Wee Willie Winkie runs through the town,     <br>  " +
            "Upstairs and downstairs in his nightgown,     <br>  " +
            "Wee Willie Winkie runs through the town,     <br>  " +
            "Upstairs and downstairs in his nightgown,     <br>  " +
            "Wee Willie Winkie runs through the town,     <br>  " +
            "Upstairs and downstairs in his nightgown,     <br>  " +
            "Tapping at the window and crying through the lock,     <br>  " +
            "Are all the children in their beds,   it's past eight o'clock?" };
    /**
     * Indexed in step with titles and poemTexts, and pageIndex chooses the entry.
     */
    public static int[] soundResIds = { R.raw.sound_willie};

    public AdView adView;
    /**
     * No code assigns it, so index 0 is used for the title, the text and the sound.
     */
    int pageIndex;
    Runnable progressUpdater;
    SeekBar seekBar;
    TextView titleView, poemView,positionView,durationView;
    ImageView playButton;
    private MediaPlayer mediaPlayer;
    private int duration;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Has to precede setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piglistening);
        AdHelper.loadBannerAd(this, adView = (AdView) findViewById(R.id.adView));

        titleView = (TextView) findViewById(R.id.txtTitle);
        poemView = (TextView) findViewById(R.id.txtPoem);
        positionView=(TextView)findViewById(R.id.txttime);
        durationView=(TextView)findViewById(R.id.txttimeDuration);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        playButton=(ImageView)findViewById(R.id.btn_play);
        titleView.setText(titles[pageIndex]);

        // Html.fromHtml turns the <br> tags into newlines, and toString drops the spans while
        // keeping the text and its breaks.
        Spanned poemStr = Html.fromHtml(poemTexts[pageIndex]);
        poemView.setText(poemStr.toString());
        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResIds[pageIndex]);

        setupPlayButton();
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The SeekBar handles the touch itself, and the player seeks only when the bar
                // accepts the event.
                if(view.onTouchEvent(motionEvent)){
                    SeekBar sb=(SeekBar)view;
                    int playPosition=sb.getProgress();
                    // Progress equals milliseconds only after the first play click has set the
                    // maximum to the duration.
                    mediaPlayer.seekTo(playPosition);
                }
                // The SeekBar has handled the touch above, so the event is consumed here.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Scales the buffered percentage to the seek bar's range: 40 percent of a maximum
                // of 50000 gives 20000, and multiplying first avoids integer division.
                seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the sound finishes, the icon returns to play; the next progress tick sees
                // that the player is not playing and does not reschedule.
                playButton.setImageResource(R.drawable.pic_play);
            }
        });
    }

    // While playing, refreshes the seek bar and position text every 100 ms
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // Clears the earlier runnable so that clicking play and pause quickly cannot leave two
            // loops posting updates.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                public void run() {
                    // Schedules the next refresh first, and the loop ends on the first tick after
                    // playback stops.
                    updateProgress();
                    int position = mediaPlayer.getCurrentPosition();
                    int secs=(position/1000) %60;
                    int mins=(position/60000) %60;
                    // Format check: 129000 ms gives secs 9 and mins 2, so the label reads 02.09,
                    // with a 0 added before single-digit seconds.
                    String timeStr="0"+ mins+(secs < 10 ? ".0" : ".")+secs;
                    positionView.setText(timeStr);
                }
            };
            seekBar.setProgress(mediaPlayer.getCurrentPosition());

            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void setupPlayButton()
    {  playButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            duration=mediaPlayer.getDuration();
            int secsDuration=(duration/1000) %60;
            int minsDuration=(duration/60000) %60;
            String timeDurationStr= "0" + minsDuration + (secsDuration < 10 ? ".0" : ".") + secsDuration;
            durationView.setText(timeDurationStr);
            // Matches the bar's range to the sound's length in milliseconds, the unit used by
            // seekTo.
            seekBar.setMax(mediaPlayer.getDuration());

            if (mediaPlayer.isPlaying() == false) {

                // The icon switches to pause, and any blinking left on the position label from an
                // earlier pause is cleared.
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pic_pause);

                positionView.clearAnimation();

            } else {

                mediaPlayer.pause();
                // Makes the elapsed-time label blink with a repeating one-second fade-in, to
                // signal the paused state.
                final Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setStartOffset(20);
                anim.setRepeatCount(Animation.INFINITE);
                positionView.startAnimation(anim);
                playButton.setImageResource(R.drawable.pic_play);
            }
            // Starts the refresh loop only if the player now reports playing, so after a pause
            // nothing is posted.
            updateProgress();
        }

    });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources, and removing the callback keeps a queued refresh
        // from running against the released player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }}

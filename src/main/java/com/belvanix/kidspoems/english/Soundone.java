/*
 * Shows a poem with a player for its recording. onCreate reads the entries at slot index of the
 * static arrays, fills the views and creates a MediaPlayer, then attaches listeners to the play
 * button, seek bar and player. Clicks toggle playback and call updateProgress, which keeps
 * re-posting itself on the Handler every 100 ms while audio plays to move the bar and time text.
 * onDestroy stops and releases the player and removes the pending tick.
 */
package com.belvanix.kidspoems.english;

import ads.AdHelper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Soundone extends Activity {
	
	public static String[] titles = { "One Two Buckle My" };  
	
	/**
	 * Holds br-separated lines that onCreate converts to plain text with line breaks.
	 */
	public static String[] poemTexts={"One,   two,     <br>  Buckle my shoe;   <br>  Three,   four,     <br>  Knock at the door;   <br>  Five,   six,   Pick up sticks;   <br>  Seven,   eight,     <br>  Lay them straight   <br>  Nine,   ten,     <br>  A good,   fat hen;   <br>  "}; 

	public static int[] audioResIds = {R.raw.soundone}; 

	private MediaPlayer mediaPlayer;
	private int duration;
	TextView titleText;
	TextView poemText;
	TextView durationText;
	TextView timeText;
	SeekBar seekBar;
	ImageView playButton;
	public AdView adView;
	private final Handler handler = new Handler();

	/**
	 * Only the most recent tick is kept, so it can be removed before reposting and in onDestroy.
	 */
	Runnable progressUpdater;

	int index;
	/**
	 * Each call while playing replaces the pending tick with a new one 100 ms out; once playback
	 * stops, no tick is queued and the loop ends.
	 */
	private void updateProgress() {
		if (mediaPlayer.isPlaying()) {
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {

				@Override
				public void run() {
					// Recursing first keeps the chain going and updates the seek bar before the
					// time text.
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					// 75000 ms gives "01.15"; seconds below ten get a leading zero.
					int seconds = (position / 1000) % 60;
					int minutes = (position / (1000 * 60)) % 60;
					String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
					timeText.setText(time);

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

				// 70000 ms gives "01.10".
				duration = mediaPlayer.getDuration();
				int seconds = (duration / 1000) % 60;
				int minutes = (duration / (1000 * 60)) % 60;

				String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
				durationText.setText(time);

				// Setting the max to the duration lets seekTo use the bar's progress directly.
				seekBar.setMax(mediaPlayer.getDuration());

				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.stop);
					timeText.clearAnimation();
				} else {
					// The paused position is kept for the next start, and the time text blinks
					// meanwhile.
					mediaPlayer.pause();
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); // You can manage the time of the
											// blink with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					timeText.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// Runs after the toggle so the tick chain starts only if playback just began.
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
		// Needs to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_audio);
		
		AdHelper.loadBannerAd(this, adView = (AdView) this.findViewById(R.id.adView));

		titleText = (TextView) findViewById(R.id.poem_title);
		poemText = (TextView) findViewById(R.id.poem);
		timeText = (TextView) findViewById(R.id.etMinute);
		durationText = (TextView) findViewById(R.id.duration);
		seekBar = (SeekBar) findViewById(R.id.sbThreshold);
		playButton = (ImageView) findViewById(R.id.imagebutton);

		// index is 0 here, the only slot in each array.
		titleText.setText(titles[index]);
		String html = poemTexts[index];

		// toString drops any styling but keeps the line breaks from the br tags.
		String parsedHtml = Html.fromHtml(html).toString();
		poemText.setText(parsedHtml);

		// One player per activity, prepared on creation and freed in onDestroy.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				audioResIds[index]);

		setupPlayButton();

		seekBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The SeekBar takes the touch first, so the seek goes where the thumb lands,
				// playing or paused.
				if (v.onTouchEvent(event)) {
					SeekBar sb = (SeekBar) v;
					int playPositionInMillisecconds = sb.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);
				}

				// The SeekBar has handled the touch above, so the event is consumed here.
				return true;
			}

		});

		mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {

				// 75 percent of a max of 40000 gives 30000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);

			}

		});

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Just the icon changes; the tick loop ends as isPlaying turns false.
				playButton.setImageResource(R.drawable.play);

			}
		});

	}// onCreate

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release frees the player; removing the tick stops later runs against the cleared field.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(progressUpdater);

	}
}

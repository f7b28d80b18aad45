/*
 * Plays one poem's audio beside its text. onCreate fills the title and text from the static arrays
 * at slot index, creates a MediaPlayer for the matching raw resource and wires the controls. The
 * play button toggles playback and starts updateProgress, which reposts itself on the Handler
 * every 100 ms while playing to move the seek bar and time text. onDestroy releases the player and
 * drops the pending tick.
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

public class Soundilike extends Activity {
	
	/**
	 * These are parallel arrays: entry i of titles, poemTexts and audioResIds describes one poem,
	 * and each array holds one entry.
	 */
	public static String[] titles = { "I like to eat" };  
	
	public static String[] poemTexts={"I like to eat, eat, eat apples and bananas<br>I like to eat, eat, eat apples and bananas<br><br>I like ate, ate, ate apples and bananas<br>I like ate, ate, ate apples and bananas <br><br>I like to eat, eat, eat eepples and beeneenees<br>I like to eat, eat, eat eepples and beeneenees<br><br>And I like to ite, ite, ite ipples and bininis<br>I like to ite, ite, ite ipples and bininis<br><br>I like to ote, ote, ote, oplles and bononos<br>I like to ote, ote, ote, oplles and bononos<br><br>And I like to ute, ute, ute upples and bununus<br>I like to ute, ute, ute upples and bununus"}; 

	public static int[] audioResIds = {R.raw.soundilike}; 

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

	Runnable progressUpdater;

	/**
	 * Never assigned in the shown code, so it stays 0 and picks the single entry of each array.
	 */
	int index;
	/**
	 * Does nothing unless playing, which is what ends the loop; otherwise it sets the seek bar to
	 * the position in milliseconds and posts a fresh Runnable that calls back here before
	 * refreshing the time text.
	 */
	private void updateProgress() {
		if (mediaPlayer.isPlaying()) {
			// Removing the queued tick first keeps a single loop alive when a click calls this
			// while a tick is pending.
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {

				@Override
				public void run() {
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					// 75000 ms gives "01.15"; seconds are padded, so 65000 ms gives "01.05".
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

				// Re-read on every click; 95000 ms shows as "01.35".
				duration = mediaPlayer.getDuration();
				int seconds = (duration / 1000) % 60;
				int minutes = (duration / (1000 * 60)) % 60;

				String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
				durationText.setText(time);

				// The max is in milliseconds, so bar progress and player positions share one unit.
				seekBar.setMax(mediaPlayer.getDuration());

				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.stop);
					timeText.clearAnimation();
				} else {
					mediaPlayer.pause();
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); // You can manage the time of the
											// blink with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					timeText.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// After a start this begins the tick loop; after a pause it posts nothing.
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
		// Window features must be requested before setContentView.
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

		titleText.setText(titles[index]);
		String html = poemTexts[index];

		String parsedHtml = Html.fromHtml(html).toString();
		poemText.setText(parsedHtml);

		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				audioResIds[index]);

		setupPlayButton();

		seekBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Passing the event to the SeekBar first moves the thumb, so getProgress then
				// gives the target in milliseconds.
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

				// Scales the buffered percent to the bar: a max of 90000 at 50 percent gives
				// 45000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);

			}

		});

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Only the icon resets; the tick loop ends by itself because the player no longer
				// plays.
				playButton.setImageResource(R.drawable.play);

			}
		});

	}// onCreate

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop and release free the player; removing the queued tick keeps it from running against
		// the cleared field.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(progressUpdater);

	}
}

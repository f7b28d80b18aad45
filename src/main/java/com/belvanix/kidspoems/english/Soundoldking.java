/*
 * Displays one poem and plays its recording. onCreate takes the title, the HTML text and the raw
 * audio id from the static arrays at slot index, binds the layout's views and builds a
 * MediaPlayer. The play button toggles playback, and updateProgress then keeps a 100 ms tick
 * queued on the Handler while audio plays, updating the seek bar and elapsed time. Touching the
 * bar seeks, completion resets the icon, and onDestroy tears down the player and the tick.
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

public class Soundoldking extends Activity {
	
	public static String[] titles = { "Old King Cole" };  
	
	/**
	 * Poem lines are split by br tags, which Html.fromHtml in onCreate turns into line breaks.
	 */
	public static String[] poemTexts={"Old King Cole was a merry old soul, <br> And a merry old soul was he; <br> He called for his pipe, and he called for his bowl <br> And he called for his fiddlers three. <br> Old King Cole was a merry old soul<br> And a merry old soul was he; <br> He called for his pipe, and he called for his bowl <br> And he called for his fiddlers three."}; 

	public static int[] audioResIds = {R.raw.soundoldking}; 

	private MediaPlayer mediaPlayer;
	private int duration;
	TextView titleText;
	TextView poemText;
	TextView durationText;
	TextView timeText;
	SeekBar seekBar;
	ImageView playButton;
	public AdView adView;
	/**
	 * Created with the activity, so ticks run on the main thread alongside the views.
	 */
	private final Handler handler = new Handler();

	Runnable progressUpdater;

	/**
	 * Stays 0 since nothing shown assigns it; each static array has one entry.
	 */
	int index;
	private void updateProgress() {
		// Paused or finished playback ends the loop here, since no new tick is posted.
		if (mediaPlayer.isPlaying()) {
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {

				@Override
				public void run() {
					// Re-entering first posts the next tick and moves the seek bar; then this tick
					// writes the time.
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					// 75000 ms shows as "01.15"; 65000 ms as "01.05", since seconds are padded.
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

				// 130000 ms shows as "02.10".
				duration = mediaPlayer.getDuration();
				int seconds = (duration / 1000) % 60;
				int minutes = (duration / (1000 * 60)) % 60;

				String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
				durationText.setText(time);

				// Progress and positions both count milliseconds once the max equals the duration.
				seekBar.setMax(mediaPlayer.getDuration());

				// Chooses by the current state, so one button serves as both play and pause.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.stop);
					timeText.clearAnimation();
				} else {
					mediaPlayer.pause();
					// Alpha going from 0 to 1 over 1000 ms, repeated, makes the paused time blink.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); // You can manage the time of the
											// blink with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					timeText.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// After a start, this begins the tick chain.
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
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_audio);
		
		AdHelper.loadBannerAd(this, adView = (AdView) this.findViewById(R.id.adView));

		// These ids come from activity_text_audio, the layout shared by the poem screens.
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

		// Already prepared on return, so the click handler can start it directly.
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

				// 60 percent of a max of 50000 gives 30000 for the buffered bar.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);

			}

		});

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Only the icon changes; the next tick sees isPlaying false and stops.
				playButton.setImageResource(R.drawable.play);

			}
		});

	}// onCreate

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop and release free the player; removing the queued tick stops any later run against
		// the cleared field.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(progressUpdater);

	}
}

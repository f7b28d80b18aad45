/*
 * Shows and plays the chandamama poem: onCreate loads the layout, title, text and audio, then
 * attaches listeners to the button, seek bar and player. A tap on the button starts or pauses
 * playback and calls updateProgress, which drives a self-re-posting 100 ms tick that moves the
 * seek bar and elapsed label while the player runs.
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

public class Soundchandamama extends Activity {

	ImageView playButton;
	TextView poemView;
	private int duration;
	/**
	 * Left at its default of 0, so it always picks the single title, poem and audio resource.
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
	 * Html.fromHtml in onCreate turns each <br> into a newline, and toString keeps only the plain
	 * text.
	 */
	public static String[] poemTexts = {"चंदा मामा गोल मटोल,<br>कुछ तो बोल कुछ तो बोल,<br>कल थे आधे आज हो गोल,<br>खोल भी दो अब अपनी पोल,<br>रात होते ही तुम आ जाते,<br>संग संग सितारे लाते,<br>और दिन मे कहा चिप जाते हो,<br>कुछ तो बोल कुछ तो बोल | <br><br>चंदा मामा गोल मटोल,<br>कुछ तो बोल कुछ तो बोल,<br>कल थे आधे आज हो गोल,<br>खोल भी दो अब अपनी पोल,",
	 };
	 public static int[] audioResIds = {R.raw.chandamama};
	 public static String[] titles = {"चंदा मामा गोल मटोल"};
	 public AdView adView;

	/**
	 * Each call replaces progressUpdater with a new Runnable and posts it once; the loop stops by
	 * itself when isPlaying turns false.
	 */
	private void updateProgress() {
		if (mediaPlayer.isPlaying()) {
			// Without this removal, repeated taps would leave several ticks queued and the seek
			// bar would be updated more often than every 100 ms.
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {
				@Override
				public void run() {
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					int seconds = position / 1000 % 60;
					int minutes = position / 60000 % 60;
					// For a 5000 ms position, seconds is 5 and minutes 0, giving 00.05.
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
				// The total time uses the same format as the elapsed label, e.g. 125000 ms becomes
				// 02.05.
				String totalTime = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
				durationLabel.setText(totalTime);
				seekBar.setMax(mediaPlayer.getDuration());
				// Starting stops the blinking of the elapsed label; pausing starts it and swaps
				// the icon back to play.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.pause);
					positionLabel.clearAnimation();
				}
				else {
					mediaPlayer.pause();
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); //You can manage the blinking time with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					positionLabel.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}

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

		// The index into audioResIds is the same one used for the title and text, so all three
		// stay matched.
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
				// percent runs from 0 to 100 and is mapped onto the seek bar maximum in
				// milliseconds.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			// Playback has ended, so the icon returns to play and the progress loop lapses on its
			// next check.
			public void onCompletion(MediaPlayer mp) {
				playButton.setImageResource(R.drawable.play);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is stopped and released to free its native resources; the field is cleared so
		// it is not reused.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(this.progressUpdater);
	}

}

/*
 * Screen for the chunu poem that plays its audio and shows its text, with a seek bar and time
 * labels kept in step during playback. onCreate sets up views and the MediaPlayer, the play button
 * toggles between start and pause, and updateProgress keeps one 100 ms Handler tick running while
 * audio plays. The Handler, progressUpdater and mediaPlayer fields are shared by all these steps
 * and freed in onDestroy.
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

public class Soundchunu extends Activity {

	ImageView playButton;
	TextView poemView;
	private int duration;
	/**
	 * Not set anywhere here, so it stays 0 and reads the only element of each array.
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
	 * Read through Html.fromHtml, so each <br> shows as a line break and the trailing one as an
	 * empty last line.
	 */
	public static String[] poemTexts = {"चुन्नू मुन्नू थे दो भाई,<br>रसगुल्ले पर हुई लड़ाई,<br>चुन्नू बोला मैं खाऊंगा,<br>मुन्नू बोला मैं खाऊंगा,<br>हल्ला सुन कर मम्मी आई,<br>दोनों को एक चपत लगाई..<br>कभी न लड़ना कभी न झगड़ना,<br>आपस में तुम मिलकर रहना | <br>",
	 };
	 public static int[] audioResIds = {R.raw.chunu};
	 public static String[] titles = {"चुन्नू मुन्नू थे दो भाई"};
	 public AdView adView;

	private void updateProgress() {
		// The check is what ends the tick loop: once the player pauses or completes, no new
		// Runnable is posted.
		if (mediaPlayer.isPlaying()) {
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {
				@Override
				public void run() {
					// Calling back into updateProgress re-posts the next tick; the elapsed label
					// is then set from the current position.
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					int seconds = position / 1000 % 60;
					int minutes = position / 60000 % 60;
					// Worked example: 134000 ms gives seconds 14 and minutes 2, so the label shows
					// 02.14.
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
				// Setting the max before starting lets the progress loop and seek touches use
				// positions in milliseconds.
				seekBar.setMax(mediaPlayer.getDuration());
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
					// Repeats until clearAnimation runs on the next start, so the elapsed label
					// keeps blinking for the whole pause.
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

		mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[trackIndex]);
		initPlayButton();

		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Passing the event to the SeekBar first updates its progress, which is then used
				// as the seek target in milliseconds.
				if (v.onTouchEvent(event)) {
					SeekBar sb = (SeekBar) v;
					int playPosition = sb.getProgress();
					mediaPlayer.seekTo(playPosition);
				}
				// The SeekBar has handled the touch above, so the event is consumed here.
				return true;
			}
		});


		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// 40 percent of a 90000 ms max gives a secondary progress of 36000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Resets the icon only; the blink animation is not started here.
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
		// Removes any queued tick so nothing updates the views after the Activity is gone.
		handler.removeCallbacks(this.progressUpdater);
	}

}

/*
 * Shows a poem's text and plays its recording. onCreate reads the title, text and raw audio id at
 * slot index from the static arrays, builds the MediaPlayer and attaches the click, touch,
 * buffering and completion listeners. Clicking play starts or pauses and triggers updateProgress,
 * a self-rescheduling 100 ms tick on the Handler that runs only while playback does. onDestroy
 * stops and releases the player and removes the queued tick.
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

public class Soundinthe extends Activity {
	
	public static String[] titles = { "In the Big Rock" };  
	
	/**
	 * The br tags become line breaks when onCreate passes this through Html.fromHtml; toString
	 * keeps only the plain text.
	 */
	public static String[] poemTexts={"In the Big Rock Candy Mountain there's a land that's fair and bright,<br>Where the cookies grow on bushes and you sleep out every night.<br>Where the clouds are made of marshmallows, there are gumdrops on the trees<br>Oh I want to go where the sky won’t snow, and the wind won’t blow<br>In the Big Rock Candy Mountain<br><br> Oh the buzzin’ of the bees in the peppermint trees<br>The soda water fountain<br>Where the lemonade springs and the bluebird sings<br>In the Big Rock Candy Mountain<br><br> In the Big Rock Candy Mountain you don’t need shoes or socks<br>And the streams are filled with chocolate milk that trickles down the rocks<br>Where the clouds are made of marshmallows, there are gumdrops on the trees<br>Oh I want to go where the sky won’t snow, and the wind won’t blow<br>In the Big Rock Candy Mountain"}; 

	public static int[] audioResIds = {R.raw.soundinthe}; 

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
	 * Left at its default 0, matching the one entry each static array holds.
	 */
	int index;
	/**
	 * Each tick is a new Runnable that first calls this method again, so the chain stops on the
	 * first tick that finds the player paused or finished.
	 */
	private void updateProgress() {
		if (mediaPlayer.isPlaying()) {
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable() {

				@Override
				public void run() {
					// Calling back first queues the next tick 100 ms ahead and moves the seek bar
					// before the time text is redrawn.
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					// Minutes wrap at 60 and seconds are padded to two digits: 125000 ms shows as
					// "02.05".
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

				// Read on each click, so the total time and seek bar range are set on the first
				// press; 185000 ms shows as "03.05".
				duration = mediaPlayer.getDuration();
				int seconds = (duration / 1000) % 60;
				int minutes = (duration / (1000 * 60)) % 60;

				String time = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
				durationText.setText(time);

				seekBar.setMax(mediaPlayer.getDuration());

				// A start swaps the icon to stop and ends any blinking left over from a pause.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.stop);
					timeText.clearAnimation();
				} else {
					mediaPlayer.pause();
					// Fades the elapsed time in from transparent each second, repeating until the
					// next start clears it.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); // You can manage the time of the
											// blink with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					timeText.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// Called after the toggle so isPlaying reflects the new state.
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
		// Must precede setContentView, which installs the layout.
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

		// Created once per activity from the application context and already prepared, so start
		// can run straight from the click.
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

				// Computed as percent times max over 100: 40 percent of 120000 gives 48000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);

			}

		});

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Resetting the icon is enough; the tick loop stops because isPlaying is now
				// false.
				playButton.setImageResource(R.drawable.play);

			}
		});

	}// onCreate

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Released here; removing the tick afterwards keeps it from firing on the cleared field.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(progressUpdater);

	}
}

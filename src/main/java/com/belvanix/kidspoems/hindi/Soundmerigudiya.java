/*
 * Plays one bundled poem recording while showing its title and text, with a play/pause button, a
 * seek bar and elapsed and total time labels. onCreate binds the views, loads the banner ad, fills
 * the text from the static arrays at poemIndex, creates the player and attaches the button, seek
 * and player listeners. Each button press starts or pauses playback and calls updateProgress,
 * which keeps the seek bar and elapsed label moving through the shared Handler until playback
 * stops. onDestroy releases the player and cancels any pending tick.
 */
package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

import android.annotation.SuppressLint;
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

public class Soundmerigudiya extends Activity {




	/**
	 * audioResIds, titles and poemTexts are parallel arrays read at the same poemIndex; each has
	 * one entry, so only index 0 is in range.
	 */
	public static int[] audioResIds= {R.raw.mere_gudiya_a};
	public static String[] titles = {
			"\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e"
	};
	public static String[] poemTexts = {
			"\u092e\u0948\u0902 \u0907\u0938\u0915\u094b \u0915\u092a\u0921\u0947 \u092a\u0939\u0928\u093e\u0924\u0940 ,<br>\u0907\u0938\u0915\u094b \u0905\u092a\u0928\u0947 \u0938\u093e\u0925 \u0938\u0941\u0932\u093e\u0924\u0940. <br>\u092f\u0947 \u0939\u0948 \u092e\u0947\u0930\u0940 \u0938\u0916\u0940 \u0938\u0939\u0947\u0932\u0940 ,<br>\u0928\u0939\u0940 \u091b\u094b\u0921\u0924\u0940 \u092e\u0941\u091d\u0947 \u0905\u0915\u0947\u0932\u0940.<br> \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e<br>\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e,<br>\u0939\u093e\u0902\u0938\u0940 \u0916\u0941\u0936\u0940 \u0915\u0940 \u0939\u0948 \u092f\u0947 \u092a\u0941\u0921\u093f\u092f\u093e. <br>\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e,<br>\u0939\u093e\u0902\u0938\u0940 \u0916\u0941\u0936\u0940 \u0915\u0940 \u0939\u0948 \u092f\u0947 \u092a\u0941\u0921\u093f\u092f\u093e. <br>\u0928\u093e \u092f\u0947 \u091c\u094d\u092f\u093e\u0926\u093e \u092c\u093e\u0924 \u092c\u0928\u093e\u092f\u0947,<br>\u092e\u0947\u0930\u0940 \u092c\u093e\u0924 \u0938\u0941\u0928\u0924\u0940 \u091c\u093e\u090f.<br>\u0915\u092d\u0940 \u0915\u0941\u091b \u092c\u094b\u0932\u0924\u0940 \u0928\u0939\u0940 <br>\u0915\u092d\u0940 \u092e\u0941\u091d\u0938\u0947 \u0930\u0942\u0920\u0924\u0940 \u0928\u0939\u0940 <br>\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e,<br>\u0939\u093e\u0902\u0938\u0940 \u0916\u0941\u0936\u0940 \u0915\u0940 \u0939\u0948 \u092f\u0947 \u092a\u0941\u0921\u093f\u092f\u093e.<br>\u0907\u0938\u0915\u0947 \u0939\u0948 \u0938\u0941\u0928\u0939\u0930\u0947 \u092c\u093e\u0932 <br>\u0917\u094b\u0930 \u0917\u094b\u0930 \u0939\u0948 \u0907\u0938\u0915\u0947 \u0917\u093e\u0932<br>\u0906\u0901\u0916\u0947 \u0907\u0938\u0915\u0940 \u0917\u094b\u0932 \u0917\u094b\u0932 <br>\u0930\u0942\u092a \u0907\u0938\u0915\u093e \u0939\u0948 \u0905\u0928\u092e\u094b\u0932 <br>\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e,<br>\u0939\u093e\u0902\u0938\u0940 \u0916\u0941\u0936\u0940 \u0915\u0940 \u0939\u0948 \u092f\u0947 \u092a\u0941\u0921\u093f\u092f\u093e<br>\u0938\u0941\u0928\u0924\u0940 \u0939\u0948 \u092e\u0941\u091d\u0938\u0947 \u0915\u0939\u093e\u0928\u0940 <br>\u092e\u0947\u0930\u0940 \u0939\u0948 \u092f\u0947 \u0917\u0941\u0921\u093f\u092f\u093e \u0930\u093e\u0928\u0940 <br>\u0917\u093e\u0928\u093e \u0907\u0938\u0915\u094b \u0930\u094b\u091c \u0938\u0941\u0928\u093e\u0924\u0940 ,<br>\u0932\u0947\u0915\u093f\u0928 \u0916\u093e\u0928\u093e \u0928\u0939\u0940 \u092f\u0947 \u0916\u093e\u0924\u0940<br>\u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e, \u092e\u0947\u0930\u0940 \u0917\u0941\u0921\u093c\u093f\u092f\u093e,<br>\u0939\u093e\u0902\u0938\u0940 \u0916\u0941\u0936\u0940 \u0915\u0940 \u0939\u0948 \u092f\u0947 \u092a\u0941\u0921\u093f\u092f\u093e<br>"
	};

ImageView playButton;
	private MediaPlayer player;
	SeekBar seekBar;
	TextView titleView, poemView, positionView, durationView;
	Runnable progressUpdater;

	public AdView adView;
	private int durationMs;

	/**
	 * Read only in onCreate to pick the array entries; as an int field it starts at 0.
	 */
	int poemIndex;

	private final Handler handler = new Handler();

	/**
	 * Each tick this posts calls updateProgress again before refreshing the label, so a new tick
	 * is scheduled only while isPlaying is true, and the loop ends by itself one tick after a
	 * pause or completion.
	 */
	private void updateProgress()
	{
		if (player.isPlaying())
		{

			// Reschedules itself every 100 ms while the player is playing
			handler.removeCallbacks(progressUpdater);
			progressUpdater = new Runnable()
			{
				@Override
				public void run()
				{
					updateProgress();
					// Example: 75000 ms gives seconds 15 and minutes 1, shown as 01.15; 65000 ms
					// shows as 01.05, since seconds under 10 get a leading zero.
					int positionMs = player.getCurrentPosition();
					int seconds = (positionMs / 1000) % 60;
					int minutes = (positionMs / 60000) % 60;

					String text = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
					positionView.setText(text);
				}
			};



			// Progress is in milliseconds, matching the max taken from getDuration in the click
			// handler.
			seekBar.setProgress(player.getCurrentPosition());
			handler.postDelayed(progressUpdater, 100);
		}
	}

	public void setupPlayButton()
	{
		playButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v )
			{
				durationMs = player.getDuration();



				int durationSeconds = (durationMs / 1000) % 60;
				int durationMinutes = (durationMs / 60000) % 60;
				String text = "0" + durationMinutes + (durationSeconds < 10 ? ".0" : ".") + durationSeconds;
				durationView.setText(text);
				// The total label and seek bar max are set only here, so until the button is first
				// pressed the seek bar keeps its default max and its progress is not yet in
				// milliseconds.
				seekBar.setMax(player.getDuration());

				if (!player.isPlaying())
				{
					player.start();
					playButton.setImageResource(R.drawable.stop);
					positionView.clearAnimation();
				}
				else
				{
					player.pause();
					// While paused, the elapsed-time label fades from transparent to opaque each
					// second, repeating until the next start clears it.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); //You can manage the blinking time with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					positionView.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// After start this begins the tick loop; after pause isPlaying is false, so
				// nothing new is scheduled.
				updateProgress();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	@SuppressLint("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since window features can't be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_soundpoem);

		// Admob
		adView = findViewById(R.id.adView);
		AdHelper.loadBannerAd(this, adView);

		titleView = (TextView) findViewById(R.id.tv_title);
		poemView = (TextView) findViewById(R.id.tv_info);

		positionView =  findViewById(R.id.tv_time);
		durationView =  findViewById(R.id.tv_total);
		seekBar =  findViewById(R.id.timer);
		playButton = findViewById(R.id.imageplay);


		titleView.setText(titles[poemIndex]);

		String thePoem = Html.fromHtml(poemTexts[poemIndex]).toString();
		poemView.setText(thePoem);


		// MediaPlayer.create returns an already prepared player, so the click handler can call
		// start without a prepare step.
		player = MediaPlayer.create(getApplicationContext(), audioResIds[poemIndex]);

		setupPlayButton();

		// The SeekBar takes the touch first, so the seek goes where the thumb lands,
		// playing or paused.
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The seek bar handles the event itself; only when it consumed it is its new
				// progress used as the seek target, and returning true stops the event here.
				if (v.onTouchEvent(event))
				{
					SeekBar sb = (SeekBar)v;
					int playPositionMillis = sb.getProgress();
					player.seekTo(playPositionMillis);
				}
				return true;
			}
		});

		// Set buffering progress
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
		{
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent)
			{
				// Scales the percent onto the seek bar range: 50 percent of a 120000 max gives
				// 60000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		// Show the play icon when the poem has finished
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp) {
				playButton.setImageResource(R.drawable.play);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop and release free the player; removing the pending tick afterwards keeps the loop
		// from calling into the nulled player.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}
}

/*
 * Shows one poem's title and text and plays its bundled recording, driven by a play/pause button
 * and a seek bar. onCreate wires the views, ad, player and listeners; the button handler toggles
 * playback and starts updateProgress, whose Handler ticks move the seek bar and elapsed label
 * every 100 ms while playing. The player and the pending tick are shared with onDestroy, which
 * frees both.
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

public class Soundnanimaa extends Activity {




	/**
	 * Indexed in step with titles and poemTexts by poemIndex; a single entry means any index other
	 * than 0 throws.
	 */
	public static int[] audioResIds= {R.raw.naani_amma_tota};
	public static String[] titles = {
			"\u0928\u093e\u0928\u0940 \u092e\u093e\u0901 \u0928\u0947 \u0924\u094b\u0924\u093e \u092a\u093e\u0932\u093e"
	};
	/**
	 * Lines are split by <br> tags, which Html.fromHtml turns into line breaks in onCreate.
	 */
	public static String[] poemTexts = {
			"\u0928\u093e\u0928\u0940 \u092e\u093e\u0901 \u0928\u0947 \u0924\u094b\u0924\u093e \u092a\u093e\u0932\u093e,<br>\u0915\u0930\u0924\u093e \u0926\u093f\u0928 \u092d\u0930 \u0918\u095c\u092c\u095c\u091d\u093e\u0932\u093e | <br>\u092a\u093f\u0902\u091c\u0930\u0947 \u092e\u0947 \u0939\u0940 \u0926\u094c\u095c \u0932\u0917\u0924\u093e,<br>\u092e\u093f\u091f\u094d\u091f\u0942-\u092e\u093f\u091f\u094d\u091f\u0942 \u0915\u0939 \u0915\u0930 \u0917\u093e\u0924\u093e | <br><br>\u0928\u093e\u0928\u0940 \u092e\u093e\u0901 \u0928\u0947 \u0924\u094b\u0924\u093e \u092a\u093e\u0932\u093e,<br>\u0915\u0930\u0924\u093e \u0926\u093f\u0928 \u092d\u0930 \u0918\u095c\u092c\u095c\u091d\u093e\u0932\u093e | <br>\u091c\u093e\u0928\u0947 \u0915\u092c \u0915\u0930\u0924\u093e \u0906\u0930\u093e\u092e,<br>\u0928\u093e\u092e \u092c\u0924\u093e\u0924\u093e \u092e\u093f\u091f\u094d\u091f\u0942 \u0930\u093e\u092e<br>\u092e\u093f\u091f\u094d\u091f\u0942 \u0930\u093e\u092e \u092e\u093f\u091f\u094d\u091f\u0942 \u0930\u093e\u092e \u0906\u092f\u093e \u092e\u093f\u091f\u094d\u091f\u0942 \u0930\u093e\u092e |"
	};

ImageView playButton;
	private MediaPlayer player;
	SeekBar seekBar;
	TextView titleView, poemView, positionView, durationView;
	Runnable progressUpdater;

	public AdView adView;
	private int durationMs;

	int poemIndex;

	/**
	 * Built on the thread that constructs the activity, the UI thread, so its ticks may update
	 * views directly.
	 */
	private final Handler handler = new Handler();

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
					// Re-posting happens before the label update; on the tick after a pause
					// nothing is re-posted, yet the label still shows the paused position.
					updateProgress();
					// Example: 130000 ms gives seconds 10 and minutes 2, shown as 02.10.
					int positionMs = player.getCurrentPosition();
					int seconds = (positionMs / 1000) % 60;
					int minutes = (positionMs / 60000) % 60;

					String text = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
					positionView.setText(text);
				}
			};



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
				// Read on every click, so the total label reflects the recording's length
				// whichever way the toggle goes.
				durationMs = player.getDuration();



				int durationSeconds = (durationMs / 1000) % 60;
				int durationMinutes = (durationMs / 60000) % 60;
				String text = "0" + durationMinutes + (durationSeconds < 10 ? ".0" : ".") + durationSeconds;
				durationView.setText(text);
				// Setting the max to the duration makes progress, seek and buffering values all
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
					// Pausing keeps the position, so the next start resumes from it.
					player.pause();
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); //You can manage the blinking time with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					positionView.startAnimation(anim);
					playButton.setImageResource(R.drawable.play);
				}
				// Starts the tick loop only if playback is now running.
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

		// toString drops styling, so the view receives plain text with the line breaks kept.
		String thePoem = Html.fromHtml(poemTexts[poemIndex]).toString();
		poemView.setText(thePoem);


		player = MediaPlayer.create(getApplicationContext(), audioResIds[poemIndex]);

		setupPlayButton();

		// The SeekBar takes the touch first, so the seek goes where the thumb lands,
		// playing or paused.
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true below consumes every touch, so the seek bar receives events only
				// through this call.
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
				// Example: 40 percent with a max of 90000 gives 36000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		// Show the play icon when the poem has finished
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp) {
				// isPlaying is false after completion, so the pending tick ends the loop on its
				// own.
				playButton.setImageResource(R.drawable.play);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pending tick is removed after the player is nulled, so none can run against it.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}
}

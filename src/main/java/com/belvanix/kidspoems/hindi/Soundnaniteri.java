/*
 * Presents a single poem with its recording: title and text come from the static arrays at
 * poemIndex, and a MediaPlayer built in onCreate plays the bundled audio. The play button toggles
 * start and pause and calls updateProgress, which reschedules itself on the Handler to advance the
 * seek bar and elapsed time. The seek bar touch listener seeks the player, and player listeners
 * update buffering and the button icon. onDestroy stops and frees the player and cancels the next
 * tick.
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

public class Soundnaniteri extends Activity {




	/**
	 * Parallel to titles and poemTexts; all three are read at poemIndex, and each has one entry.
	 */
	public static int[] audioResIds= {R.raw.naani_teri_morni};
	public static String[] titles = {
			"\u0928\u093e\u0928\u0940 \u0924\u0947\u0930\u0940 \u092e\u094b\u0930\u0928\u0940"
	};
	public static String[] poemTexts = {
			"\u0928\u093e\u0928\u0940 \u0924\u0947\u0930\u0940 \u092e\u094b\u0930\u0928\u0940 \u0915\u094b \u092e\u094b\u0930 \u0932\u0947 \u0917\u092f\u0947  <br>\u092c\u093e\u0915\u0940 \u091c\u094b \u092c\u091a\u093e \u0925\u093e \u0915\u093e\u0932\u0947 \u091a\u094b\u0930 \u0932\u0947 \u0917\u092f\u0947    <br>\u0916\u093e\u0915\u0947 \u092a\u0940\u0915\u0947 \u092e\u094b\u091f\u0947 \u0939\u094b\u0915\u0947 \u091a\u094b\u0930 \u092c\u0948\u0920\u0947 \u0930\u0947\u0932 \u092e\u0947\u0902  <br>\u091a\u094b\u0930\u094b\u0902\u0935\u093e\u0932\u093e \u0921\u092c\u094d\u092c\u093e \u0915\u091f \u0915\u0947 \u092a\u0939\u0941\u0901\u091a\u093e \u0938\u0940\u0927\u093e \u091c\u0947\u0932 \u092e\u0947\u0902<br><br>    \u0909\u0928 \u091a\u094b\u0930\u094b\u0902 \u0915\u0940 \u0916\u0942\u092c \u0916\u092c\u0930 \u0932\u0940 \u092e\u094b\u091f\u0947 \u0925\u093e\u0928\u0947\u0926\u093e\u0930\u0928\u0947  <br>\u092e\u094b\u0930\u094b\u0902 \u0915\u094b \u092d\u0940 \u0916\u0942\u092c \u0928\u091a\u093e\u092f\u093e \u091c\u0902\u0917\u0932\u0947 \u0915\u0940 \u0938\u0930\u0915\u093e\u0930\u0928\u0947    <br>\u0905\u091a\u094d\u091b\u0940 \u0928\u093e\u0928\u0940, \u092a\u094d\u092f\u093e\u0930\u0940 \u0928\u093e\u0928\u0940, \u0930\u0941\u0938\u093e\u0930\u0941\u0938\u0940 \u091b\u094b\u0921\u093c \u0926\u0947  <br>\u091c\u0932\u094d\u0926\u0940 \u0938\u0947 \u090f\u0915 \u092a\u0948\u0938\u093e \u0926\u0947 \u0926\u0947, \u0924\u0942 \u0915\u0902\u091c\u0941\u0938\u0940 \u091b\u094b\u0921\u093c \u0926\u0947"
	};

ImageView playButton;
	private MediaPlayer player;
	SeekBar seekBar;
	TextView titleView, poemView, positionView, durationView;
	Runnable progressUpdater;

	public AdView adView;
	private int durationMs;

	/**
	 * Keeps the int default 0 unless set before onCreate; 0 is the only valid index.
	 */
	int poemIndex;

	private final Handler handler = new Handler();

	/**
	 * Works with its own Runnable as a loop: each run re-enters here, re-posts itself 100 ms later
	 * while playing, and lets the loop lapse once playback has paused or completed.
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
					// Example: 9000 ms gives seconds 9 and minutes 0, shown as 00.09.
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
				durationMs = player.getDuration();



				int durationSeconds = (durationMs / 1000) % 60;
				int durationMinutes = (durationMs / 60000) % 60;
				String text = "0" + durationMinutes + (durationSeconds < 10 ? ".0" : ".") + durationSeconds;
				durationView.setText(text);
				// Max equals the duration in milliseconds, which is the unit seekTo and
				// getCurrentPosition use.
				seekBar.setMax(player.getDuration());

				if (!player.isPlaying())
				{
					// start resumes from the paused or sought position; after completion it starts
					// again from the beginning.
					player.start();
					playButton.setImageResource(R.drawable.stop);
					positionView.clearAnimation();
				}
				else
				{
					// After pausing, the elapsed label blinks: alpha goes from 0 to 1 over 1000
					// ms, repeating, until clearAnimation on the next start.
					player.pause();
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000); //You can manage the blinking time with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					positionView.startAnimation(anim);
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
	@SuppressLint("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, as window features must be requested before content is
		// added.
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


		player = MediaPlayer.create(getApplicationContext(), audioResIds[poemIndex]);

		setupPlayButton();

		// The SeekBar takes the touch first, so the seek goes where the thumb lands,
		// playing or paused.
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Progress is read only after the seek bar accepted the event, so a touch it
				// ignores causes no seek.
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
				// Buffering percent is mapped onto the seek bar range, e.g. 25 percent of 200000
				// gives 50000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		// Show the play icon when the poem has finished
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Only the icon resets here; the progress loop stops by itself since isPlaying is
				// now false.
				playButton.setImageResource(R.drawable.play);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release frees the player's native resources, and cancelling the queued tick keeps it
		// from touching the released player.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}
}

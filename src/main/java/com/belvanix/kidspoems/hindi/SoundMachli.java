/*
 * Plays one bundled audio track with its lyrics on the sound_player layout, with a banner ad.
 * onCreate fills the views from entry index of the static arrays and creates the MediaPlayer. The
 * play button toggles playback and starts updateProgress, which repeats every 100 ms through the
 * Handler while playing. onDestroy releases the player and removes the queued tick.
 */
package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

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

public class SoundMachli extends Activity
{

	public static String[] titles=new String[] {"\u092e\u091b\u0932\u0940 \u091c\u0932 \u0915\u0940 \u0930\u093e\u0928\u0940 \u0939\u0948"};
	/**
	 * The lines are joined with HTML line-break tags, which are converted to plain line breaks
	 * before display.
	 */
	public static String[] texts=new String[]{"\u092e\u091b\u0932\u0940 \u091c\u0932 \u0915\u0940 \u0930\u093e\u0928\u0940 \u0939\u0948,<br>"
			+ "\u091c\u0940\u0935\u0928 \u0909\u0938\u0915\u093e \u092a\u093e\u0928\u0940 \u0939\u0948,<br>"
			+ "\u0939\u093e\u0925 \u0932\u0917\u093e\u0913 \u0921\u0930 \u091c\u093e\u090f\u0917\u0940,<br>"
			+ "\u092c\u093e\u0939\u0930 \u0928\u093f\u0915\u093e\u0932\u094b \u092e\u0930 \u091c\u093e\u090f\u0917\u0940<br>"
			+ "\u092a\u093e\u0928\u0940 \u092e\u0947\u0902 \u0921\u093e\u0932\u094b \u0924\u094b \u0924\u0948\u0930 \u091c\u093e\u090f\u0917\u0940 |",};

	/**
	 * Holds one entry at the same position as the matching title and lyrics, and is read with the
	 * same index.
	 */
	public static int[] soundResIds = new int[] { R.raw.machilijalkiranihai};

	private final Handler handler = new Handler();
	SeekBar seekBar;
	TextView titleView,textView, currentTimeView,durationView;
	ImageView  playButton;
	private MediaPlayer player;

	
	Runnable progressUpdater;

	/**
	 * index is never assigned in this class, so it stays 0, the only valid position in the
	 * one-entry arrays.
	 */
	int index;  // Current relative position in array of sounds

	
	public AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features can only be requested before setContentView runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_player);
		
		// Load an ad into the banner view
		adView = (AdView) findViewById(R.id.adview);
		AdHelper.loadBannerAd(this,adView);
	


		// Locate the views.
		titleView = (TextView) findViewById(R.id.soundTitle);
		textView = (TextView) findViewById(R.id.soundText);
		currentTimeView = (TextView) findViewById(R.id.currentTime);
		durationView = (TextView)findViewById(R.id.duration);
		seekBar = (SeekBar) findViewById(R.id.progressBar);
		playButton = (ImageView) findViewById(R.id.playBtn);

		titleView.setText(titles[index]);
		String htmlString = texts[index];
		textView.setText(Html.fromHtml(htmlString).toString());
		// The player is created already prepared, so the first click can start it directly.
		player = MediaPlayer.create(getApplicationContext(),soundResIds[index]);
		setupPlayButton();
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View tappedView, MotionEvent event)
			{
				// The SeekBar's own handler moves the thumb first. A handled touch then seeks
				// playback to the new progress in milliseconds.
				if (tappedView.onTouchEvent(event))
				{
					SeekBar sb = (SeekBar)tappedView;
					// The seek bar's max is the track duration, so progress is in milliseconds
					int playPositionInMillisecconds = sb.getProgress();
					player.seekTo(playPositionInMillisecconds);
				}
				// The SeekBar has handled the touch above, so the event is consumed here.
				return true;
			}
		});

		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
		{
			public void onBufferingUpdate(MediaPlayer mp, int percent)
			{
				// Scales the buffered percent to the bar's range, e.g. 25 percent of 40000 gives
				// 10000.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				playButton.setImageResource(R.drawable.play_large);
			}
		});
	}

	/**
	 * The loop is self-sustaining only while the player is playing. Each pass cancels the old tick
	 * before posting a new one 100 ms ahead.
	 */
	private void updateProgress()
	{
		
		if (player.isPlaying())
		{
			handler.removeCallbacks(progressUpdater);
			progressUpdater =  new Runnable()
			{
				public void run()
				{
					updateProgress();
					int position = player.getCurrentPosition();
					// A position of 9000 ms gives sec 9 and min 0. Because sec is below 10, the
					// next line formats it as "00.09".
					final int sec = position / 1000 % 60;
					final int min = position / 60000 % 60;
					String time = "0" + min+(sec < 10 ? ".0" : ".")+sec;
					currentTimeView.setText(time);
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
			public void onClick(View view)
			{
				duration=player.getDuration();
				final int sec = duration / 1000 % 60;
				final int min = duration / 60000 % 60;
				String time = "0" + min+(sec < 10 ? ".0" : ".")+sec;
				durationView.setText(time);
				// Setting the bar's maximum to the duration keeps progress and seekTo in
				// milliseconds.
				seekBar.setMax(player.getDuration());
				if (!player.isPlaying())
				{
					player.start();
					playButton.setImageResource(R.drawable.pause);
					currentTimeView.clearAnimation();
				}
				else
				{
					player.pause();
					// While paused, the current-time label repeatedly fades in over one second
					// until playback resumes.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
				    anim.setDuration(1000); //You can manage the blinking time with this parameter
				    anim.setStartOffset(20);
				    anim.setRepeatCount(Animation.INFINITE);
				    currentTimeView.startAnimation(anim);
					playButton.setImageResource(R.drawable.play_large);
					
				}

				// This starts the tick loop after play. After pause it does nothing, because
				// isPlaying is false.
				updateProgress();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The player's resources are released and the queued tick is removed, so no update runs
		// once the activity is gone.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}

	/**
	 * Refreshed on each click and used only to build the duration label.
	 */
	private int duration;
}

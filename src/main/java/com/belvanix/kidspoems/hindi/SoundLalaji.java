/*
 * Plays one bundled audio track with its lyrics on the sound_player layout, with a banner ad.
 * onCreate binds the views, shows the title and lyrics for entry index, creates the MediaPlayer
 * and wires its listeners. Clicking the play button toggles play and pause and starts a 100 ms
 * Handler loop in updateProgress that runs only while playing. onDestroy releases the player and
 * cancels the loop.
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

public class SoundLalaji extends Activity
{

	public static String[] titles=new String[] {"\u0932\u093e\u0932\u093e \u091c\u0940 \u0928\u0947 \u0915\u0947\u0932\u093e"};
	/**
	 * Every line ends with a tab and an HTML line-break tag. Html.fromHtml turns the tags into
	 * line breaks and folds the tabs into ordinary whitespace.
	 */
	public static String[] texts=new String[]{"\u0932\u093e\u0932\u093e\u091c\u0940 \u0928\u0947 \u0915\u0947\u0932\u093e \u0916\u093e\u092f\u093e\t<br>"
			+ "\u0915\u0947\u0932\u093e \u0916\u093e \u0915\u0947 \u092e\u0941\u0902\u0939 \u092a\u093f\u091a\u0915\u093e\u092f\u093e\t<br>"
			+ "\u0915\u0947\u0932\u093e \u0916\u093e \u0915\u0930 \u092e\u0941\u0902\u0939 \u092a\u093f\u091a\u0915\u093e\u092f\u093e\t<br>"
			+ "\u092e\u0941\u0902\u0939 \u092a\u093f\u091a\u0915\u093e \u0915\u0947 \u091b\u093f\u0932\u0915\u093e \u092b\u0947\u0902\u0915\u093e \t<br>"
			+ "\u091b\u095c\u0940 \u0909\u0920\u093e\u0915\u0930 \u0915\u0926\u092e \u092c\u0922\u093e\u092f\u093e\t<br>"
			+ " \u0915\u0926\u092e \u0915\u0947 \u0928\u0940\u091a\u0947 \u091b\u093f\u0932\u0915\u093e \u0906\u092f\u093e\t<br>"
			+ " \u0932\u093e\u0932\u093e\u091c\u0940 \u0924\u094b \u0917\u093f\u0930\u0947 \u0927\u0921\u093c\u093e\u092e\t<br>"
			+ "\u0939\u0921\u094d\u0921\u0940 \u092a\u0938\u0932\u0940 \u0926\u094b\u0928\u094b\u0902 \u091f\u0942\u091f\u0940 \t<br>"
			+ "\u092e\u0941\u0902\u0939 \u0938\u0947 \u0928\u093f\u0915\u0932\u093e \u0939\u093e\u092f \u0930\u093e\u092e, \u0939\u093e\u092f \u0930\u093e\u092e, \u0939\u093e\u092f \u0930\u093e\u092e\t<br>"
			+ "\u0939\u093e\u092f \u0930\u093e\u092e, \u0939\u093e\u092f \u0930\u093e\u092e ||\t<br>",};	

	/**
	 * Must hold the same number of entries as titles and texts, because all three are read at
	 * index.
	 */
	public static int[] soundResIds = new int[] { R.raw.lalajikakela};

	/**
	 * Carries the delayed progress ticks back onto the activity's main thread.
	 */
	private final Handler handler = new Handler();
	SeekBar seekBar;
	TextView titleView,textView, currentTimeView,durationView;
	ImageView  playButton;
	private MediaPlayer player;

	
	Runnable progressUpdater;

	int index;  // Current relative position in array of sounds

	
	public AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// This must be called before setContentView, or the framework throws.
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
		// Html.fromHtml parses the markup and toString keeps only the plain text, so the lyrics
		// appear without styling.
		textView.setText(Html.fromHtml(htmlString).toString());
		// The returned player is already prepared for playback, so the first click can call start
		// directly.
		player = MediaPlayer.create(getApplicationContext(),soundResIds[index]);
		setupPlayButton();
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View tappedView, MotionEvent event)
			{
				// The SeekBar processes the touch first and updates its progress. Only a handled
				// touch is turned into a seekTo at that progress.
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
				// Maps the buffered percentage onto the bar's millisecond range, e.g. 20 percent
				// of 60000 gives 12000.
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
	 * Replaces any queued tick with a fresh one every 100 ms for as long as the player reports it
	 * is playing.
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
					// Calling this first keeps the loop going and refreshes the seek bar before
					// the label is updated.
					updateProgress();
					int position = player.getCurrentPosition();
					// With integer division, a position of 65000 ms gives sec 5 and min 1, which
					// the next line formats as "01.05".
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
				// The duration is read again on every click and drives both the duration label and
				// the seek bar's maximum.
				duration=player.getDuration();
				final int sec = duration / 1000 % 60;
				final int min = duration / 60000 % 60;
				String time = "0" + min+(sec < 10 ? ".0" : ".")+sec;
				durationView.setText(time);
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
					// While paused, the current-time label blinks by fading in each second until
					// the next start clears the animation.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
				    anim.setDuration(1000); //You can manage the blinking time with this parameter
				    anim.setStartOffset(20);
				    anim.setRepeatCount(Animation.INFINITE);
				    currentTimeView.startAnimation(anim);
					playButton.setImageResource(R.drawable.play_large);
					
				}

				// Nothing is queued after a pause, because updateProgress only schedules work
				// while the player is playing.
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
		// Releasing the player frees its native resources. Removing the callback stops the
		// progress loop from using the cleared reference.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}

	/**
	 * Updated on every play-button click and used only for the duration label.
	 */
	private int duration;
}

/*
 * Plays one bundled audio track with its lyrics on the sound_player layout, with a banner ad
 * loaded into the layout's ad view. onCreate binds the views, fills the title and lyrics from
 * entry index of the static arrays, creates the MediaPlayer, and wires the seek-bar touch,
 * buffering and completion listeners. The play button toggles play and pause and starts
 * updateProgress, which reposts itself through the Handler every 100 ms while the player is
 * playing, moving the seek bar and the current-time label. onDestroy stops and releases the player
 * and removes the pending progress callback.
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

public class SoundLakdi extends Activity
{

	/**
	 * Each array holds exactly one entry, so index 0 is the only valid position; titles, texts and
	 * soundResIds are read at the same index and must stay the same length.
	 */
	public static String[] titles=new String[] {"\u0932\u0915\u095c\u0940 \u0915\u0940 \u0915\u093e\u0920\u0940"};
	/**
	 * The lyric lines are separated by HTML line-break tags, which onCreate turns into plain line
	 * breaks through Html.fromHtml.
	 */
	public static String[] texts=new String[]{"\u0932\u0915\u095c\u0940 \u0915\u0940 \u0915\u093e\u0920\u0940 \u0915\u093e\u0920\u0940 \u092a\u0947 \u0918\u094b\u095c\u093e, \u0918\u094b\u095c\u0947 \u0915\u0940 \u0926\u0941\u092e \u092a\u0947 \u091c\u094b \u092e\u093e\u0930\u093e \u0939\u0925\u094c\u095c\u093e <br>"
			+ " \u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0918\u094b\u095c\u093e \u0926\u0941\u092e \u0909\u0920\u093e \u0915\u0947 \u0926\u094c\u095c\u093e<br>"
			+ "\u0918\u094b\u095c\u093e \u092a\u0939\u0941\u0902\u091a\u093e \u091a\u094c\u0915 \u092e\u0947\u0902 \u091a\u094c\u0915 \u092e\u0947\u0902 \u0925\u093e \u0928\u093e\u0908, \u0918\u094b\u095c\u0947\u091c\u0940 \u0915\u0940 \u0928\u093e\u0908 \u0928\u0947 \u0939\u095b\u093e\u092e\u0924 \u091c\u094b \u092c\u0928\u093e\u0908<br>"
			+ "\u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917, \u0918\u094b\u095c\u093e \u092a\u0939\u0941\u0902\u091a\u093e \u091a\u094c\u0915 \u2026.."
			+ "<br>\u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0918\u094b\u095c\u093e \u0926\u0941\u092e \u0909\u0920\u093e \u0915\u0947 \u0926\u094c\u095c\u093e<br>"
			+ "\u0918\u094b\u095c\u093e \u0925\u093e \u0918\u092e\u0902\u0921\u0940 \u092a\u0939\u0941\u0902\u091a\u093e \u0938\u092c\u094d\u091c\u0940 \u092e\u0902\u0921\u0940. \u0938\u092c\u094d\u091c\u0940 \u092e\u0902\u0921\u0940 \u092c\u0930\u095e \u092a\u095c\u0940 \u0925\u0940 \u092c\u0930\u095e \u092e\u0947\u0902 \u0932\u0917 \u0917\u0908 \u0920\u0902\u0921\u0940, <br>"
			+ "\u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917, \u0918\u094b\u095c\u093e \u0925\u093e \u0918\u092e\u0902\u0921\u0940 \u2026"
			+ "<br>\u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0918\u094b\u095c\u093e \u0926\u0941\u092e \u0909\u0920\u093e \u0915\u0947 \u0926\u094c\u095c\u093e<br>"
			+ "\u0918\u094b\u095c\u093e \u0905\u092a\u0928\u093e \u0924\u0917\u095c\u093e \u0939\u0948 \u0926\u0947\u0916\u094b \u0915\u093f\u0924\u0928\u0940 \u091a\u0930\u092c\u0940 \u0939\u0948, \u091a\u0932\u0924\u093e \u0939\u0948 \u092e\u0939\u0930\u094c\u0932\u0940 \u092e\u0947\u0902 \u092a\u0930 \u0918\u094b\u095c\u093e \u0905\u092a\u0928\u093e \u0905\u0930\u092c\u0940 \u0939\u0948<br>"
			+"\u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917 \u091a\u0917-\u092c\u0917, \u0918\u094b\u095c\u093e \u0905\u092a\u0928\u093e \u0924\u0917\u095c\u093e \u0939\u0948 \u2026"
			+ "<br>\u092c\u093e\u0901\u0939 \u091b\u0942\u095c\u093e \u0915\u0947 \u0926\u094c\u095c\u093e \u0918\u094b\u095c\u093e \u0926\u0941\u092e \u0909\u0920\u093e \u0915\u0947 \u0921\u094c\u095c\u093e<br>"
			+"\u0932\u0915\u095c\u0940 \u0915\u0940 \u0915\u093e\u0920\u0940 \u0915\u093e\u0920\u0940 \u092a\u0947 \u0918\u094b\u095c\u093e, \u0918\u094b\u095c\u0947 \u0915\u0940 \u0926\u0941\u092e \u092a\u0947 \u091c\u094b \u092e\u093e\u0930\u093e \u0939\u0925\u094c\u095c\u093e<br>"
			+ "\u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0926\u094c\u095c\u093e \u0918\u094b\u095c\u093e \u0926\u0941\u092e \u0909\u0920\u093e \u0915\u0947 \u0926\u094c\u095c\u093e,<br>",};

	public static int[] soundResIds = new int[] { R.raw.lakadkakathi};

	/**
	 * Posts the progress runnable back onto the thread that created the activity, which is the
	 * thread the views must be touched from.
	 */
	private final Handler handler = new Handler();
	SeekBar seekBar;
	TextView titleView,textView, currentTimeView,durationView;
	ImageView  playButton;
	private MediaPlayer player;

	
	/**
	 * Holds the most recently scheduled tick, so updateProgress and onDestroy can cancel it before
	 * it runs.
	 */
	Runnable progressUpdater;

	int index;  // Current relative position in array of sounds

	
	
	public AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView; requesting one afterwards
		// throws at runtime.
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

		// index is not assigned anywhere in this class, so it keeps its default 0 here.
		titleView.setText(titles[index]);
		String htmlString = texts[index];
		// toString drops any styling spans and keeps only the text with its line breaks, so the
		// view shows unformatted lyrics.
		textView.setText(Html.fromHtml(htmlString).toString());
		// create returns a player that is already prepared, so start can be called from the first
		// click without a prepare step.
		player = MediaPlayer.create(getApplicationContext(),soundResIds[index]);
		setupPlayButton();
		seekBar.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View tappedView, MotionEvent event)
			{
				// The SeekBar's own handler runs first and moves its thumb. Only when it reports
				// the touch as handled is the new progress read and passed to seekTo.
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
				// Scales the buffered percentage onto the bar's range, e.g. 50 percent of a max of
				// 83500 gives a secondary progress of 41750.
				seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
			}
		});

		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				// Resets only the icon; the player stays in its completed state, and the next
				// click starts playback again.
				playButton.setImageResource(R.drawable.play_large);
			}
		});
	}

	/**
	 * Each call cancels any queued tick and queues a new one 100 ms ahead, so only one loop runs
	 * at a time. The loop ends by itself once the player is paused or finished.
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
					// Calling updateProgress first queues the next tick and moves the seek bar,
					// and the rest of run then refreshes the time label.
					updateProgress();
					int position = player.getCurrentPosition();
					// Integer division. 83500 ms gives sec 23 and min 1, shown as
					// "01.23".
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
				// The duration label and the seek bar's range are both refreshed on every click,
				// whether it starts or pauses playback.
				duration=player.getDuration();
				final int sec = duration / 1000 % 60;
				final int min = duration / 60000 % 60;
				String time = "0" + min+(sec < 10 ? ".0" : ".")+sec;
				durationView.setText(time);
				// The bar's range is set to the track length in milliseconds, so progress, seekTo
				// and getCurrentPosition all use the same unit.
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
					// While paused, the current-time label fades in from fully transparent every
					// second and repeats until clearAnimation runs on the next start.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
				    anim.setDuration(1000); //You can manage the blinking time with this parameter
				    anim.setStartOffset(20);
				    anim.setRepeatCount(Animation.INFINITE);
				    currentTimeView.startAnimation(anim);
					playButton.setImageResource(R.drawable.play_large);
					
				}

				// After a start this begins the tick loop. After a pause isPlaying is false, so
				// nothing is queued and the loop stops.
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
		// The player is stopped and released before the reference is cleared, and the queued tick
		// is then removed so the progress loop ends with the activity.
		player.stop();
		player.release();
		player = null;
		handler.removeCallbacks(progressUpdater);
	}

	/**
	 * Written on each play-button click and read only to build the duration label.
	 */
	private int duration;
}

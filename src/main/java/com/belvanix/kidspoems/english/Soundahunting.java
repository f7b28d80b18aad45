/*
 * Plays one rhyme with its lyrics. onCreate fills the title and lyric views from entry trackIndex
 * of the static arrays, requests ads and creates a MediaPlayer for the hunting clip. The play
 * button toggles between start and pause and calls updateProgress, which reposts a Runnable every
 * 100 ms while the player is playing to move the SeekBar and the position text. Touching the
 * SeekBar seeks the player. onDestroy stops and releases the player and removes the pending
 * Runnable.
 */
package com.belvanix.kidspoems.english;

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
import com.belvanix.kidspoems.R;

public class Soundahunting extends Activity {

    public AdView adView;
	
	/**
	 * Keeps Java's default 0 here; each array has one entry, so 0 is the only working index, and
	 * any other value throws ArrayIndexOutOfBoundsException in onCreate.
	 */
	int trackIndex;
	TextView titleText, lyricsText, durationText, positionText;
	ImageView playButton;
	SeekBar progressBar;
	Runnable progressUpdater;
	/**
	 * MediaPlayer.create returns a player that is already prepared, so start can follow without a
	 * prepare call; onDestroy releases it and sets this field to null.
	 */
	private MediaPlayer player;
	private int duration;
	/**
	 * Built with no Looper argument, so it binds to the thread that constructs the activity, the
	 * main thread, and its Runnables can update the views.
	 */
	private final Handler handler = new Handler();
	
	//Array of titles, lyrics and audio files
	public static String[] titles = {
			"A hunting we will go"
	};
	/**
	 * Html.fromHtml turns each <br> into a line break, so <br><br> leaves a blank line between
	 * verses, and toString keeps those breaks as newlines.
	 */
	public static String[] lyrics = {
			"A hunting we will go, a hunting we will go <br>"+
			"We’ll catch a fox and put him in a box<br>"+
			"And then we’ll let him go<br><br> "+

			"A hunting we will go, a hunting we will go <br>"+
			"We’ll catch a cat and put him in a hat<br>"+
			"And then we’ll let him go<br><br> "+

			"A hunting we will go, a hunting we will go <br>"+
			"We’ll catch a snake and put him in a cake<br>"+
			"And then we’ll let him go<br><br> "+

			"A hunting we will go, a hunting we will go <br>"+
			"We’ll catch a goat and put him in a boat<br>"+
			"And then we’ll let him go<br><br> "+

			"A hunting we will go, a hunting we will go <br>"+
			"We’ll catch a mouse and put him in a house<br>"+
			"And then we’ll let him go<br><br> "+

			"A hunting we will go, a hunting we will go <br>"+
			"We’ll just pretend, and in the end<br>"+
			"We’ll always let them go!"
	};
		public static int[] audioResources = {
	    		R.raw.hunting
	    };

	    
	    //Stop updating the progress bar if the track is paused
	    private void updateProgress() {
	        if (player.isPlaying()) {
	            // Clearing the pending tick first means the click handler and the Runnable, which
	            // both call this method, leave at most one tick pending.
	            handler.removeCallbacks(progressUpdater);
	            progressUpdater = new Runnable() {
	                public void run() {
	                    // Calling updateProgress first schedules the next tick 100 ms later, and
	                    // then this tick writes the time; once the player is no longer playing,
	                    // the next call posts nothing and the chain ends.
	                    updateProgress();
	                    
	                    //Update position of the playhead to reflect media time
	                    int trackPosition = player.getCurrentPosition();
	                    
	                    // Whole seconds within the minute: 125000 ms gives 125 % 60 = 5 here and 2
	                    // minutes below, shown as "02.05".
	                    int seconds = trackPosition / 1000 % 60;
						int minutes = trackPosition / (60 * 1000) % 60;
						// Under 10 seconds the branch adds a zero: 9000 ms gives seconds 9 and
						// minutes 0, shown as 00.09.
						String timeDisplay = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
						positionText.setText(timeDisplay);
	            	}  
	        	};

	            // Progress and seekTo both use milliseconds, matching the maximum set from
	            // getDuration, so no scaling is needed in either direction.
	            progressBar.setProgress(player.getCurrentPosition());
	            handler.postDelayed(progressUpdater, 100); 
	        } 
	    }  
	    
	    public void setupPlayButton(){
	    	playButton.setOnClickListener( new View.OnClickListener(){
	    		public void onClick(View v){
	    			//Set the duration field in the UI
	    	        duration = player.getDuration();

	    			int seconds = duration / 1000 % 60;
	    			int minutes = duration / (60 * 1000) % 60;

	                String timeDisplay = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
	    			durationText.setText(timeDisplay);
	    	        
	    			progressBar.setMax(player.getDuration());
	                if (player.isPlaying() == false) {
	                        player.start();
	                        playButton.setImageResource(R.drawable.pausebtn); //Set button image to pause
	    					positionText.clearAnimation();
	                } else {
	                        player.pause();
	                        // Blink the position text while paused
	                        Animation timingAnimation = new AlphaAnimation(0.0f, 1.0f);
	                        timingAnimation.setDuration(1000);
	                        timingAnimation.setStartOffset(20);
	                        timingAnimation.setRepeatCount(Animation.INFINITE);
	    					positionText.startAnimation(timingAnimation);
	                        playButton.setImageResource(R.drawable.playbtn); //Set button image to play
							AdHelper.showInterstitialAd(Soundahunting.this, true);
	                }

	    			// After start this begins the tick chain; after pause isPlaying is false, so
	    			// nothing new is posted.
	    			updateProgress();
	    		}
	    	});
	    } 	

	    public void onBackPressed() {
	    	super.onBackPressed();
		}
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	            requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioplayer);
        // load and attach the AdMob banner
        adView = (AdView)findViewById(R.id.adView);
        AdHelper.loadBannerAd(this, adView);
        
	    titleText = (TextView) findViewById(R.id.titleText);
	    lyricsText = (TextView) findViewById(R.id.lyricsText);
	    positionText = (TextView) findViewById(R.id.positionText);
	    durationText = (TextView) findViewById(R.id.durationText);
	    progressBar = (SeekBar) findViewById(R.id.progressBar);
	    playButton = (ImageView) findViewById(R.id.playButton);
	  
	    titleText.setText(titles[trackIndex]);
	    String sourceText = lyrics[trackIndex];
	    Spanned source_txt = Html.fromHtml(sourceText);
	    sourceText = source_txt.toString();
	    lyricsText.setText(sourceText);
        AdHelper.showInterstitialAd(this, true);
	    
	    player = MediaPlayer.create(this.getApplicationContext(), audioResources[trackIndex]);
	    
		 setupPlayButton();

		//re-position media when user clicks on progress bar
		progressBar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (v.onTouchEvent(event)) {
					//Re-position of media according to time on progress bar
					SeekBar seekBar = (SeekBar)v;
					int playPosition = seekBar.getProgress();
					// The SeekBar takes the touch first, so the seek goes where the thumb lands,
					// playing or paused.
					player.seekTo(playPosition);
				} 
		// The SeekBar has handled the touch above, so the event is consumed here.
		return true;
			} 
		});

		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent){
				// Scales percent, 0 to 100, to the bar's range: with a 90000 ms maximum, 50
				// percent marks 45000. Before the first tap the maximum is still the SeekBar
				// default of 100, so 50 percent marks 50.
				progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);
			} 
		});

		player.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
			public void onCompletion(MediaPlayer mp){
				// Only the icon is reset here; a MediaPlayer that has completed plays again from
				// the beginning on its next start call.
				playButton.setImageResource(R.drawable.playbtn);
				
			}
		});
			   
	 }
	    
	    //If user leaves the player, stop playback and progress updates
	    public void onDestroy() {
            super.onDestroy();
			player.stop();
			player.release();
            player = null;
            handler.removeCallbacks(progressUpdater);
	    }	
	}

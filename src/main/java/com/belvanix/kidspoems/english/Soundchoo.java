/*
 * Presents the "Here is a choo-choo train" poem with its audio, a seek bar, elapsed and total
 * times, and ads. onCreate fills the text from the arrays at index and creates a prepared
 * MediaPlayer. The play button switches between start and pause and restarts updateProgress, a 100
 * ms self-reposting tick on the main-thread Handler that runs while audio plays. onDestroy stops
 * the player and cancels that tick.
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
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Soundchoo extends Activity {
	
	TextView titleText,poemText,positionText,durationText;
    SeekBar progressBar;
    ImageView playButton;
    
    /**
     * Stays 0 here, matching the single entry in each of the three arrays.
     */
    int index;
    public AdView adView;
    private MediaPlayer player;
    private int duration;
    /**
     * Remembered so the pending tick can be removed when rescheduling and on destroy.
     */
    Runnable progressRunnable;
    private final Handler handler = new Handler();
    
    public static String[] titles = { 
                                      "Here is a choo-choo train", 
                                    };
    
    /**
     * One-entry array; the <br> tags give one line per verse after Html.fromHtml.
     */
    public static String[] texts = { 
                                    "Here is a choo-choo train,    <br> " +
                                    "Chugging down the track  <br> " +
                                     "Now it's going faster,  <br> " +
                                     "  Now the bell is ringing, <br> " +
                                     "Now the whistle blows,  <br> " +
                                     "   What a lot of noise it makes  <br>" +
                                     "Everywhere it goes ",

    };
    
    public static int[] audioResIds = { R.raw.soundchoochoo
    									
    									};
    

    /**
     * Advances the seek bar and reposts itself through the tick every 100 ms, but only while
     * isPlaying is true; after pause or completion the loop ends after at most one more tick.
     */
    private void updateProgress() {  
        if (player.isPlaying()) {  
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new Runnable() {
            @Override
            public void run() { 
                updateProgress();
                int currentPosition = player.getCurrentPosition();
                int s = currentPosition / 1000 % 60;
                // 42,000 ms gives s = 42 and 0 minutes, so "00.42".
                String time = "0" + (currentPosition / 60000 % 60) + (s < 10 ? ".0" : ".") + s;
                positionText.setText(time);
                
            }
        };
        progressBar.setProgress(player.getCurrentPosition());
        handler.postDelayed(progressRunnable, 100);
        }  
    }
    
    public void setupPlayButton() {
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               
              // Refreshed every tap; the seek bar max below uses the same milliseconds.
              duration = player.getDuration();
              int s = duration / 1000 % 60;
              String time = "0" + (duration / 60000 % 60) + (s < 10 ? ".0" : ".") + s;
              durationText.setText(time); 
              progressBar.setMax(player.getDuration()); 

                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.pause_btn);
                    // Stops the blinking that the pause branch started.
                    positionText.clearAnimation();
                } else {
                    player.pause();
                    // Infinite one-second fade-in on the elapsed time, shown while paused.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //1 second duration for each animation cycle
                    anim.setStartOffset(20); 
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play_btn);
                    // Interstitial requested on each pause.
                    AdHelper.showInterstitialAd(Soundchoo.this, true);
                }
                
                // Starts the loop after start, does nothing after pause.
                updateProgress();   
            }
        });
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
    // Called when the activity is first created. 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to precede setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioplayer);
		 
		 
		// Load an ad into the AdMob banner view.
		adView = (AdView) findViewById(R.id.adView);
		AdHelper.loadBannerAd(this, adView);
        
		titleText = (TextView)findViewById(R.id.poemTitletext);
		poemText = (TextView) findViewById(R.id.txtPoemText);
		positionText = (TextView) findViewById(R.id.timePosition);
		durationText = (TextView) findViewById(R.id.timeDuration);
		progressBar = (SeekBar)findViewById(R.id.seeker);
		playButton = (ImageView) findViewById(R.id.playerButton);
		
		titleText.setText(titles[index]);
		 Spanned sp = Html.fromHtml(texts[index]);		
		 // Drops spans but keeps the line breaks from <br>.
		 poemText.setText(sp.toString());
		 
		 
		 // Requests an interstitial when the screen opens.
		 AdHelper.showInterstitialAd(this, true);
		 
		 // The prepared player from create can start on the first tap without a prepare call.
		 player = MediaPlayer.create(getApplicationContext(), audioResIds[index]);
		 
		  
        setupPlayButton();
	    
  	 
		 
		 progressBar.setOnTouchListener(new OnTouchListener() {  
             @Override  
             public boolean onTouch(View v, MotionEvent event) {  
                 SeekBar seekBar = (SeekBar) v;  
                 // The SeekBar takes the touch first, so the seek goes where the thumb lands,
                 // playing or paused.
                 if (v.onTouchEvent(event)) {  
                     int playPositionInMillisecconds = seekBar.getProgress();  
                     player.seekTo(playPositionInMillisecconds);  
                 }  
                 // The SeekBar has handled the touch above, so the event is consumed here.
                 return true;  
			} 
         }); 
		 
		 player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
	            @Override
	            public void onBufferingUpdate(MediaPlayer mp, int percent) {
	                // With a max of 60,000 and 50 percent buffered, the secondary progress is
	                // 30,000.
	                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);  
	            }
	        });
		
		 player.setOnCompletionListener(new OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	// Resets the icon; the tick loop ends because playback has stopped.
	            	playButton.setImageResource(R.drawable.play_btn);
	            }
	        });
		
	
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Both the release and the tick removal happen in this one main-thread call, so no tick
        // can run against the null player.
        player.stop();
        player.release();
        player = null;
        
        handler.removeCallbacks(progressRunnable);
    }
}

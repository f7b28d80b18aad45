/*
 * Shows the "Clap your hands" action song and plays its recording, with a play/pause button, a
 * seek bar, elapsed and total times, and ads. onCreate loads the entry at index from the static
 * arrays, builds a prepared MediaPlayer and attaches the button, seek-bar, buffering and
 * completion listeners. While audio plays, updateProgress keeps a single 100 ms tick posted on the
 * main-thread Handler that moves the bar and writes the elapsed time. onDestroy releases the
 * player and cancels the tick.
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

public class Soundclap extends Activity {
	
	TextView titleText,poemText,positionText,durationText;
    SeekBar progressBar;
    ImageView playButton;
    
    /**
     * Default 0, the only index the one-entry arrays accept; keep titles, texts and audioResIds
     * the same length.
     */
    int index;
    public AdView adView;
    private MediaPlayer player;
    private int duration;
    /**
     * Reference to the pending tick, needed to remove it before a new post and in onDestroy.
     */
    Runnable progressRunnable;
    /**
     * Bound to the main thread's looper at construction, so ticks may update views.
     */
    private final Handler handler = new Handler();
    
    public static String[] titles = { 
                                      "Clap your hands", 
                                    };
    
    /**
     * Verses are joined with <br> only, giving one line each and no stanza gaps.
     */
    public static String[] texts = { 
                                    "Clap your hands,   clap your hands,     <br> " +
                                    " Listen to the music and clap Your hands  <br> " +
                                    " Clap your hands,   clap your hands,     <br> " +
                                    " Listen to the music and clap Your hands  <br> " +
                                    " Turn around,   turn around,     <br> " +
                                    " Listen to the music and turn around.   <br> " +
                                    " Turn around,   turn around,     <br> " +
                                    " Listen to the music and turn around.   <br> " +
                                    " Jump up high,   jump up high,     <br> " +
                                    " Listen to the music and jump up high.   <br> " +
                                    " Jump up high,   jump up high,     <br> " +
                                    " Listen to the music and jump up high.   <br> " +
                                    " Wave your hand,   wave your hand,     <br> " +
                                    " Listen to the music and wave your hand.  <br> " +
                                    " Wave your hand,   wave your hand,     <br> " +
                                    " Listen to the music and wave your hand.",
    };
    
    public static int[] audioResIds = { R.raw.soundclap
    									
    									};
    

    /**
     * While playing, sets the bar to the current position and posts a tick 100 ms later; the tick
     * reenters here before updating the time text, so the loop repeats until isPlaying turns
     * false.
     */
    private void updateProgress() {  
        if (player.isPlaying()) {  
        // Removing the old tick first keeps a single loop running when taps call this again.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new Runnable() {
            @Override
            public void run() { 
                updateProgress();
                int currentPosition = player.getCurrentPosition();
                int s = currentPosition / 1000 % 60;
                // 61,500 ms gives s = 1 and 1 minute, shown as "01.01".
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
               
              // Total time is read on each tap; 95,000 ms shows as "01.35".
              duration = player.getDuration();
              int s = duration / 1000 % 60;
              String time = "0" + (duration / 60000 % 60) + (s < 10 ? ".0" : ".") + s;
              durationText.setText(time); 
              // Keeps seek-bar units in milliseconds so the touch listener can pass progress to
              // seekTo unchanged.
              progressBar.setMax(player.getDuration()); 

                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.pause_btn);
                    // Stops the paused blinking as playback resumes.
                    positionText.clearAnimation();
                } else {
                    player.pause();
                    // The elapsed time fades in once a second with no end while paused.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //1 second duration for each animation cycle
                    anim.setStartOffset(20); 
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play_btn);
                    // Each pause requests an interstitial.
                    AdHelper.showInterstitialAd(Soundclap.this, true);
                }
                
                // Begins the tick loop after start; a no-op after pause because isPlaying is
                // false.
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
        // Placed before setContentView, where window features must be requested.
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
		 // Html.fromHtml turns each <br> into a newline; toString then drops any spans.
		 poemText.setText(sp.toString());
		 
		 
		 // An interstitial is also requested on opening.
		 AdHelper.showInterstitialAd(this, true);
		 
		 // create hands back a prepared player, so the button can start it directly.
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
	                // Maps the buffer percentage onto the bar; 75 percent of 80,000 is 60,000.
	                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);  
	            }
	        });
		
		 player.setOnCompletionListener(new OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	// Puts back the play icon; the tick loop stops as isPlaying is now false.
	            	playButton.setImageResource(R.drawable.play_btn);
	            }
	        });
		
	
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Release and tick removal share one main-thread call, so no pending tick can reach the
        // nulled player.
        player.stop();
        player.release();
        player = null;
        
        handler.removeCallbacks(progressRunnable);
    }
}

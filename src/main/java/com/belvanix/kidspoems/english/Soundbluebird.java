/*
 * Shows and plays the "Bluebird, bluebird" poem in the shared audio player layout, with a seek
 * bar, elapsed and total times and ads. onCreate reads the entry at index from the three static
 * arrays, creates the prepared MediaPlayer and attaches the button, seek-bar, buffering and
 * completion listeners. Tapping play starts updateProgress, a self-reposting 100 ms tick on the
 * main-thread Handler that runs only while audio plays. onDestroy frees the player and removes the
 * pending tick.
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

public class Soundbluebird extends Activity {
	
	TextView titleText,poemText,positionText,durationText;
    SeekBar progressBar;
    ImageView playButton;
    
    /**
     * Left at its default 0, the only valid position in titles, texts and audioResIds, which must
     * stay aligned.
     */
    int index;
    public AdView adView;
    /**
     * Created in onCreate and set to null in onDestroy; every listener reads it, so none may fire
     * after release.
     */
    private MediaPlayer player;
    private int duration;
    /**
     * Holds the one pending tick so it can be cancelled before reposting and on destroy.
     */
    Runnable progressRunnable;
    private final Handler handler = new Handler();
    
    public static String[] titles = { 
                                      "Bluebird, bluebird", 
                                    };
    
    /**
     * Stanzas are separated by single <br> tags only, so after Html.fromHtml they run on without
     * blank lines.
     */
    public static String[] texts = { 
                                    "Bluebird, bluebird, through my window, <br>" +
                                    " Bluebird, bluebird, through my window, <br> " +
                                    "Bluebird, bluebird, through my window, <br> " +
                                    "Oh Johnny I’m tired <br> " +

                                    "Red bird, red bird, through my window  <br> " +
                                    "Red bird, red bird, through my window  <br> " +
                                    "Red bird, red bird, through my window  <br> " +
                                    "Oh Johnny I’m tired  <br> " +
                                     
                                    " Yellow bird, yellow bird, through my window <br> " +
                                    " Yellow bird, yellow bird, through my window <br> " +
                                    " Yellow bird, yellow bird, through my window <br> " +
                                    " Oh Johnny I’m tired <br> " +
                                    
                                    " Purple bird, purple bird, through my window <br> " +
                                    " Purple bird, purple bird, through my window <br> " +
                                    " Purple bird, purple bird, through my window <br> " +
                                    " Oh Johnny I’m tired",
                                    
                                    
                                    };
    
    public static int[] audioResIds = { R.raw.soundbluebird
    									
    									};
    

    /**
     * Moves the seek bar and posts the next tick only while the player is playing; the tick calls
     * back here first, then writes the elapsed time, giving a 100 ms loop that stops itself after
     * pause or completion.
     */
    private void updateProgress() {  
        if (player.isPlaying()) {  
        // Keeps just one tick pending however often this is called.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new Runnable() {
            @Override
            public void run() { 
                updateProgress();
                int currentPosition = player.getCurrentPosition();
                int s = currentPosition / 1000 % 60;
                // Example: 9,400 ms gives s = 9 and 0 minutes, so the text reads "00.09".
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
               
              // Fills the total-time label each tap; 134,000 ms gives s = 14 and 2 minutes, shown
              // as "02.14".
              duration = player.getDuration();
              int s = duration / 1000 % 60;
              String time = "0" + (duration / 60000 % 60) + (s < 10 ? ".0" : ".") + s;
              durationText.setText(time); 
              // The range is set in milliseconds so progress and play position share one unit.
              progressBar.setMax(player.getDuration()); 

                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.pause_btn);
                    positionText.clearAnimation();
                } else {
                    player.pause();
                    // Blinks the elapsed time from transparent to opaque every second until start
                    // clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //1 second duration for each animation cycle
                    anim.setStartOffset(20); 
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play_btn);
                    // Each pause also requests an interstitial ad.
                    AdHelper.showInterstitialAd(Soundbluebird.this, true);
                }
                
                // Starts the tick loop when playing; when paused the isPlaying check makes this a
                // no-op.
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
        // Requested before setContentView, as the window must be configured before its content is
        // set.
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
		 // toString keeps the newlines produced from <br> but discards any spans.
		 poemText.setText(sp.toString());
		 
		 
		 // An interstitial is requested as soon as the screen opens, in addition to the one on
		 // each pause.
		 AdHelper.showInterstitialAd(this, true);
		 
		 // The player comes back prepared from create, which is what lets start run on the first
		 // tap.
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
	                // Converts percent to bar units; 25 percent of a 120,000 max gives 30,000.
	                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);  
	            }
	        });
		
		 player.setOnCompletionListener(new OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	// Restores the play icon; isPlaying is now false, so the tick loop stops
	            	// reposting.
	            	playButton.setImageResource(R.drawable.play_btn);
	            }
	        });
		
	
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Stop and release free the native player; the tick removal in the same call keeps it from
        // touching the nulled field.
        player.stop();
        player.release();
        player = null;
        
        handler.removeCallbacks(progressRunnable);
    }
}

package com.belvanix.kidspoems.hindi;

import ads.AdHelper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

/**
 * Plays one poem: shows its title and text and plays its audio. The three static arrays are read
 * at the same trackIndex, which nothing here sets, so it stays 0 and each array needs an entry at
 * index 0.
 */
public class Soundtitlirani extends Activity {

	TextView titleView;
    private final Handler handler = new Handler ();
    // These represent the titles to display.
    public static String [] soundTitles = new String[] {
    	
 	

"\u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940 \u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940",
     	
 	
    };
    
    
 // These represent the actual text to display.
    public static String [] poemTexts = new String[] {
    	
    	"\u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940 \u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940 <br>"+
		"\u0907\u0924\u0928\u0947 \u0938\u0941\u0928\u094d\u0926\u0930 \u092a\u0902\u0916 \u0915\u0939\u093e \u0938\u0947 \u0932\u093e\u092f\u0940 \u0939\u094b <br>"+
		"\u0915\u094d\u092f\u093e \u0924\u0941\u092e \u0915\u094b\u0908 \u0936\u0939\u095b\u093e\u0926\u0940 \u0939\u094b <br>"+
		"\u092a\u0930\u0940 \u0932\u094b\u0915 \u0938\u0947 \u0906\u0908 \u0939\u094b <br>"+
		"\u092b\u0942\u0932 \u0924\u0941\u092e\u094d\u0939\u0947 \u092d\u0940 \u0905\u091a\u094d\u091b\u0947 \u0932\u0917\u0924\u0947 <br>"+
		"\u092b\u0942\u0932 \u0939\u092e\u0947 \u092d\u0940 \u092d\u093e\u0924\u0947 \u0939\u0948 <br>"+
		"\u0935\u0939 \u0924\u0941\u092e\u0915\u094b \u0915\u0948\u0938\u0947 \u0932\u0917\u0924\u0947 \u0939\u0948  <br>"+
		"\u091c\u094b \u092b\u0942\u0932 \u0924\u094b\u095c \u0932\u0947 \u091c\u093e\u0924\u0947 \u0939\u0948 <br><br> "+  		
		
		
		"\u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940 \u0924\u093f\u0924\u0932\u0940 \u0930\u093e\u0928\u0940 <br>"+
		"\u0907\u0924\u0928\u0947 \u0938\u0941\u0928\u094d\u0926\u0930 \u092a\u0902\u0916 \u0915\u0939\u093e \u0938\u0947 \u0932\u093e\u092f\u0940 \u0939\u094b <br>"+
		"\u0915\u094d\u092f\u093e \u0924\u0941\u092e \u0915\u094b\u0908 \u0936\u0939\u095b\u093e\u0926\u0940 \u0939\u094b <br>"+
		"\u092a\u0930\u0940 \u0932\u094b\u0915 \u0938\u0947 \u0906\u0908 \u0939\u094b <br>"+
		"\u092b\u0942\u0932 \u0924\u0941\u092e\u094d\u0939\u0947 \u092d\u0940 \u0905\u091a\u094d\u091b\u0947 \u0932\u0917\u0924\u0947 <br>"+
		"\u092b\u0942\u0932 \u0939\u092e\u0947 \u092d\u0940 \u092d\u093e\u0924\u0947 \u0939\u0948 <br>"+
		"\u0935\u0939 \u0924\u0941\u092e\u0915\u094b \u0915\u0948\u0938\u0947 \u0932\u0917\u0924\u0947 \u0939\u0948  <br>"+
		"\u091c\u094b \u092b\u0942\u0932 \u0924\u094b\u095c \u0932\u0947 \u091c\u093e\u0924\u0947 \u0939\u0948 <br>"
		
 	
    };
 // These represent the actual sounds to play.
    public static int [] soundResIds = new int[] {
    
    	R.raw.titlirani,
    	
 	
    };
    // An index identifying the selected item.
    int trackIndex;
    // Used for playing the current track.
    private MediaPlayer mediaPlayer;
    // The duration of the current track.
    private int durationMs;
    // Xml-referenced controls.
   
    SeekBar progressBar;
    TextView elapsedText;
    TextView durationText;
    TextView poemView;
    ImageView playButton;
    // Used to continually update progress.
    Runnable progressUpdater;
    
    public AdView adView;
    

    /**
     * Defers to the default back handling; the player is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
       super.onBackPressed(); 
    }

    
    
    /**
     * Updates the status of the progress bar to reflect
     * current playback position.
     */
    private void updateProgress(){
        // The updater chain ends itself: once playback pauses or completes, the next tick posts
        // nothing more.
        if (mediaPlayer.isPlaying()){
            // Each call drops the pending tick and puts a new Runnable in progressUpdater, so one
            // tick is pending and onDestroy removes it.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable () {
                @Override
                public void run () {
                    // Run again after an interval.
                	updateProgress();
                    // Update the elapsed text.
                    int time = mediaPlayer.getCurrentPosition();
                    
                    // Milliseconds become "0m.s". For example, 75000 ms gives seconds 15 and
                    // minutes 1, shown as "01.15".
                    int seconds = (time / 1000) % 60;
            		int minutes = ((time / 1000) / 60) % 60;
            		String timeString = "0" + minutes + (seconds < 10 ? ".0" : ".")
            				+ seconds;

                    elapsedText.setText(timeString);
                }
            };
            // Set the progress bar.
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // Run after an interval.
            handler.postDelayed(progressUpdater, 100);
        }
    }
    /**
     * Set the play button.
     */
    public void setupPlayButton(){
    	
       playButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick (View view) {
               
            	// Duration is read on every tap, so the label and the bar's max follow whatever
            	// track the player holds.
            	durationMs = mediaPlayer.getDuration();
                
                int seconds = (durationMs / 1000) % 60;
        		int minutes = ((durationMs / 1000) / 60) % 60;
        		String timeString = "0" + minutes + (seconds < 10 ? ".0" : ".")
        				+ seconds;
        		durationText.setText(timeString);
                // Max is in milliseconds, the same unit as getCurrentPosition and seekTo, so
                // progress maps straight to a play position.
                progressBar.setMax(mediaPlayer.getDuration());
                if (!mediaPlayer.isPlaying()){
                	
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.stop1);
                    elapsedText.clearAnimation();

                } else {
                	
                    mediaPlayer.pause();
                    // Blinks the elapsed time while paused. It fades from 0 to 1 over 1000 ms
                    // after a 20 ms offset and repeats until clearAnimation on the next start.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    elapsedText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play1);
                }
                // Update the progress bar.
                updateProgress();
            }
        });
    }
   
    @Override
    protected void onCreate (Bundle savedInstanceState) {
	
    	// Must run before setContentView, because window features cannot be requested once content
    	// is added.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        // Set the view.
        setContentView(R.layout.main);

        // adView is assigned inside the call, before loadBannerAd receives it.
        AdHelper.loadBannerAd(this, adView = (AdView)findViewById(R.id.adView));
        
    	
        // Get references to the controls.
     
       
        titleView = (TextView)findViewById(R.id.titleView);
        
        poemView = (TextView)findViewById(R.id.poemView);
        elapsedText = (TextView)findViewById(R.id.elapsedText);
        durationText = (TextView)findViewById(R.id.durationText);
        progressBar = (SeekBar)findViewById(R.id.progressBar);
        playButton = (ImageView)findViewById(R.id.playButton);
        // Initialize the views.
       
        titleView.setText(soundTitles[trackIndex]);
    
        // These represent the actual text to display.
        String poem = Html.fromHtml(poemTexts[trackIndex]).toString();
        
        // Html.fromHtml turns each <br> into a line break, and toString drops any styling, leaving
        // plain text.
        poemView.setText(poem);
        
        // Initialize references.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResIds[trackIndex]);
        // Register the play button event listener.
        setupPlayButton();
        // The SeekBar takes the touch first, so the seek goes where the thumb lands,
        // playing or paused.
        progressBar.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (v.onTouchEvent(event)){
		                SeekBar sb = (SeekBar)v;
		                int playPositionInMillisecconds = sb.getProgress();
		                mediaPlayer.seekTo(playPositionInMillisecconds);
		            }
				return true;
			}
		});
        mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
            
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                 
                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);
            }
        });
        // Only the icon is reset; the progress updater stops on its own because isPlaying is now
        // false.
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer mp) {
                 
                playButton.setImageResource(R.drawable.play1);
            }
        });
      
        
        
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // All of this runs on the main thread, so the pending updater cannot run between these
        // steps. Removing it keeps a later tick from calling the nulled player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }
}

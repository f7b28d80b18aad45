/*
 * Plays one bundled audio track on a single screen, showing its title and poem text with a
 * play/pause button, a seek bar and elapsed and duration labels. onCreate binds the views, loads a
 * banner ad, and builds the MediaPlayer from the raw resource at trackIndex, which starts at 0,
 * the only entry in each array. A click starts or pauses playback and calls updateProgress, which
 * re-posts itself on the shared Handler every 100 ms while playing to move the seek bar and
 * elapsed text. Touches on the seek bar seek the player, and onDestroy stops and releases the
 * player and drops the pending tick.
 */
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

public class Sounduparpankha extends Activity {

	TextView titleView;
    /**
     * Created on the thread that builds the activity, so every progress tick runs on the UI thread
     * alongside onDestroy.
     */
    private final Handler handler = new Handler ();
    // These represent the titles to display.
    public static String [] soundTitles = new String[] {
    	
 	

"\u090a\u092a\u0930 \u092a\u0902\u0916\u093e \u091a\u0932\u0924\u093e \u0939\u0948",
     	
 	
    };
    
    
 // These represent the actual text to display.
    public static String [] poemTexts = new String[] {
    	
    	"\u090a\u092a\u0930 \u092a\u0902\u0916\u093e \u091a\u0932\u0924\u093e \u0939\u0948,<br>"+
    	"\u0928\u093f\u091a\u0947 \u092e\u0941\u0928\u094d\u0928\u093e \u0938\u094b\u0924\u093e \u0939\u0948,<br>"+
    	"\u0938\u094b\u0924\u0947 \u0938\u094b\u0924\u0947 \u092d\u0942\u0916 \u0932\u0917\u0940,<br>"+
    	"\u0916\u093e\u0932\u0947 \u092c\u0947\u091f\u093e \u092e\u0942\u0902\u0917\u092b\u0932\u0940,<br>"+
    	"\u092e\u0942\u0902\u0917\u092b\u0932\u0940 \u092e\u0947\u0902 \u0926\u093e\u0928\u093e \u0928\u0939\u0940\u0902,<br>"+
    	"\u0939\u092e \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u092e\u093e\u092e\u093e \u0928\u0939\u0940\u0902,<br>"+
    	"\u092e\u093e\u092e\u093e \u0917\u090f \u0926\u093f\u0932\u094d\u0932\u0940,<br>"+
    	"\u0935\u0939\u093e\u0902 \u0938\u0947 \u0932\u093e\u092f\u0947 \u0926\u094b \u092c\u093f\u0932\u094d\u0932\u0940,<br>"+
    	
    	"\u092c\u093f\u0932\u094d\u0932\u0940 \u0928\u0947 \u092e\u093e\u0930\u093e \u092a\u0902\u091c\u093e,<br>"+
    	"\u092e\u093e\u092e\u093e \u0939\u094b \u0917\u092f\u093e \u0917\u0902\u091c\u093e||"
    	
 	
    };
 // These represent the actual sounds to play.
    public static int [] soundResIds = new int[] {
    
    	R.raw.uparpankha,
    	
 	
    };
    // An index identifying the selected item.
    int trackIndex;
    // Used for playing the current track.
    private MediaPlayer mediaPlayer;
    // The duration of the current track.
    private int durationMs;
    // Xml-referenced controls.
   
    SeekBar progressBar;
    /**
     * These views stay null until onCreate binds them, so no listener may fire before then.
     */
    TextView elapsedText;
    TextView durationText;
    TextView poemView;
    ImageView playButton;
    // Used to continually update progress.
    Runnable progressUpdater;
    
    public AdView adView;
    


    
    
    /**
     * Updates the status of the progress bar to reflect
     * current playback position.
     */
    private void updateProgress(){
        // When playback is paused or finished, no new tick is posted, so the update chain stops by
        // itself until the next click restarts it.
        if (mediaPlayer.isPlaying()){
            // Dropping the old tick before posting a new one keeps a click during playback from
            // starting a second, parallel chain.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable () {
                @Override
                public void run () {
                    // Run again after an interval.
                	updateProgress();
                    // Update the elapsed text.
                    int time = mediaPlayer.getCurrentPosition();
                    
                    // For example, 75,500 ms gives 75 whole seconds, so seconds is 15 and minutes
                    // is 1, shown as "01.15"; 65,000 ms shows as "01.05".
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
               
            	// The duration label and the bar's maximum are set on every click, so the bar's
            	// progress is counted in milliseconds only after the first click.
            	durationMs = mediaPlayer.getDuration();
                int seconds = (durationMs / 1000) % 60;
        		int minutes = ((durationMs / 1000) / 60) % 60;
        		String timeString = "0" + minutes + (seconds < 10 ? ".0" : ".")
        				+ seconds;
        		durationText.setText(timeString);
                progressBar.setMax(mediaPlayer.getDuration());
                // After completion, isPlaying is false, so this branch starts the track again.
                if (!mediaPlayer.isPlaying()){
                	
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.stop1);
                    elapsedText.clearAnimation();

                } else {
                	
                    mediaPlayer.pause();
                    // While paused, the elapsed label fades from invisible to full over one
                    // second, endlessly, until a later start clears the animation.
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
    public void onBackPressed() {
        
       super.onBackPressed(); 
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
	
   
    	// The no-title feature must be requested before setContentView, which is why this runs
    	// first.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        
        // Set the view.
        setContentView(R.layout.main);
       

        // The ad view is found and assigned to the field in the same expression that hands it to
        // the ad helper.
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
				 // Letting the SeekBar handle the touch first updates its progress to where the
				 // finger is, and only a handled event leads to a seek.
				 if (v.onTouchEvent(event)){
		                SeekBar sb = (SeekBar)v;
		                // Before any click has set the maximum, the bar keeps its default range,
		                // so this value is not yet a real playback position.
		                int playPositionInMillisecconds = sb.getProgress();
		                mediaPlayer.seekTo(playPositionInMillisecconds);
		            }
				// Returning true consumes every touch, so no other touch handling runs on the bar.
				return true;
			}
		});
        mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
            
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                 
                // Buffering percent is scaled to the bar's range: at 50 percent with a maximum of
                // 120,000 the secondary progress is 60,000.
                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer mp) {
                 
                // Only the icon is reset here; the progress ticks stop on their own because the
                // player no longer reports playing.
                playButton.setImageResource(R.drawable.play1);
            }
        });
      
        
        
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        // A pending tick cannot run between these steps because it shares the UI thread, and
        // removing it afterwards keeps it from touching the nulled player.
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacks(progressUpdater);
    }
}

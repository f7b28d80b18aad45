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

/**
 * Single-poem player. It shows the title and plain-text lyrics, and toggles play and pause of one
 * raw audio resource with a seek bar and position and duration labels.
 */
public class Soundabcd extends Activity {

    public AdView adView;

    /**
     * trackIndex is never assigned, so it stays 0 and picks the only entry of titles, lyrics and
     * audioResources. The three arrays must stay the same length.
     */
    int trackIndex;
    TextView titleText, lyricsText,  durationText, positionText;
    ImageView playButton;
    SeekBar progressBar;
    Runnable progressUpdater;
    private MediaPlayer player;
    private int duration;
    private final Handler handler = new Handler();

   //Array of titles, lyrics and audio files
    public static String[] titles = {
		"A, B, C, D, E, F, G"
    };
    public static String[] lyrics = {
    		"A, B, C, D, E, F, G; "+
    		" <br> H, I, J, K, L, M, N, O, P "+
    		" <br>  Q R S, T U V, "+
    		" <br> Double-U, X, Y and Z "+
    		" <br>  Now I know my abc's, "+
    		" <br>  Next time won't you sing with me.  "
    };
    public static int[] audioResources = {
    		R.raw.abcdec
    };

    
    //Stop updating the progress bar if the track is paused
    private void updateProgress() {
        // Loop that reschedules itself: while playing, the bar is set now and the runnable
        // re-enters this method every 100 ms. Once playback pauses or completes, the next tick
        // posts nothing and the loop ends.
        if (player.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                public void run() {
                    // This posts the next tick before the label below is refreshed, so the
                    // position label first changes 100 ms after playback starts.
                    updateProgress();
                    
                    //Update position of the playhead to reflect media time
                    int trackPosition = player.getCurrentPosition();
                    
                    // Whole seconds within the current minute: 75500 ms gives 75 % 60 = 15 here
                    // and 1 minute below, shown as "01.15".
                    int seconds = trackPosition / 1000 % 60;
					int minutes = trackPosition / (60 * 1000) % 60;
					String timeDisplay = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
					positionText.setText(timeDisplay);
            	}  
        	};

            // Progress is in milliseconds, matching the max set from getDuration in the play
            // button handler.
            progressBar.setProgress(player.getCurrentPosition());
            // progressUpdater keeps only the newest runnable, which is the one onDestroy removes.
            handler.postDelayed(progressUpdater, 100); 
        } 
    }  

    public void setupPlayButton(){
    	playButton.setOnClickListener( new View.OnClickListener(){
    		public void onClick(View v){
    			//Set the duration field in the UI

    	        duration = player.getDuration();

    			// Same split as the position label: a 150000 ms track gives 2 minutes and 30
    			// seconds, shown as "02.30".
    			int seconds = duration / 1000 % 60;
    			int minutes = duration / (60 * 1000) % 60;

                String timeDisplay = "0" + minutes + (seconds < 10 ? ".0" : ".") + seconds;
    			durationText.setText(timeDisplay);
    	        
    			progressBar.setMax(player.getDuration());
                // Starts when idle, paused or finished, and pauses otherwise.
                if (player.isPlaying() == false) {
                        player.start();
                        playButton.setImageResource(R.drawable.pausebtn); //Set button image to pause
    					positionText.clearAnimation();
                } else {
                        player.pause();
                        // Blink the position text while paused
                        Animation timingAnimation = new AlphaAnimation(0.0f, 1.0f);
                        // The position text fades in over 1 s and repeats until clearAnimation
                        // runs on the next start.
                        timingAnimation.setDuration(1000);
                        timingAnimation.setStartOffset(20);
                        timingAnimation.setRepeatCount(Animation.INFINITE);
    					positionText.startAnimation(timingAnimation);
                        playButton.setImageResource(R.drawable.playbtn); //Set button image to play
						AdHelper.showInterstitialAd(Soundabcd.this, true);
                }

    			// Runs after either branch. After a pause isPlaying is false, so no tick is
    			// posted.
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
    // fromHtml turns each <br> into a line break, and toString drops the spans so the TextView
    // gets plain text.
    sourceText = source_txt.toString();
    lyricsText.setText(sourceText);
    AdHelper.showInterstitialAd(this, true);
    
    // create() returns an already prepared player, so the click handler can call getDuration and
    // start without prepare.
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
			progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);
		} 
	});

	player.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp){
			// Only the icon is reset. isPlaying is false after completion, so the progress loop
			// stops on its next tick.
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
        // Drops the pending tick so it never calls isPlaying on the player nulled just above.
        handler.removeCallbacks(progressUpdater);
    }	
}

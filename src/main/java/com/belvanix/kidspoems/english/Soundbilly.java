/*
 * Plays one recorded poem with its text on screen, giving a play/pause button, a seek bar, elapsed
 * and total times, and banner and interstitial ads. onCreate binds the views and fills the title
 * and text from the arrays at index. It then creates the MediaPlayer and wires the listeners. The
 * play button handler drives playback and starts updateProgress, which reposts itself on the
 * main-thread Handler every 100 ms while audio plays. The player, handler and pending runnable are
 * shared by these callbacks, and onDestroy releases the player and cancels the loop.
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

public class Soundbilly extends Activity {
	
	TextView titleText,poemText,positionText,durationText;
    SeekBar progressBar;
    ImageView playButton;
    
    /**
     * Not assigned in this class, so it keeps the default 0, which selects the only entry of
     * titles, texts and audioResIds; the three arrays must stay the same length and order.
     */
    int index;
    public AdView adView;
    private MediaPlayer player;
    /**
     * Track length in milliseconds, read again on every play-button tap.
     */
    private int duration;
    /**
     * The latest scheduled tick, kept so it can be removed before a new one is posted and in
     * onDestroy.
     */
    Runnable progressRunnable;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may update
     * views.
     */
    private final Handler handler = new Handler();
    
    public static String[] titles = { 
                                      "Billy Barlow", 
                                    };
    
    /**
     * Each <br> becomes a line break and each <br><br> a blank line between stanzas once passed
     * through Html.fromHtml in onCreate.
     */
    public static String[] texts = { 
                                    "Let's go fishing,  says Risky Rob <br>"   	+
                                    "Let's go fishing,  says Robin to Bob<br>"   	+
                                    "Let's go fishing,  says Dan'l to Joe<br>"  	+
                                    "Let's go fishing,  says Billy Barlow<br><br>" +
  
                                    " What shall I fish for?  says Risky Rob<br>"+
                                    "What shall I fish for?  says Robin to Bob<br>"+
                                    "What shall I fish for?  says Dan'l to Joe<br>"+
                                    "Fish for a salmon,  says Billy Barlow<br><br>"+ 
  
                                    " How shall I get him?  says Risky Rob<br>"+
                                    "How shall I get him?  says Robin to Bob<br>"+
                                    "How shall I get him?  says Dan'l to Joe<br>"+
                                    "Go borrow a pole,  says, Billy Barlow<br><br>"+
  
                                    " How shall I haul him?  says Risky Rob<br>"+
                                    "How shall I haul him?  says Robin to Bob<br>"+
                                    "How shall I haul him?  says Dan'l to Joe<br>"+
                                    "Go borrow a wagon,  says Billy Barlow<br><br>"+
  
                                    " How shall we divide him?  says Risky Rob<br>"+
                                    "How shall we divide him?  says Robin to Bob<br>"+
                                    "How shall we divide him?  says Dan'l to Joe<br>"+
                                    "How shall we divide him?  says Billy Barlow<br><br>"+
  
                                    "I'll take a side,  says Risky Rob<br>"+
                                    "I'll take the other,  says Robin to Bob<br>"+
                                    "I'll take the head,  says Dan'l to Joe<br>"+
                                    "I’ll take the tail,  says Billy Barlow<br><br>"+
  
                                    " How shall we cook him?  says Risky Rob<br>"+
                                    "How shall we cook him?  says Robin to Bob<br>"+
                                    "How shall we cook him?  says Dan'l to Joe<br>"+
                                    "How shall we cook him?  says Billy Barlow<br><br>"+
  
                                    " I'll fry a side,  says Risky Rob<br>"+
                                    "I'll fry the other,  says Robin to Rob<br>"+
                                    "I'll boil the head,  says Dan'l to Joe<br>"+
                                    "I’ll eat the tail raw,  says Billy Barlow"
                                    };
    
    public static int[] audioResIds = { R.raw.soundbillybarlow
    									
    									};
    

    /**
     * Acts only while the player is playing: it moves the seek bar to the current position and
     * schedules a tick in 100 ms. Each tick calls this method again before writing the position
     * text, so the loop keeps itself alive until playback pauses or ends, when the isPlaying check
     * stops any repost. A tick already posted at that moment still runs once and refreshes the
     * text.
     */
    private void updateProgress() {  
        if (player.isPlaying()) {  
        // Drops any earlier pending tick so repeated taps never run two loops at once.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new Runnable() {
            @Override
            public void run() { 
                updateProgress();
                int currentPosition = player.getCurrentPosition();
                int s = currentPosition / 1000 % 60;
                // Builds "0", then minutes, then "." with two-digit seconds; 75,300 ms gives s =
                // 15 and 1 minute, so "01.15", while 65,000 ms gives s = 5 and "01.05".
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
               
              // Read on each tap because the button is the only place that fills the total time
              // and the seek bar range.
              duration = player.getDuration();
              int s = duration / 1000 % 60;
              String time = "0" + (duration / 60000 % 60) + (s < 10 ? ".0" : ".") + s;
              durationText.setText(time); 
              // A max in milliseconds makes seek-bar progress equal a play position, which the
              // touch listener passes straight to seekTo.
              progressBar.setMax(player.getDuration()); 

                if (!player.isPlaying()) {
                    player.start();
                    playButton.setImageResource(R.drawable.pause_btn);
                    positionText.clearAnimation();
                } else {
                    // Once paused, isPlaying is false, so the updateProgress call below posts
                    // nothing more.
                    player.pause();
                    // Fades the position text in from transparent once a second, forever, as a
                    // paused cue until the next start clears it.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //1 second duration for each animation cycle
                    anim.setStartOffset(20); 
                    anim.setRepeatCount(Animation.INFINITE);
                    positionText.startAnimation(anim);
                    playButton.setImageResource(R.drawable.play_btn);
                    // An interstitial is requested on every pause as well as when the screen
                    // opens.
                    AdHelper.showInterstitialAd(Soundbilly.this, true);
                }
                
                // After start this begins the 100 ms loop; after pause it does nothing.
                updateProgress();   
            }
        });
    }
    
    /**
     * Only defers to the default behaviour, which finishes the activity and so leads to onDestroy.
     */
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
    // Called when the activity is first created. 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature cannot be requested after
        // content is added.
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
		 // fromHtml turns the <br> tags into newlines; toString keeps those breaks but drops any
		 // styling spans.
		 Spanned sp = Html.fromHtml(texts[index]);		
		 poemText.setText(sp.toString());
		 
		 
		 AdHelper.showInterstitialAd(this, true);
		 
		 // MediaPlayer.create returns an already prepared player, so the button can call start
		 // directly; it is built on the application context.
		 player = MediaPlayer.create(getApplicationContext(), audioResIds[index]);
		 
		  
        // Needs player assigned first, since the click handler reads its duration.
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
	                // Scales the buffered percentage into seek-bar units; with a max of 90,000 and
	                // 40 percent, the secondary bar reaches 36,000.
	                progressBar.setSecondaryProgress(percent * progressBar.getMax() / 100);  
	            }
	        });
		
		 player.setOnCompletionListener(new OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	// Only the icon is reset; the progress loop ends by itself because isPlaying
	            	// is now false, and the next tap starts the track again.
	            	playButton.setImageResource(R.drawable.play_btn);
	            }
	        });
		
	
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // The player is stopped and freed before the pending tick is removed; both happen in this
        // one main-thread call, so the tick can never run against the nulled player.
        player.stop();
        player.release();
        player = null;
        
        handler.removeCallbacks(progressRunnable);
    }
}

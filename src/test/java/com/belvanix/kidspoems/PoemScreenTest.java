/*
 * Runs one parameterized case per poem screen. Each row gives a menu activity, the id of the
 * button that opens the screen, and the screen's nine-slot id array. The case clicks that button
 * and starts the screen from the intent the menu fired. It checks the title and poem text, then
 * drives the screen's MediaPlayer through play, touch seeking, pause, playing to the end and
 * teardown, reading the position and duration labels along the way. Media length comes from a
 * provider set before each case, and time moves only when the main looper is idled, so every
 * timing assertion depends on the idle amounts.
 */
package com.belvanix.kidspoems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvanix.kidspoems.english.*;
import com.belvanix.kidspoems.hindi.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each poem screen, opened by its menu's button as the app opens it, shows its poem and plays. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PoemScreenTest {

    /** Ids of a screen family: title, text, position, duration, seek bar, button, playing and paused icons, banner. */
    static final int[] AUDIOPLAYER = {R.id.titleText, R.id.lyricsText, R.id.positionText,
            R.id.durationText, R.id.progressBar, R.id.playButton, R.drawable.pausebtn, R.drawable.playbtn, R.id.adView};
    /**
     * The remaining arrays keep the same nine-slot order, and several screens share one of them.
     * Slots 6 and 7 hold drawable ids rather than view ids, and assertIcon compares them by
     * resource entry name.
     */
    static final int[] AUDIOPLAYER2 = {R.id.poemTitletext, R.id.txtPoemText, R.id.timePosition,
            R.id.timeDuration, R.id.seeker, R.id.playerButton, R.drawable.pause_btn, R.drawable.play_btn, R.id.adView};
    static final int[] REACTION = {R.id.reactiontitle, R.id.reactiontext, R.id.timetext,
            R.id.durationText, R.id.seekbar, R.id.audiobutton, R.drawable.poem_pause, R.drawable.poem_play, R.id.adView};
    static final int[] POEM_TITLE = {R.id.poem_title, R.id.poem_text, R.id.positiontxt,
            R.id.durationtxt, R.id.seekbar, R.id.btnplay, R.drawable.poem_pause, R.drawable.poem_play, R.id.adView};
    static final int[] TITLE_TEXT = {R.id.titleText, R.id.poemText, R.id.position,
            R.id.duration, R.id.seekBar, R.id.playButton, R.drawable.poem_pause, R.drawable.poem_play, R.id.ads};
    static final int[] PLAYER = {R.id.txtTitle, R.id.txtBody, R.id.currentTimeTextView,
            R.id.lengthTextView, R.id.songProgressBar, R.id.playButton, R.drawable.control_pause,
            R.drawable.control_play, R.id.adView};
    static final int[] TEXT_AUDIO = {R.id.poem_title, R.id.poem, R.id.etMinute,
            R.id.duration, R.id.sbThreshold, R.id.imagebutton, R.drawable.stop, R.drawable.play, R.id.adView};
    static final int[] SOUNDPAGE = {R.id.title, R.id.text1, R.id.time_text,
            R.id.time1, R.id.seekBar, R.id.play_button, R.drawable.new_pause, R.drawable.new_play, R.id.adView2};
    static final int[] PIGLISTENING = {R.id.txtTitle, R.id.txtPoem, R.id.txttime,
            R.id.txttimeDuration, R.id.seekBar, R.id.btn_play, R.drawable.pic_pause, R.drawable.pic_play, R.id.adView};
    static final int[] SOUND_PLAYER = {R.id.soundTitle, R.id.soundText, R.id.currentTime,
            R.id.duration, R.id.progressBar, R.id.playBtn, R.drawable.pause, R.drawable.play_large, R.id.adview};
    static final int[] POEM = {R.id.poemTitle, R.id.poemVerse, R.id.songTime,
            R.id.songDuration, R.id.seekBar, R.id.songPlayButton, R.drawable.pause1, R.drawable.play1, R.id.adView};
    static final int[] SOUND = {R.id.textTitle, R.id.poemText, R.id.labelposition,
            R.id.labelduration, R.id.progressSeek, R.id.button, R.drawable.pause, R.drawable.play, R.id.adView};
    static final int[] SOUNDPOEM = {R.id.tv_title, R.id.tv_info, R.id.tv_time,
            R.id.tv_total, R.id.timer, R.id.imageplay, R.drawable.stop, R.drawable.play, R.id.adView};
    static final int[] SONG = {R.id.m_title_linear, R.id.main_poem, R.id.text_curr_time,
            R.id.text_duration, R.id.seekBar, R.id.play_button, R.drawable.ic_pause, R.drawable.ic_play, R.id.adViewSound};
    static final int[] MAIN = {R.id.titleView, R.id.poemView, R.id.elapsedText,
            R.id.durationText, R.id.progressBar, R.id.playButton, R.drawable.stop1, R.drawable.play1, R.id.adView};

    /**
     * Each row is named by its third element, the screen's simple name, so a failing case reports
     * which screen broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
    public static List<Object[]> screens() throws Exception {
        // Order matters: the i-th entry must be the screen that button btneng(i+1) opens.
        // Inserting or reordering an entry shifts every later row onto the wrong button.
        Object[][] english = {
                {Soundone.class, TEXT_AUDIO}, {Soundbaba.class, REACTION}, {Soundsit.class, SOUNDPAGE},
                {Sounddigger.class, PLAYER}, {Soundsnowman.class, SOUNDPAGE}, {Soundgopher.class, POEM_TITLE},
                {Soundlittle.class, TEXT_AUDIO}, {Soundchoo.class, AUDIOPLAYER2}, {Soundteddy.class, TEXT_AUDIO},
                {Soundtheold.class, PIGLISTENING}, {Soundabcd.class, AUDIOPLAYER}, {Soundpuccy.class, SOUNDPAGE},
                {Soundtoday.class, TEXT_AUDIO}, {Soundfarmer.class, TEXT_AUDIO}, {Soundbilly.class, AUDIOPLAYER2},
                {Soundtwinkle.class, TEXT_AUDIO}, {Soundwillie.class, PIGLISTENING},
                {Soundoldking.class, TEXT_AUDIO}, {Soundbluebird.class, AUDIOPLAYER2},
                {Soundonetwothree.class, SOUNDPAGE}, {Soundclap.class, AUDIOPLAYER2}, {Soundbill.class, REACTION},
                {Soundinthe.class, TEXT_AUDIO}, {Soundilike.class, TEXT_AUDIO}, {Soundanowl.class, REACTION},
                {Soundallison.class, REACTION}, {Soundahunting.class, AUDIOPLAYER},
                {Soundfivegreen.class, POEM_TITLE}, {Soundenormous.class, POEM_TITLE},
                {Soundthere.class, PIGLISTENING}, {Soundegg.class, PLAYER}, {Sounddump.class, PLAYER},
                {Sounddancing.class, PLAYER}, {Soundibought.class, POEM_TITLE}};
        Object[][] hindi = {
                {SoundLakdi.class, SOUND_PLAYER}, {SoundLalaji.class, SOUND_PLAYER}, {SoundMachli.class, SOUND_PLAYER},
                {Soundaaloo.class, POEM}, {Soundaaloobola.class, POEM}, {Soundbandar.class, POEM},
                {Soundbillimousi.class, SOUND}, {Soundchandamama.class, SOUND}, {Soundchunu.class, SOUND},
                {Sounddakiya.class, TITLE_TEXT}, {Sounddhobi.class, TITLE_TEXT}, {Soundmammi.class, TITLE_TEXT},
                {Soundmerigudiya.class, SOUNDPOEM}, {Soundnanimaa.class, SOUNDPOEM}, {Soundnaniteri.class, SOUNDPOEM},
                {Soundpani.class, SONG}, {Soundsher.class, SONG}, {Soundtitli.class, SONG},
                {Soundtitlirani.class, MAIN}, {Sounduparpankha.class, MAIN}};
        List<Object[]> rows = new ArrayList<>();
        // For example, Soundone pairs with btneng1 and Soundibought, the 34th entry, with
        // btneng34. In the Hindi list, SoundLakdi pairs with btnhin1 and Sounduparpankha with
        // btnhin20.
        addRows(rows, MainEnglish.class, "btneng", english);
        addRows(rows, MainHindi.class, "btnhin", hindi);
        return rows;
    }

    /** One row a screen: its menu, the id of button n (named prefix + n), and the screen. */
    private static void addRows(List<Object[]> rows, Class<?> menu, String prefix, Object[][] screens)
            throws Exception {
        for (int i = 0; i < screens.length; i++) {
            // getField throws NoSuchFieldException if no resource defines that numbered id, which
            // fails parameter building for every case at once. getInt(null) reads the static
            // field.
            rows.add(new Object[] {menu, R.id.class.getField(prefix + (i + 1)).getInt(null),
                    ((Class<?>) screens[i][0]).getSimpleName(), screens[i][0], screens[i][1]});
        }
    }

    private final Class<? extends Activity> menu;
    private final int buttonId;
    private final Class<? extends Activity> screen;
    private final int[] ids;

    /**
     * name is used only as the runner's display label and is not stored.
     */
    public PoemScreenTest(Class<? extends Activity> menu, int buttonId, String name,
            Class<? extends Activity> screen, int[] ids) {
        this.menu = menu;
        this.buttonId = buttonId;
        this.screen = screen;
        this.ids = ids;
    }

    @Before
    public void knowTheMedia() {
        // Every data source reports a length of 75,000 ms, which is why each screen is expected to
        // show 01.15 as its duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(75_000, 0));
    }

    @Test
    public void opensFromItsMenuShowsThePoemAndPlays() throws Exception {
        Activity menuActivity = Robolectric.setupActivity(menu);
        Button button = menuActivity.findViewById(buttonId);
        button.performClick();
        // The intent is taken from the menu's queue instead of being built here, so any extras the
        // menu adds reach the screen as they would in the app.
        Intent intent = shadowOf(menuActivity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity activity = controller.get();
        TextView title = activity.findViewById(ids[0]);
        TextView poem = activity.findViewById(ids[1]);
        TextView position = activity.findViewById(ids[2]);
        TextView duration = activity.findViewById(ids[3]);
        SeekBar seekBar = activity.findViewById(ids[4]);
        ImageView play = activity.findViewById(ids[5]);
        // Only the banner's presence is checked.
        assertNotNull(activity.findViewById(ids[8]));
        // Both sides are trimmed, so only surrounding whitespace may differ between the button's
        // label and the screen's title.
        assertEquals(button.getText().toString().trim(), title.getText().toString().trim());
        String text = poem.getText().toString();
        // The poem must span more than one line and contain no literal <br>, so any markup must
        // already have become real line breaks. The text itself is the failure message.
        assertTrue(text, text.trim().contains("\n") && !text.contains("<br>"));

        MediaPlayer player = player(activity);
        play.performClick();
        assertTrue(player.isPlaying());
        // 75,000 ms is 1 min 15 s, shown as two-digit minutes, a dot, and two-digit seconds.
        assertEquals("01.15", duration.getText().toString());
        assertIcon(ids[6], play);
        // A little over two seconds of looper time, so the label reads 00.02 whether the screen
        // updates on the second or slightly after it.
        idle(2_050);
        assertEquals("00.02", position.getText().toString());

        // A tap on the bar held over a tick seeks to where it lands.
        tap(seekBar, 60_500);
        // The expected 01.01 holds only if the bar's max is the duration in milliseconds, so that
        // 60,500 maps to 60.5 s. The 200 ms hold plus this 1,050 ms idle keeps the reading between
        // 61 and 62 s.
        idle(1_050);
        assertEquals("01.01", position.getText().toString());

        play.performClick();
        assertFalse(player.isPlaying());
        assertIcon(ids[7], play);
        // A tap while paused moves where playback resumes.
        tap(seekBar, 10_500);
        // The 5 s wait while paused must not move the position. After resuming, 150 ms later it
        // still reads 00.10 from the 10.5 s seek.
        idle(5_000);
        play.performClick();
        idle(150);
        assertEquals("00.10", position.getText().toString());

        // Starting from about 10.6 s, another 70 s passes the 75 s end. The screen's completion
        // handling must stop playback and put the play icon back.
        idle(70_000);
        assertFalse(player.isPlaying());
        assertIcon(ids[7], play);

        // Plays again, then pause and play within one tick, then leave while playing.
        play.performClick();
        // No idle separates these three clicks (play, pause, play), so no periodic update runs
        // between them, and the screen must still end up playing.
        play.performClick();
        play.performClick();
        assertTrue(player.isPlaying());
        // The screen is taken through pause, stop and destroy in order, and it must release its
        // player so the shadow reaches END. The 500 ms idle runs any update still posted, and an
        // exception thrown there would fail the case.
        controller.pause().stop().destroy();
        idle(500);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static MediaPlayer player(Activity activity) throws Exception {
        // getDeclaredFields sees only the screen's own class, not its superclasses, and the first
        // field whose declared type is exactly MediaPlayer wins.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                return (MediaPlayer) field.get(activity);
            }
        }
        throw new AssertionError("no MediaPlayer in " + activity);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs everything due within that span. The
        // player's progress and the screen's posted updates advance only through this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the bar where progress is at {@code progress}, holds it over a tick, and lifts. */
    private static void tap(SeekBar seekBar, int progress) {
        // Maps progress to a point on the track inside the padding. For a bar 1,000 px wide with
        // 20 px of padding on each side and a max of 75,000, progress 60,500 gives x = 20 + 960 ×
        // 0.8067 ≈ 794.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft()
                - seekBar.getPaddingRight()) * (progress / (float) seekBar.getMax());
        // Both events share this down time. The up event's time is 200 ms later, matching the
        // looper time idled between them.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0);
        seekBar.dispatchTouchEvent(down);
        // The event is returned to the pool and must not be touched after this.
        down.recycle();
        // Any update the screen posts in these 200 ms runs while the bar is still pressed.
        idle(200);
        MotionEvent up = MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, 1, 0);
        seekBar.dispatchTouchEvent(up);
        up.recycle();
    }

    private static void assertIcon(int expected, ImageView view) {
        // Comparing entry names makes a failure name the drawables involved. getCreatedFromResId
        // is Robolectric's record of the resource the drawable was loaded from.
        assertEquals(view.getResources().getResourceEntryName(expected),
                view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId()));
    }
}

/*
 * Robolectric tests for the sound board grid. setUp gives the media player shadow fixed media info
 * and records each created player's shadow in creation order, so a test can tell from the list
 * index which tap made a player, which resource it played and what state it is in. The tests cover
 * the layout and ads, overlapping playback, the stop button and the interstitial cadence.
 */
package com.raldeza.board.monsterzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundListActivityTest {
    /**
     * Titles in grid order; tap(i) plays TITLES[i], whose lowercase name is the raw resource
     * passed to raw().
     */
    static final String[] TITLES = {"Roar", "Growl", "Howl", "Hiss", "Grunt", "Snarl"};

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private SoundListActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // The test gives the media info that a device's decoder would read from each file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.setupActivity(SoundListActivity.class);
        grid = activity.findViewById(R.id.rv_sounds);
    }

    /**
     * getChildAt(position) matches the adapter position only because all six cells are laid out,
     * as the layout test checks.
     */
    private void tap(int position) {
        ((Button) grid.getChildAt(position).findViewById(R.id.sound_list_item)).performClick();
    }

    private DataSource raw(String name) {
        // Builds the same android.resource URI form that the shadow records, so DataSource
        // equality can match a player to its sound.
        return DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + name));
    }

    @Test
    public void boardShowsTheSoundListAsSquareButtonsInThreeColumns() {
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(TITLES.length, grid.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(TITLES[i], ((Button) cell.findViewById(R.id.sound_list_item)).getText().toString());
            assertTrue(cell.getMeasuredWidth() > 0);
            // Equal measured width and height is what makes each cell square.
            assertEquals(cell.getMeasuredWidth(), cell.getMeasuredHeight());
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).getRequest() != null);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void tapPlaysItsSoundAndSoundsOverlap() {
        tap(0);
        tap(2);
        // A new player for each tap, with the first still STARTED after the second starts, is what
        // lets sounds overlap.
        assertEquals(2, players.size());
        assertEquals(raw("roar"), players.get(0).getDataSource());
        assertEquals(raw("howl"), players.get(1).getDataSource());
        assertEquals(State.STARTED, players.get(0).getState());
        assertEquals(State.STARTED, players.get(1).getState());
    }

    @Test
    public void floatingButtonStopsEverySoundStillPlaying() {
        tap(0);
        tap(1);
        activity.findViewById(R.id.fab).performClick();
        // END means release() was called on both players, not merely that they were stopped.
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.END, players.get(1).getState());
    }

    /**
     * Trace: taps 1 to 4 play, and the ad loaded at startup is ready. Tap 5 shows it with no
     * sound, and closing it reloads it. Swapping in a new InterstitialAd with no listener leaves
     * it unloaded through taps 6 to 9 (8 players). Tap 10 (snarl) finds no ad ready, so it plays
     * and starts a load.
     */
    @Test
    public void everyFifthTapShowsAReadyInterstitialElseLoadsOneAndPlays() {
        for (int i = 0; i < 4; i++)
            tap(i);
        assertEquals(4, players.size());
        assertTrue(activity.interstitialAd.isLoaded());
        // The 5th tap shows the ad instead of the sound; closing it loads the next one.
        tap(4);
        assertEquals(4, players.size());
        assertTrue(activity.interstitialAd.isLoaded());

        // Written directly: the field is reachable from this package.
        activity.interstitialAd = new InterstitialAd(activity);
        for (int i = 0; i < 4; i++)
            tap(i);
        assertEquals(8, players.size());
        assertTrue(!activity.interstitialAd.isLoaded());
        // No ad is ready on the 10th tap: the sound plays and a load starts.
        tap(5);
        assertEquals(9, players.size());
        assertEquals(raw("snarl"), players.get(8).getDataSource());
        assertTrue(activity.interstitialAd.isLoaded());
    }
}

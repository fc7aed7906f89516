/*
 * Robolectric test that boots the application and the welcome screen. It checks that Fabric was
 * set up at startup and that the banner was asked to load an ad, then taps the start button and
 * expects SoundListActivity to be the next activity started.
 */
package com.raldeza.board.monsterzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsWelcomeScreenWhoseButtonOpensTheBoard() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Fabric.isInitialized only reports whether Fabric.with has already run in this process.
        assertTrue(Fabric.isInitialized());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // getRequest returns whatever loadAd last stored, so a non-null value means the activity
        // called loadAd on the welcome banner.
        assertNotNull(((AdView) activity.findViewById(R.id.welcomeBanner)).getRequest());
        Button start = activity.findViewById(R.id.startBtn);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), next.getComponent().getClassName());
    }
}

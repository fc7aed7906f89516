/*
 * Welcome screen that shows a banner ad and opens the sound grid when the start button is tapped.
 */
package com.raldeza.board.monsterzz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    private AdView bannerAd;

    /**
     * Public with a single View parameter so the layout can bind it as a click handler; it only
     * launches SoundListActivity.
     */
    public void onClickStartBtn(View view) {
        Intent intent = new Intent(this, SoundListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Requests built with this ID get test ads on the matching device.
        String testDeviceId = getString(R.string.AdmobTestDevice);

        // The view with id welcomeBanner in activity_main must be an AdView, or this assignment fails.
        bannerAd = findViewById(R.id.welcomeBanner);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(testDeviceId)
                .build();
        bannerAd.loadAd(adRequest);
    }
}

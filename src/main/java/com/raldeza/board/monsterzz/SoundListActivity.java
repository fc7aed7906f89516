/*
 * Sound grid screen: onCreate loads the sound list from a raw JSON resource, shows it in a
 * three-column grid, and registers itself as the adapter's listener. A tap plays the sound through
 * the shared SoundPlayer, except that every interstitialPlayCount-th tap shows a loaded
 * interstitial instead. A long press asks for storage permissions and then shares the sound.
 * Permission results come back through onRequestPermissionsResult and go to the PermissionRequest
 * made by the last long press, and the floating button stops all playing sounds.
 */
package com.raldeza.board.monsterzz;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.raldeza.board.monsterzz.adapter.SoundAdapter;
import com.raldeza.board.monsterzz.audio.PermissionRequest;
import com.raldeza.board.monsterzz.audio.SoundPlayer;
import com.raldeza.board.monsterzz.model.Sound;

public class SoundListActivity extends AppCompatActivity implements SoundAdapter.SoundActionListener {

    /**
     * Empty until onCreate replaces it with the parsed list; the adapter gets this same array.
     */
    public Sound[] sounds = new Sound[]{};

    @BindView(R.id.rv_sounds)
    RecyclerView rvSounds;

    private SoundPlayer soundPlayer;
    private PermissionRequest permissionRequest;

    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * One interstitial is reused: it is loaded in onCreate, reloaded after each close, and
     * reloaded again when a counted tap finds it not ready.
     */
    InterstitialAd interstitialAd;
    int interstitialPlayCount;
    private String testDeviceId;
    /**
     * Starts at 1 and counts every tap, played or not, so with interstitialPlayCount 4 the 4th,
     * 8th and 12th taps are the ad candidates.
     */
    int playCounter = 1;

    /**
     * Shown when storage access was denied with no further prompt allowed; the dialog can't be
     * dismissed by touching outside, and Settings opens this app's details page where the
     * permission can be granted by hand.
     */
    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Permission Error");
        builder.setMessage("You need to grant storage permission to share sounds with your friends.")
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onSoundClick(Sound sound) {
        // every interstitialPlayCount-th click shows an interstitial instead of playing
        if (playCounter % interstitialPlayCount == 0) {
            // When the ad is ready it replaces playback for this tap; otherwise a fresh load is
            // requested and the sound plays, so the tap still gives a sound.
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else {
                interstitialAd.loadAd(new AdRequest.Builder()
                                        .addTestDevice(testDeviceId)
                                        .build());
                soundPlayer.play(this, sound);
            }
        }
        else {
            soundPlayer.play(this, sound);
        }

        playCounter++;
    }

    @Override
    public void onSoundLongClick(final Sound sound) {
        // A new request is made for each long press and kept in the field so
        // onRequestPermissionsResult can reach it.
        permissionRequest = new PermissionRequest(this);
        permissionRequest
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        soundPlayer.share(SoundListActivity.this, sound);
                    }
                })
                .onFailure(new Runnable() {
                    @Override
                    public void run() {
                        // On a plain denial the whole long press is repeated, which prompts again,
                        // so the prompt returns until both permissions are granted or permanently
                        // refused.
                        onSoundLongClick(sound);
                    }
                })
                .onPermanentDenied(new Runnable() {
                    @Override
                    public void run() {
                        showPermissionDialog();
                    }
                })
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testDeviceId = getString(R.string.AdmobTestDevice);
        setContentView(R.layout.activity_sound_list);
        // Must follow setContentView, as binding looks up rvSounds and mAdView in the inflated
        // layout.
        ButterKnife.bind(this);

        interstitialPlayCount = getResources().getInteger(R.integer.InterstitialPlayCount);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialID));
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice(testDeviceId)
                .build());
        // The listener is set after the first load; only onAdClosed adds behaviour, loading the
        // next ad so one can be ready for a later counted tap.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                interstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice(testDeviceId)
                        .build());
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                super.onAdFailedToLoad(errCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(testDeviceId)
                                    .build();
        mAdView.loadAd(adRequest);

        // A throwaway SoundPlayer is used only to read the raw JSON into a string, which Gson
        // turns into one Sound per array element.
        String json = new SoundPlayer().readStreamToString(getResources().openRawResource(R.raw.sound_list));
        sounds = new Gson().fromJson(json, Sound[].class);

        rvSounds.setLayoutManager(new GridLayoutManager(this, 3));
        SoundAdapter adapter = new SoundAdapter(sounds);
        adapter.setListener(this);
        rvSounds.setAdapter(adapter);

        // Created before onCreate returns, so the tap and long-press callbacks, which need
        // soundPlayer, find it set.
        soundPlayer = new SoundPlayer();
        // Keeps the display on while this screen's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPlayer.stopAll();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionRequest is assigned only in onSoundLongClick, before its request is started. A
        // screen recreated while the prompt was shown has none, and the result is dropped.
        if (permissionRequest != null)
            permissionRequest.handleResult(requestCode, permissions, grantResults);
    }
}

/*
 * Application entry point that, before any screen is created, starts crash reporting, initializes
 * the mobile ads SDK with the app ID from resources, and keeps an analytics instance.
 */
package com.raldeza.board.monsterzz;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class App extends Application {
    private FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(this, getString(R.string.AdmobAppID));

        analytics = FirebaseAnalytics.getInstance(this);
    }
}

package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric: there is no crash-reporting server here, so its kits report nothing. */
public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null)
            instance = new Fabric();
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}

package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves. Ad services are not rebuilt:
 * it shows no ad and no splash.
 */
public class StartAppAd {

    /**
     * Empty here; the StartApp SDK shows an ad.
     */
    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}

/*
 * Sets up app-wide state when the process starts: it opens the local database through DataAdapter
 * and publishes it and the Application itself in static fields. It also builds one interstitial
 * and requests it at once. Screens report resume and pause through the static hooks, which set a
 * shared foreground flag. showInterstitialAd shows the ad only when it is loaded and that flag is
 * set; otherwise it asks for a load. handleAdClosed asks for a new ad.
 */
package com.ellara.statussms.Activities;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.newbehpanamohabate.R;

/**
 * The app object: opens the local database at start and owns the app-wide interstitial, shown only
 * while one of the app's screens is in the foreground.
 */
public class ApplicationLoader extends Application {
    public static ApplicationLoader instance;
    public static DataAdapter database;
    private static boolean inForeground;
    private InterstitialAd interstitialAd;
    private int backNavigations;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything calls isNetworkAvailable, which reads the system service
        // through this field.
        instance = this;
        database = new DataAdapter(this);
        database.createDatabase();
        database.openDatabase();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.onlinefullpage));
        interstitialAd.setAdListener(new AppAdListener(this));
        requestInterstitialAd();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * A single flag shared by all screens, not a count, so whichever of the two hooks ran last
     * decides.
     */
    public static void onActivityResumed() {
        inForeground = true;
    }

    public static void onActivityPaused() {
        inForeground = false;
    }

    public void showInterstitialAd() {
        if (interstitialAd.isLoaded() && inForeground) {
            interstitialAd.show();
        } else {
            requestInterstitialAd();
        }
    }

    /** Every second back navigation offers the interstitial. */
    public void onBackNavigation() {
        backNavigations++;
        // Example: the first back navigation makes the count 1 and shows nothing; the second makes
        // it 2 and offers the ad; the third does nothing again.
        if (backNavigations % 2 == 0) {
            showInterstitialAd();
        }
    }

    void handleAdClosed() {
        requestInterstitialAd();
    }

    private void requestInterstitialAd() {
        // Skipped while a load is in flight or a loaded ad is waiting, so repeated calls never
        // start a second load on top of the first.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}

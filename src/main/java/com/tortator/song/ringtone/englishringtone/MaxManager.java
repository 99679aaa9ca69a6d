package com.tortator.song.ringtone.englishringtone;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the one AppLovin MAX interstitial of the app: MainActivity starts the SDK and creates the
 * ad here, and later takes it with getAd() to show it.
 */
public class MaxManager {

    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    private MaxManager() {
    }

    public static MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}

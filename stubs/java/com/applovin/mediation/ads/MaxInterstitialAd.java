package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): an interstitial of one ad unit.
 * Nothing loads it, so it is never ready.
 */
public class MaxInterstitialAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        Log.d("AppLovinSdk", "MaxInterstitialAd " + adUnitId + ": the stand-in loads no ad");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here; the SDK's interstitial turns ready after a load.
     */
    public boolean isReady() {
        return false;
    }
}

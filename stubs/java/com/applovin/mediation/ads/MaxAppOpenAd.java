package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): an app-open ad of one ad unit.
 * Nothing loads it, so it is never ready.
 */
public class MaxAppOpenAd {
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        Log.d("AppLovinSdk", "MaxAppOpenAd " + adUnitId + ": the stand-in loads no ad");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false; the SDK's ad turns ready once it loads.
     */
    public boolean isReady() {
        return false;
    }
}

package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): a banner view of one ad unit,
 * blank, as nothing loads it.
 */
public class MaxAdView extends View {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        Log.d("AppLovinSdk", "MaxAdView " + adUnitId + ": the stand-in loads no ad");
    }

    /**
     * Kept but never called; the SDK's view reports its ad's events to it.
     */
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }
}

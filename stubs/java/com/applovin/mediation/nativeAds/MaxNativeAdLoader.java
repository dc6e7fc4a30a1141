package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;


/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): the native ad loader of one ad
 * unit. Nothing asks it to load.
 */
public class MaxNativeAdLoader {

    /**
     * Has no loadAd, unlike the SDK's loader.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        Log.d("AppLovinSdk", "MaxNativeAdLoader " + adUnitId + ": the stand-in loads no ad");
    }
}

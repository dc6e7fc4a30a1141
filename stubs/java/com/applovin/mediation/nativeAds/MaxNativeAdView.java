package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): the view of a native ad.
 */
public class MaxNativeAdView extends View {

    public MaxNativeAdView(Context context) {
        super(context);
    }
}

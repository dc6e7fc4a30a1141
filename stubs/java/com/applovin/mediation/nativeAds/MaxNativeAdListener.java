package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): what happens to a native ad.
 */
public interface MaxNativeAdListener {
    void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad);
    void onNativeAdLoadFailed(String adUnitId, MaxError error);
    void onNativeAdClicked(MaxAd ad);
    void onNativeAdExpired(MaxAd ad);
}

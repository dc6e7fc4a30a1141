package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): what happens to a full-screen ad.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);
    void onAdDisplayed(MaxAd ad);
    void onAdHidden(MaxAd ad);
    void onAdClicked(MaxAd ad);
    void onAdLoadFailed(String adUnitId, MaxError error);
    void onAdDisplayFailed(MaxAd ad, MaxError error);
}

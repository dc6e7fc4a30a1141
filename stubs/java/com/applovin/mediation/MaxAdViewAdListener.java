package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): what happens to a banner.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);
    void onAdCollapsed(MaxAd ad);
}

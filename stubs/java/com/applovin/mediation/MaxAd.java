package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): an ad that was loaded.
 */
public interface MaxAd {
}

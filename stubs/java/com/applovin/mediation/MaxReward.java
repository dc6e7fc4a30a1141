package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): what a rewarded ad grants.
 */
public interface MaxReward {
}

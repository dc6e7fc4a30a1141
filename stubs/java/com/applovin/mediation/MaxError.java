package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served): why a load or a display failed.
 */
public interface MaxError {
}

package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the ironSource SDK (an ad service, not served): why something failed.
 */
public class IronSourceError {
}

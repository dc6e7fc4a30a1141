package com.ironsource.mediationsdk.model;

/**
 * Stand-in for the ironSource SDK (an ad service, not served): where an ad is placed.
 */
public class Placement {
}

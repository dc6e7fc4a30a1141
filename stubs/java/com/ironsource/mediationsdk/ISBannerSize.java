package com.ironsource.mediationsdk;

/**
 * Stand-in for the ironSource SDK (an ad service, not served): a banner's size.
 */
public class ISBannerSize {
    /** The standard 320x50 banner. */
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): the SDK's entry point.
 */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}

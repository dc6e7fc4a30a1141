package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): an app-open ad.
 */
public interface TTAppOpenAd {
    void setOpenAdInteractionListener(AppOpenAdInteractionListener listener);

    interface AppOpenAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdCountdownToZero();
    }
}

package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): a native ad.
 */
public abstract class TTNativeAd {

    /** A blank ad is never clicked, so nothing is registered. */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
            AdInteractionListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}

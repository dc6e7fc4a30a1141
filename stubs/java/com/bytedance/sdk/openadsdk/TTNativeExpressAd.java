package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): a blank express (banner) ad.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /** One blank ad has nothing to slide to. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Nobody is shown a blank ad to dislike. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Renders the ad as a plain view of the slot's size. */
    public void render() {
        // Pangle renders later and passes its own ad view; this stub passes a blank View at once.
        if (listener != null) {
            listener.onRenderSuccess(new View(context), adSlot.getExpressViewAcceptedWidth(),
                    adSlot.getExpressViewAcceptedHeight());
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

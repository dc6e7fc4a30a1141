package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): loads ads. Each load answers
 * on the main thread with one blank ad, or with onError when the slot has no code id.
 */
public class TTAdNative {
    /** The error code for a slot without a code id. */
    public static final int ERROR_CODE_ID_EMPTY = 40006;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, adSlot))));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        // Both callbacks fire together; the SDK calls onFullScreenVideoCached only once the video
        // has been downloaded.
        answer(adSlot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        answer(adSlot, listener, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /**
     * Any non-empty code id succeeds at once with no request sent, whereas the Pangle SDK fetches
     * ads over the network and can call onError even for a slot with a valid id, such as when no
     * ad is available.
     */
    private void answer(AdSlot adSlot, CommonListener listener, Runnable load) {
        mainHandler.post(() -> {
            String codeId = adSlot.getCodeId();
            if (codeId == null || codeId.isEmpty()) {
                listener.onError(ERROR_CODE_ID_EMPTY, "the ad slot has no code id");
            } else {
                load.run();
            }
        });
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface AppOpenAdListener extends CommonListener {
        void onAppOpenAdLoaded(TTAppOpenAd ad);
    }
}

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): a blank feed (native) ad,
 * with no title, description, button text, icon, images or video.
 */
public class TTFeedAd extends TTNativeAd {
    /** The small-image style: neither a large image (3, 33) nor a video (5, 50). */
    private static final int IMAGE_MODE_SMALL_IMG = 2;

    private final Context context;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /**
     * A new blank ImageView on every call; the SDK returns its ad's logo view.
     */
    public View getAdLogoView() {
        return new ImageView(context);
    }

    /**
     * Always the small-image mode here; the SDK reports each ad's own mode.
     */
    public int getImageMode() {
        return IMAGE_MODE_SMALL_IMG;
    }

    public View getAdView() {
        return null;
    }

    /** A blank ad has no video to report on. */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): a user's dislike of an ad.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}

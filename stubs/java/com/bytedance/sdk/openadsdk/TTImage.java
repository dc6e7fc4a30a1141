package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): an image of a native ad.
 */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
